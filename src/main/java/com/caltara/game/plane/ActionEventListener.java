/*
 * Switches the plane's weapons off and on around the action_1 and action_3 clips of the main
 * animation. onStart of either clip turns every weapon off through PlaneActor.setFiring, and
 * onComplete may turn them back on. The listener reads plane.locked, plane.mainAnimation and
 * plane.controller directly, as fields shared within the package.
 */
package com.caltara.game.plane;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;
import com.caltara.game.PlayerState;
import com.caltara.game.enemy.BulletManager;

/**
 * Drives firing from mainAnimation tracks. Starting action_1 or action_3 (the transform and
 * transform-back animations) turns firing off, and completing either turns it back on where
 * allowed. An empty track reads as "null", which matches neither.
 */
final class ActionEventListener
        implements AnimationListener {
    final PlaneActor plane;

    ActionEventListener(PlaneActor plane) {
        this.plane = plane;
    }

    @Override
    public final void onComplete(int i) {

        // The clip name comes from the track's current entry at the time of the callback; a null
        // entry becomes "null", so the equals checks below need no null guard.
        String weaponName;
        if (this.plane.mainAnimation.getCurrent(i) == null) {
            weaponName = "null";
        } else {
            weaponName = this.plane.mainAnimation.getCurrent(i).getAnimation().getName();
        }
        // A locked plane skips every other check: finishing either clip always turns firing back
        // on.
        if (this.plane.locked) {
            if (weaponName.equals("action_1") || weaponName.equals("action_3")) {
                this.plane.setFiring(true);

            }
        } else {
            // Unlocked, both clips run the same checks in order. A dead controller, a wave score
            // of exactly 5, or auto-fire each leave firing off and return early, and firing
            // resumes only when none of them holds. For example, with auto-fire on, a live
            // controller and a score of 3, the call ends in setFiring(false).
            if (weaponName.equals("action_1")) {
                if (plane.controller.isDead()) {
                    this.plane.setFiring(false);
                    return;
                }


                // BulletManager.instance may be null here, and then the score check is skipped.
                if (BulletManager.instance != null &&
                        BulletManager.instance.getWaveScore() == 5) {
                    this.plane.setFiring(false);
                    return;
                }

                if (PlayerState.instance.isAutoFire()) {
                    this.plane.setFiring(false);
                    return;
                }
                this.plane.setFiring(true);

            } else if (weaponName.equals("action_3")) {

                if (plane.controller.isDead()) {
                    this.plane.setFiring(false);
                    return;
                }


                if (BulletManager.instance != null &&
                        BulletManager.instance.getWaveScore() == 5) {
                    this.plane.setFiring(false);
                    return;
                }

                if (PlayerState.instance.isAutoFire()) {
                    this.plane.setFiring(false);
                    return;
                }

                this.plane.setFiring(true);
            }

        }
    }

    @Override
    public final void onEvent(AnimationEvent event) {
    }

    @Override
    public final void onStart(int i) {

        String weaponName;
        if (this.plane.mainAnimation.getCurrent(i) == null) {
            weaponName = "null";
        } else {
            weaponName = this.plane.mainAnimation.getCurrent(i).getAnimation().getName();
        }
        // Any other clip name, including "null", leaves firing as it is.
        if (weaponName.equals("action_1")) {
            this.plane.setFiring(false);
        } else if (weaponName.equals("action_3")) {
            this.plane.setFiring(false);
        }
    }
}
