/*
 * Turns head-animation events with id 100 into area damage: while the plane is unlocked and of
 * monster type 3, BulletManager.instance damages inside plane.bounds, using the controller's
 * getScreenHeight() value. Start and complete callbacks do nothing.
 */
package com.caltara.game.plane;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;
import com.caltara.game.enemy.BulletManager;

final class SkillEventListener
        implements AnimationListener {
    final PlaneActor plane;

    SkillEventListener(PlaneActor plane) {
        this.plane = plane;
    }

    @Override
    public final void onStart(int i) {

    }

    @Override
    public final void onEvent(AnimationEvent event) {
        if (!plane.locked && plane.controller.getMonsterType() == 3) {
            if (event.getId() == 100) {
                BulletManager.instance.applyDamageInRect(plane.bounds, plane.controller.getScreenHeight());
            }
        }
    }

    @Override
    public final void onComplete(int i) {


    }
}
