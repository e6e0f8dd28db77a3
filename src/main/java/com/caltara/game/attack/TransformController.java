/*
 * Keeps the plane's attached Missile sprite in step with a transform level read from a bullet data
 * row. setIndex picks the row and builds a fresh sprite. upgrade, downgrade, maxTransform and
 * resetToBase move the base step and the boost offset, and each change respawns the sprite with
 * the entry frames[step + offset]. A boost started by upgrade or maxTransform sets timer to 360,
 * and setPosition counts it down per call, dropping the boost when it expires. The sprite is
 * hidden while the plane's controller is charging.
 */
package com.caltara.game.attack;

import sound.SoundIds;
import sound.SoundPlayer;
import com.badlogic.gdx.math.Vector2;
import com.anim.actor.AnimationActor;
import com.d.a.a.missile.Missile;
import com.game.particle.EffManager;
import com.caltara.game.data.BulletData;
import com.caltara.game.plane.PlaneActor;

public final class TransformController {

    private PlaneActor game;
    private Missile sprite;
    private int currentIndex = -1;
    private boolean enabled = false;
    private int[] frames;
    private int phase;
    private Vector2 position;
    private int variant;
    private AnimationActor timeline;
    /**
     * step is the base level 0 to 2 and offset the boost on top of it; their sum indexes frames
     * and reaches 3 at the top form, so a row needs four entries.
     */
    private int step = 0;
    private int offset = 0;
    /**
     * Frames left in the boost: set to 360 and counted down by setPosition.
     */
    private int timer = 0;
    private int frameIndex;
    private int delay;


    /**
     * Respawns the sprite at the current level and position, keeping it hidden while charging.
     */
    private void refreshSprite() {
        sprite.spawn(frames[step + offset], variant, position);
        if (game.getController().isCharging()) {
            sprite.setEnabled(false);
        } else {
            sprite.setEnabled(enabled);
        }
    }

    /**
     * position is created only here, so this must run before setPosition or any spawn uses it.
     */
    public final void reset() {
        position = new Vector2();
        setEnabled(false);
        phase = 0;
        step = 0;
        offset = 0;
        timer = 0;
    }

    public final void setPosition(float x, float y) {
        position.set(x, y);
        if (game.getController().isCharging()) {
            return;
        }
        if (game.isReady()) {
            return;
        }
        // The boost counts down only while enabled and neither charging nor ready; when it runs
        // out, offset returns to 0 and the timeline is given action_3 and action_0.
        if (enabled) {
            if (timer > 0) {
                timer--;
                if (timer <= 0) {
                    offset = 0;
                    refreshSprite();
                    timeline.setAnimation("action_3", "action_0");
                }
            }
        }
    }

    public final void setIndex(int index, int newVariant) {
        currentIndex = index;
        // An index past the table end clamps to the last row, while currentIndex keeps the
        // requested value.
        if (index > BulletData.bulletFlags.size - 1) {
            index = BulletData.bulletFlags.size - 1;
        }
        frames = (int[]) BulletData.bulletFlags.get(index);
        step = 0;
        variant = newVariant;
        rebuildSprite();
    }

    public final void setTimeline(AnimationActor tl) {
        timeline = tl;
    }

    public final void setGame(PlaneActor g) {
        game = g;
    }

    public final void setEnabled(boolean e) {
        enabled = e;
        if (sprite != null) {
            if (game.getController().isCharging()) {
                sprite.setEnabled(false);
            } else {
                sprite.setEnabled(enabled);
            }
        }
    }

    public final void rebuildSprite() {
        offset = 0;
        timer = 0;
        frameIndex = 0;
        delay = 0;
        delay = frameIndex * 500;
        if (sprite != null) {
            // The old sprite is marked out of flight before a new one is spawned and added to the
            // plane's explosion group.
            sprite.inFlight = false;
            sprite = null;
        }
        sprite = new Missile();
        sprite.spawn(frames[step + offset], variant, position);
        game.explosionGroup.addMissile(sprite);
    }

    public final void upgrade() {
        // Below the top form, step rises to 2, and a further upgrade at step 2 adds the boost
        // (offset 1, timer 360) with effect, sound and a timeline change. At the top, step still
        // rises while offset shrinks to hold the sum at 3 (step 0 offset 3 becomes step 1 offset
        // 2), or at step 2 the boost timer restarts.
        if (step + offset < 3) {
            if (step < 2) {
                step++;
            } else {
                offset = 1;
                timer = 360;
                if (!game.isLocked()) {
                    EffManager.showParticleEffect(EffManager.EffType.baozou, 240.0F, 400.0F, true);
                    SoundPlayer.play(SoundIds.sound_ingame_figher_transform);
                }
                timeline.setAnimation("action_1", "action_2");
            }
            refreshSprite();
        } else {
            if (step < 2) {
                step++;
                offset = 3 - step;
            } else {
                offset = 1;
                timer = 360;
                if (!game.isLocked()) {
                    EffManager.showParticleEffect(EffManager.EffType.baozou, 240.0F, 400.0F, true);
                    SoundPlayer.play(SoundIds.voice_thrill);
                }
            }
            refreshSprite();
        }
    }

    /**
     * Jumps straight to index 3 by setting offset to 3 - step, so step 1 gets offset 2, and
     * restarts the 360-frame boost.
     */
    public final void maxTransform() {
        if (step + offset < 3) {
            timeline.setAnimation("action_1", "action_2");
        } else {
            SoundPlayer.play(SoundIds.voice_thrill);
        }
        if (!game.isLocked()) {
            EffManager.showParticleEffect(EffManager.EffType.baozou, 240.0F, 400.0F, true);
            SoundPlayer.play(SoundIds.sound_ingame_figher_transform);
        }
        offset = 3 - step;
        timer = 360;
        refreshSprite();
    }

    public final void downgrade() {
        // Only the base step drops, and not while at index 3 or already at step 0; step 2 with
        // offset 1 stays as it is.
        if (step + offset < 3 && step > 0) {
            step--;
            refreshSprite();
        }
    }

    /**
     * Clears both step and boost and respawns the base sprite; timer is not changed.
     */
    public final void resetToBase() {
        step = 0;
        offset = 0;
        refreshSprite();
    }
}
