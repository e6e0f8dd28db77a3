/*
 * Runs a fighter's stage-based shot tables from BulletData. play() sets the skill and size and
 * restart() loads stage 0. Each gated update() ticks every row's column-8 countdown, fires one
 * pooled Projectile at x + frame[2], y + frame[3] when a row hits zero, and pauses two ticks
 * before the counters reload. transformUp and transformDown move stage between 0 and 2. Pushing
 * past stage 2 sets pending so that stage + pending selects table 3 for a 360-tick hold, with a
 * particle effect, sounds and an animation. When update counts the hold to 0, pending clears and
 * the stage table returns.
 */
package com.caltara.game.attack;

import com.anim.actor.AnimationActor;
import com.game.particle.EffManager;
import com.caltara.game.data.BulletData;
import com.caltara.game.plane.PlaneActor;
import sound.SoundIds;
import sound.SoundPlayer;

public final class TransformEffect {
    private PlaneActor       owner;
    private AnimationActor eventLogger;
    private BulletManager pool;

    private int skillId;
    private int[][] frameMap;
    private int[] frameCounters;
    /**
     * Passed to initFromData as the last argument of every projectile.
     */
    private int size;
    private int pauseFrames;
    private int totalWeight;
    /**
     * interval is 1000 / maxDelay * totalWeight, computed with integer division in restart().
     */
    private int interval;
    private boolean active;
    private int  stage;
    /**
     * Extra steps added to stage, with the sum capped at 3, to pick the table during a hold.
     */
    private int  pending;
    private int  holdTimer;

    /**
     * Does not recompute totalWeight or interval. It only swaps the table and refills the
     * counters.
     */
    private void refreshFrames() {
        int limit = this.stage + this.pending;
        if (limit > 3) limit = 3;

        this.frameMap = BulletData.getBulletFrame(this.skillId, limit);
        this.frameCounters = new int[this.frameMap.length];

        for (int i = 0, len = this.frameCounters.length; i < len; ++i) {
            this.frameCounters[i] = this.frameMap[i][8];
        }
    }

    public TransformEffect() {
        skillId = -1;
        active = false;
    }

    public final void reset() {
        this.active = false;
        this.pauseFrames = 0;
        this.pending = 0;
        this.holdTimer = 0;
        this.stage = 0;
    }

    /**
     * active starts false and play() does not set it, so nothing fires until setActive(true).
     */
    public final void update(float x, float y) {
        if (!this.owner.getController().isCharging() &&
                !this.owner.isReady() &&
                this.active) {
            if (this.pauseFrames <= 0) {
                // A row fires on the tick its counter reads 0 and then goes to -1. When no counter
                // is left at 0 or above, this stays true.
                boolean someFramesFired = true;

                for (int i = 0, len = this.frameMap.length; i < len; ++i) {
                    if (this.frameCounters[i] >= 0) {
                        if (this.frameCounters[i] == 0) {
                            int[] frame = this.frameMap[i];
                            float spawnX = frame[2] + x;
                            float spawnY = frame[3] + y;
                            int scale = this.size;
                            Projectile s = this.pool.obtainProjectile();
                            s.setGame(this.owner);
                            s.setPool(this.pool);
                            s.initFromData(frame, spawnX, spawnY, scale);
                            this.pool.addProjectile(s);
                        }

                        --this.frameCounters[i];
                        someFramesFired = false;
                    }
                }

                if (someFramesFired) {
                    this.pauseFrames = 2;

                    for (int i = 0, len = this.frameCounters.length; i < len; ++i) {
                        this.frameCounters[i] = this.frameMap[i][8];
                    }
                }
            } else {
                --this.pauseFrames;
            }

            // A hold of 360 ends after 360 gated ticks. It clears pending and restores the stage
            // table and the base animation.
            if (this.holdTimer > 0) {
                --this.holdTimer;
                if (this.holdTimer <= 0) {
                    this.pending = 0;
                    this.refreshFrames();
                    this.eventLogger.setAnimation("action_3", "action_0");
                }
            }


        }
    }

    public final void play(int skill, int size) {
        this.skillId = skill;
        this.stage = 0;
        this.size = size;
        this.restart();
    }

    public final void setEventLogger(AnimationActor eventLogger) {
        this.eventLogger = eventLogger;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setOwner(PlaneActor owner) {
        this.owner = owner;
    }

    public final void setPool(BulletManager pool) {
        this.pool = pool;
    }

    public final void restart() {
        this.pending = 0;
        this.holdTimer = 0;
        // Loads the table for stage alone, because pending and the hold are cleared first.
        this.frameMap = BulletData.getBulletFrame(this.skillId, this.stage);
        this.totalWeight = 0;
        this.interval = 0;
        int maxDelay = 0;

        for (int i = 0, len = this.frameMap.length; i < len; ++i) {
            this.totalWeight += this.frameMap[i][1];
            if (this.frameMap[i][8] > maxDelay) {
                maxDelay = this.frameMap[i][8];
            }
        }

        if (maxDelay == 0) {
            maxDelay = 2;
        } else {
            maxDelay += 2;
        }

        this.interval = 1000 / maxDelay * this.totalWeight;
        this.frameCounters = new int[this.frameMap.length];

        for (int i = 0, len = this.frameCounters.length; i < len; ++i) {
            this.frameCounters[i] = this.frameMap[i][8];
        }
    }

    /**
     * stage goes 0, 1, 2 with a table refresh each time. At stage 2, pending 1 lifts the sum to 3
     * and starts the hold. If the sum is already 3 and stage < 2, stage rises and pending shrinks,
     * keeping table 3 without a refresh. Otherwise the hold is re-armed.
     */
    public final void transformUp() {
        if (this.stage + this.pending < 3) {
            if (this.stage < 2) {
                ++this.stage;
            } else {
                this.pending = 1;
                this.holdTimer = 360;

                if (!this.owner.isLocked()) {
                    EffManager.showParticleEffect(EffManager.EffType.baozou, 240.0F, 400.0F, true);
                    SoundPlayer.play(SoundIds.sound_ingame_figher_transform);
                }

                this.eventLogger.setAnimation("action_1", "action_2");
            }

            this.refreshFrames();
        } else if (this.stage < 2) {
            ++this.stage;
            this.pending = 3 - this.stage;
        } else {
            this.pending = 1;
            this.holdTimer = 360;
            this.refreshFrames();

            if (!this.owner.isLocked()) {
                EffManager.showParticleEffect(EffManager.EffType.baozou, 240.0F, 400.0F, true);
                SoundPlayer.play(SoundIds.voice_thrill);
            }
        }

    }

    /**
     * Always moves to table 3 and re-arms the hold. The animation plays only if table 3 was not
     * already active.
     */
    public final void transformMax() {
        if (this.stage + this.pending < 3) {
            this.eventLogger.setAnimation("action_1", "action_2");
        } else {
            SoundPlayer.play(SoundIds.voice_thrill);
        }

        this.pending = 3 - this.stage;
        this.holdTimer = 360;
        this.refreshFrames();

        if (!this.owner.isLocked()) {
            EffManager.showParticleEffect(EffManager.EffType.baozou, 240.0F, 400.0F, true);
            SoundPlayer.play(SoundIds.sound_ingame_figher_transform);
        }

    }

    /**
     * Ignored during a hold and at stage 0.
     */
    public final void transformDown() {
        if (this.stage + this.pending < 3 && this.stage > 0) {
            --this.stage;
            this.refreshFrames();
        }

    }

    /**
     * Clears pending but not holdTimer. A running hold still finishes later and resets the
     * animation.
     */
    public final void rewind() {
        this.stage = 0;
        this.pending = 0;
        this.refreshFrames();
    }

    public final boolean isTransforming() {
        return this.holdTimer > 0;
    }
}
