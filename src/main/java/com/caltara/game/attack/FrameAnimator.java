/*
 * Schedules a pet's shots from per-step frame tables in PetBulletData. play() chooses the pet and
 * level, and restart() loads the table for frameIndex. In each row, column 8 is a countdown and
 * column 1 is summed into totalDuration. Each update() recomputes the left and right spawn points.
 * While the gate is open, it ticks every row's counter and fires that row when its counter hits
 * zero. Pets with a non-negative petSteps entry fire Missiles; the others fire mirrored Projectile
 * pairs from the pool. advance, retreat, finish and rewind move frameIndex and holdFrames, and
 * their sum picks the table in use. Reaching the last table starts a 360-tick boost that update()
 * ends.
 */
package com.caltara.game.attack;

import com.anim.actor.AnimationActor;
import com.badlogic.gdx.math.Vector2;
import com.d.a.a.missile.Missile;
import com.caltara.game.data.PetBulletData;
import com.caltara.game.plane.MirroredAnimationActor;
import com.caltara.game.plane.PlaneActor;

//宠物子弹发射
public final class FrameAnimator {
    /**
     * Must be true for update() to fire anything. It also enables or disables the persistent
     * missiles.
     */
    private boolean facingFlip = false;

    //主机角色;动画器;子弹管理;
    private PlaneActor         owner;
    /**
     * Receives the setAnimation calls when a boost starts and ends.
     */
    private AnimationActor eventLogger;
    private BulletManager pool;

    private int   skillId;
    private int   level;
    /**
     * The active table is frameIndex + holdFrames. holdFrames is the extra step that reaches the
     * last table during a boost.
     */
    private int   frameIndex    = 0;
    private int   holdFrames    = 0;
    /**
     * Boost countdown. advance() and finish() set it to 360, and update() ends the boost when it
     * falls to 1.
     */
    private int   timer         = 0;
    private int   totalDuration;
    private int   cycleDuration;
    private int[][] frameMap;
    /**
     * Idle ticks left before the counters run again after a full cycle.
     */
    private int   pauseFrames;
    private int[] frameCounters;
    private boolean loop;
    private boolean active;

    /**
     * true when the pet's petSteps entry is non-negative. It selects the missile path and raises
     * both spawn points by 15 instead of 20.
     */
    private boolean   hasTarget;
    /**
     * Per-step spawn argument for the missiles, indexed by the active table.
     */
    private int[]     frameIndices;
    /**
     * probeTween is spawned only to read config.continuous. If it is continuous, primaryTween and
     * secondaryTween persist at the left and right points in the owner's explosionGroup. They are
     * always created and cleared as a pair, so a null check on primaryTween covers both. Setting
     * inFlight to false is how an old missile is released.
     */
    private Missile  primaryTween;
    private Missile  probeTween;
    private Missile secondaryTween;
    /**
     * Created by reset(). update() skips the position refresh while they are null.
     */
    private Vector2 leftPos;
    private Vector2 rightPos;

    /**
     * Reloads the table for frameIndex + holdFrames and refills the counters, but does not
     * recompute the durations. For missile pets, it then replaces the probe and any persistent
     * pair with new missiles for the current step.
     */
    private void refreshFrames() {
        this.frameMap = PetBulletData.getPetFrame(this.skillId, this.frameIndex +
                this.holdFrames);
        this.frameCounters = new int[this.frameMap.length];

        for (int i = 0; i < this.frameCounters.length; ++i) {
            this.frameCounters[i] = this.frameMap[i][8];
        }

        if (this.hasTarget) {
            if (this.primaryTween != null) {
                this.primaryTween.inFlight = false;
                this.primaryTween = null;
                this.secondaryTween.inFlight = false;
                this.secondaryTween = null;
            }

            if (this.probeTween != null) {
                this.probeTween.inFlight = false;
                this.probeTween = null;
            }

            // The probe is not added to explosionGroup; only the continuous pair is.
            this.probeTween = new Missile();
            this.probeTween.spawn(
                    this.frameIndices[this.frameIndex + this.holdFrames],
                    this.level,
                    this.leftPos
            );

            if (this.probeTween.config.continuous) {
                this.primaryTween = new Missile();
                this.primaryTween.spawn(
                        this.frameIndices[this.frameIndex + this.holdFrames],
                        this.level,
                        this.leftPos
                );

                this.secondaryTween = new Missile();
                this.secondaryTween.spawn(
                        this.frameIndices[this.frameIndex + this.holdFrames],
                        this.level,
                        this.rightPos
                );

                this.owner.explosionGroup.addMissile(this.primaryTween);
                this.owner.explosionGroup.addMissile(this.secondaryTween);
            }

            if (this.primaryTween != null) {
                this.primaryTween.setEnabled(this.facingFlip);
                this.secondaryTween.setEnabled(this.facingFlip);
            }
        }
    }

    public final void reset() {
        this.setFacing(false);
        this.pauseFrames = 0;
        this.frameIndex = 0;
        this.holdFrames = 0;
        this.loop = false;
        this.hasTarget = false;
        this.leftPos = new Vector2();
        this.rightPos = new Vector2();
    }

    /**
     * Each update() also carries the spawn points along with x and y. The left point adds
     * mirrorOffsetX and the right point subtracts it, so the two mirror about x.
     */
    public final void update(final float x, final float y) {
        if (this.leftPos != null) {
            if (this.hasTarget) {
                this.leftPos.set(
                        MirroredAnimationActor.mirrorOffsetX() + x,
                        MirroredAnimationActor.mirrorOffsetY() + y + 15.0F);
                this.rightPos.set(
                        x - MirroredAnimationActor.mirrorOffsetX(),
                        MirroredAnimationActor.mirrorOffsetY() + y + 15.0F);
            } else {
                this.leftPos.set(
                        MirroredAnimationActor.mirrorOffsetX() + x,
                        MirroredAnimationActor.mirrorOffsetY() + y + 20.0F);
                this.rightPos.set(
                        x - MirroredAnimationActor.mirrorOffsetX(),
                        MirroredAnimationActor.mirrorOffsetY() + y + 20.0F);
            }
        }

        // Firing and the boost countdown both stop while the owner is charging or ready, while the
        // animator is inactive, or while facingFlip is false.
        if (!this.owner.getController().isCharging() &&
                this.active && !this.owner.isReady() &&
                this.facingFlip) {
            if (this.pauseFrames <= 0) {
                boolean someFramesFinished = true;

                for (int i = 0; i < this.frameMap.length; ++i) {
                    // A row whose counter starts at 3 sees 3, 2, 1 and 0, so it fires on the
                    // fourth tick. It then drops to -1 and stays idle until the reload.
                    if (this.frameCounters[i] >= 0) {
                        if (this.frameCounters[i] == 0) {
                            int[] frame = this.frameMap[i];
                            if (this.hasTarget) {
                                // With a continuous probe, rows fire nothing here, because the
                                // persistent pair does the shooting. Otherwise each due row spawns
                                // one missile at each point.
                                if (!this.probeTween.config.continuous) {
                                    this.owner.explosionGroup.spawnMissile(
                                            this.frameIndices[
                                            this.frameIndex + this.holdFrames],
                                            this.level, this.leftPos
                                    );
                                    this.owner.explosionGroup.spawnMissile(
                                            this.frameIndices[
                                            this.frameIndex + this.holdFrames],
                                            this.level, this.rightPos
                                    );
                                }
                            } else {
                                // Integer halving: level 7 gives 3.
                                int speed = this.level / 2;

                                Projectile s = this.pool.obtainProjectile();
                                s.setGame(this.owner);
                                s.setPool(this.pool);
                                s.initFromData(frame,
                                        x + frame[2] + MirroredAnimationActor.mirrorOffsetX(),
                                        y + frame[3] + MirroredAnimationActor.mirrorOffsetY(),
                                        speed);

                                // Skills 4 and 5 force a behavior. Other skills keep whatever
                                // initFromData set.
                                if (this.skillId == 4) {
                                    s.setBehavior(2);
                                } else if (this.skillId == 5) {
                                    s.setBehavior(4);
                                }

                                this.pool.addProjectile(s);

                                // While loop is false, a mirrored twin is also fired. Its x is
                                // reflected across x, its angle is 180 - frame[4], and its
                                // behavior comes from frame[10] unless the skill is 4 or 5.
                                if (!this.loop) {
                                    s = this.pool.obtainProjectile();
                                    s.setGame(this.owner);
                                    s.setPool(this.pool);
                                    s.init(frame[1], 180 - frame[4], frame[5],
                                            frame[6], frame[7],
                                            x - frame[2] - MirroredAnimationActor.mirrorOffsetX(),
                                            y + frame[3] + MirroredAnimationActor.mirrorOffsetY(),
                                            frame[9], speed);

                                    if (this.skillId == 4) {
                                        s.setBehavior(2);
                                    } else if (this.skillId == 5) {
                                        s.setBehavior(4);
                                    } else {
                                        s.setBehavior(frame[10]);
                                    }

                                    this.pool.addProjectile(s);
                                }
                            }
                        }

                        --this.frameCounters[i];
                        someFramesFinished = false;
                    }
                }

                // Stays true only if every counter was already negative. The counters then reload
                // after a two-tick pause: the pause goes from 2 to 1 and then to 0 on the next two
                // ticks, and rows run on the third.
                if (someFramesFinished) {
                    this.pauseFrames = 2;

                    for (int i = 0; i < this.frameCounters.length; ++i) {
                        this.frameCounters[i] = this.frameMap[i][8];
                    }
                }
            } else {
                --this.pauseFrames;
            }

            if (this.timer > 1) {
                --this.timer;
                // Starting from 360, this ends after 359 gated ticks. It drops holdFrames so the
                // pre-boost table returns and switches the animation back.
                if (this.timer <= 1) {
                    this.timer = 0;
                    this.holdFrames = 0;
                    this.refreshFrames();
                    this.eventLogger.setAnimation("action_3", "action_0");
                }
            }
        }
    }

    /**
     * The current missiles are released first, even when a negative pet only deactivates the
     * animator.
     */
    public final void play(int pet, int level) {
        if (this.primaryTween != null) {
            this.primaryTween.inFlight = false;
            this.primaryTween = null;
            this.secondaryTween.inFlight = false;
            this.secondaryTween = null;
        }

        if (this.probeTween != null) {
            this.probeTween.inFlight = false;
            this.probeTween = null;
        }

        if (pet < 0) {
            this.active = false;
        } else {
            this.active = true;
            this.skillId = pet;

            if ((Integer) PetBulletData.petSteps.get(pet) >= 0) {
                this.hasTarget = true;

                // Indexes past the end of petFlags are clamped to its last entry. For example, pet
                // 9 with 4 entries uses index 3.
                int index = pet > PetBulletData.petFlags.size - 1 ?
                        PetBulletData.petFlags.size - 1 :
                        pet;

                this.frameIndices = (int[]) PetBulletData.petFlags.get(index);
            } else {
                this.hasTarget = false;
            }

            this.frameIndex = 0;
            this.level = level;
            this.restart();
        }
    }

    public final void setEventLogger(AnimationActor eventLogger) {
        this.eventLogger = eventLogger;
    }

    public final void setPool(BulletManager pool) {
        this.pool = pool;
    }

    public final void setOwner(PlaneActor owner) {
        this.owner = owner;
    }

    public final void setFacing(boolean val) {
        this.facingFlip = val;

        if (this.primaryTween != null) {
            this.primaryTween.setEnabled(val);
            this.secondaryTween.setEnabled(val);
        }
    }

    /**
     * Loads the table for frameIndex alone, because holdFrames and the boost timer are zeroed
     * here. It then recomputes the durations.
     */
    public final void restart() {
        if (this.active) {
            this.frameMap = PetBulletData.getPetFrame(this.skillId, this.frameIndex);
            this.holdFrames = 0;
            this.timer = 0;
            this.totalDuration = 0;
            this.cycleDuration = 0;
            int maxDelay = 0;

            for (int i = 0; i < this.frameMap.length; ++i) {
                this.totalDuration += this.frameMap[i][1];
                if (this.frameMap[i][8] > maxDelay) {
                    maxDelay = this.frameMap[i][8];
                }
            }

            // maxDelay is the largest column-8 delay plus 2, or 2 when every delay is 0.
            if (maxDelay == 0) {
                maxDelay = 2;
            } else {
                maxDelay += 2;
            }
            // Uses integer division. For example, a largest delay of 8 gives 10, 1000/10 is 100,
            // and a totalDuration of 5 gives 500.
            this.cycleDuration = 1000 / maxDelay * this.totalDuration;
            this.frameCounters = new int[this.frameMap.length];

            for (int i = 0; i < this.frameCounters.length; ++i) {
                this.frameCounters[i] = this.frameMap[i][8];
            }

            if (this.hasTarget) {
                if (this.primaryTween != null) {
                    this.primaryTween.inFlight = false;
                    this.primaryTween = null;
                    this.secondaryTween.inFlight = false;
                    this.secondaryTween = null;
                }

                if (this.probeTween != null) {
                    this.probeTween.inFlight = false;
                    this.probeTween = null;
                }

                this.probeTween = new Missile();
                this.probeTween.spawn(
                        this.frameIndices[this.frameIndex + this.holdFrames],
                        this.level, this.leftPos);

                if (this.probeTween.config.continuous) {
                    this.primaryTween = new Missile();
                    this.primaryTween.spawn(
                            this.frameIndices[this.frameIndex + this.holdFrames],
                            this.level, this.leftPos);

                    this.secondaryTween = new Missile();
                    this.secondaryTween.spawn(
                            this.frameIndices[this.frameIndex + this.holdFrames]
                            , this.level, this.rightPos);

                    this.owner.explosionGroup.addMissile(this.primaryTween);
                    this.owner.explosionGroup.addMissile(this.secondaryTween);

                    this.primaryTween.setEnabled(this.facingFlip);
                    this.secondaryTween.setEnabled(this.facingFlip);
                }
            }
        }
    }

    /**
     * Let N be getPetCount. Below the last table, each call steps frameIndex up, until frameIndex
     * is N-2. The next call then sets holdFrames to 1 to reach table N-1, starts the 360 timer and
     * plays the boost animation. For example, with N = 4, frameIndex goes 0, 1, 2, and then the
     * boost starts.
     */
    public final void advance() {
        if (this.active) {
            if (this.frameIndex + this.holdFrames < PetBulletData.getPetCount(this.skillId) - 1) {
                if (this.frameIndex < PetBulletData.getPetCount(this.skillId) - 2) {
                    ++this.frameIndex;
                } else {
                    this.holdFrames = 1;
                    this.timer = 360;
                    this.eventLogger.setAnimation("action_1", "action_2");
                }

                this.refreshFrames();
            } else if (this.frameIndex < PetBulletData.getPetCount(this.skillId) - 2) {
                ++this.frameIndex;
                this.holdFrames = PetBulletData.getPetCount(this.skillId) - 1 - this.frameIndex;
                this.refreshFrames();
            } else {
                // At the top with no room to step, the boost timer is re-armed without replaying
                // the animation.
                this.holdFrames = 1;
                this.timer = 360;
                this.refreshFrames();
            }
        }
    }

    /**
     * Jumps straight to the last table and re-arms the 360 timer. The boost animation plays only
     * if the last table was not already active.
     */
    public final void finish() {
        if (this.active) {
            if (this.frameIndex + this.holdFrames < PetBulletData.getPetCount(this.skillId) - 1) {
                this.eventLogger.setAnimation("action_1", "action_2");
            }

            this.holdFrames = PetBulletData.getPetCount(this.skillId) - 1 - this.frameIndex;
            this.timer = 360;
            this.refreshFrames();
        }
    }

    /**
     * Only steps back while not on the last table and above step 0.
     */
    public final void retreat() {
        if (this.active &&
                this.frameIndex + this.holdFrames < PetBulletData.getPetCount(this.skillId) - 1 &&
                this.frameIndex > 0) {
            --this.frameIndex;
            this.refreshFrames();
        }
    }

    public final void rewind() {
        if (this.active) {
            this.frameIndex = 0;
            this.holdFrames = 0;
            this.refreshFrames();
        }
    }
}
