/*
 * Runs one edge-mounted turret in a wave managed by FunnelSpawner, which owns the shared frame
 * regions and margin. setup places the turret off one edge and aims it inward. update then slides
 * it onto the screen edge, fires bursts of enemy bullets from a point ahead of its barrel and
 * pauses while turning towards a random new angle; after leave, it slides back out until it
 * reaches state 3. Items marked by followPlayer instead keep their angle locked on the plane.
 * setup resets the burst total and speed, so setBurstTotal and setSpeed only take effect when
 * called after it.
 */
package com.caltara.game.funnel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.caltara.game.attack.Bullet;
import com.caltara.game.data.CheatData;
import com.caltara.game.plane.PlaneGroup;
import com.caltara.game.PlayerState;
import app.ui.AngleUtils;
import app.ui.ScreenMetrics;

final class FunnelItem {
    private int x;
    private int y;
    private int side;
    int state;
    private int animState;
    private float angle;
    private float baseAngle;
    private TextureRegion frame;
    private int frameIndex;
    private int waitTimer;
    /**
     * Distance from the centre to the muzzle, where bullets appear.
     */
    private int approachDistance;
    /**
     * Units moved per tick while entering or leaving.
     */
    private int moveStep;
    /**
     * Shots left in the current burst; it counts down to -1, so a burst fires burstTotal + 1
     * shots.
     */
    private int burstCount;
    private int burstTotal;
    private int sizeClass;
    private int following;
    private float speed;
    /**
     * Degrees added to angle on each waiting tick while the item is not following.
     */
    private float drift;
    final FunnelSpawner spawner;

    FunnelItem(FunnelSpawner spawner) {
        this.spawner = spawner;
        this.animState = 0;
        this.frameIndex = 0;
        this.approachDistance = 55;
        this.moveStep = 3;
        this.burstCount = 0;
        this.burstTotal = 0;
        this.speed = 2.0F;
    }

    public final void followPlayer() {
        this.following = 1;
    }

    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final void setBurstTotal(int total) {
        // Sets the remaining count too, so the first burst is already full length.
        this.burstCount = total;
        this.burstTotal = total;
    }

    public final void setup(int side, int startX, int startY, int level) {
        this.side = side;
        this.following = 0;
        this.state = 0;
        this.sizeClass = level;
        this.x = startX;
        this.y = startY;
        this.animState = 0;
        this.frameIndex = 0;
        this.burstCount = 0;
        this.burstTotal = 0;
        this.waitTimer = 0;
        this.drift = 0.0F;
        this.frame = (TextureRegion) this.spawner.regions.get(this.spawner.idleFrameIndices[this.frameIndex]);
        this.speed = 2.0F;
        // Side 0 is the top edge, 2 the left and 3 the right; angle ends up 270 (pointing down), 0
        // (right) or 180 (left), facing into the screen.
        switch (this.side) {
            case 0:
                this.baseAngle = 180.0F;
                break;
            case 2:
                this.baseAngle = -90.0F;
                break;
            case 3:
                this.baseAngle = 90.0F;
        }

        this.angle = this.baseAngle + 90.0F;
    }

    public final void render(Batch batch) {
        // The sprite is rotated about its centre by angle minus 90, so an item facing 90 degrees
        // is drawn unrotated.
        batch.draw(this.frame, this.x - this.frame.getRegionWidth() / 2, this.y - this.frame.getRegionHeight() / 2, this.frame.getRegionWidth() / 2, this.frame.getRegionHeight() / 2, this.frame.getRegionWidth(), this.frame.getRegionHeight(), 1.0F, 1.0F, this.angle - 90.0F);
    }

    public final void leave() {
        this.state = 2;
    }

    // state 0: moving in, 1: firing, 2: moving out, 3: gone
    public final void update() {
        int targetAngle = 0;
        Bullet bullet;
        float muzzleX;
        switch (this.state) {
            case 0:
                switch (this.side) {
                    case 0:
                        // Entry stops exactly on the edge line (y 800, x 0 or x 480) by clamping
                        // the last step, and then switches to firing.
                        if (this.y > 800) {
                            this.y -= this.moveStep;
                            if (this.y <= 800) {
                                this.y = 800;
                                this.state = 1;
                            }
                        }
                        break;
                    case 2:
                        if (this.x < 0) {
                            this.x += this.moveStep;
                            if (this.x > 0) {
                                this.x = 0;
                                this.state = 1;
                            }
                        }
                        break;
                    case 3:
                        if (this.x > 480) {
                            this.x -= this.moveStep;
                            if (this.x < 480) {
                                this.x = 480;
                                this.state = 1;
                            }
                        }
                }
                break;
            case 1:
                float muzzleY;
                switch (this.animState) {
                    case 0:
                        // setup resets waitTimer to 0, so an item fires as soon as it arrives.
                        if (this.waitTimer <= 0) {
                            bullet = PlaneGroup.getPlane().enemyGroup.obtainBullet();
                            // Bullets start 55 units along the current angle from the item's
                            // centre and fly along that same angle at this item's speed.
                            muzzleX = AngleUtils.cosComponent(this.angle, this.approachDistance);
                            muzzleY = AngleUtils.sinComponent(this.angle, this.approachDistance);
                            // Bullet power scales with the player's damage taken divided by the
                            // CheatData base value, truncated to an int.
                            int power = (int) (PlayerState.instance.getDamageTaken() * 1 / CheatData.getBaseY());
                            float bulletAngle = this.angle;
                            float bulletSpeed = this.speed;
                            float startX = muzzleX + this.x;
                            float startY = muzzleY + this.y;
                            bullet.reset(power, bulletAngle, 0, bulletSpeed, 5.0F, 84, startX, startY, 0, 100);
                            PlaneGroup.getPlane().enemyGroup.addBullet(bullet);
                            // After each shot the active animation plays once before the next
                            // decision.
                            this.animState = 1;
                            this.frameIndex = 0;
                        } else {
                            --this.waitTimer;
                            if (this.following == 0) {
                                this.angle += this.drift;
                            }
                        }

                        this.frame = (TextureRegion) this.spawner.regions.get(this.spawner.idleFrameIndices[this.frameIndex]);
                        break;
                    case 1:
                        // Active frames advance every third tick; while burstCount is still 0 or
                        // more, finishing the animation returns to animState 0, which fires again
                        // at once because waitTimer is still 0.
                        if (ScreenMetrics.counter % 3 == 0 && this.burstCount >= 0) {
                            this.frame = (TextureRegion) this.spawner.regions.get(this.spawner.activeFrameIndices[this.frameIndex]);
                            ++this.frameIndex;
                            if (this.frameIndex > this.spawner.activeFrameIndices.length - 1) {
                                this.animState = 0;
                                this.frameIndex = 0;
                                --this.burstCount;
                                if (this.burstCount < 0) {
                                    // burst finished: wait, then turn towards a new random angle
                                    this.waitTimer = (MathUtils.random(20) + 50) / (this.sizeClass / 2 + 1) + 30;
                                    switch (this.side) {
                                        case 0:
                                            // The target ranges keep the barrel pointing into the
                                            // screen: 190..350 for the top, -80..80 for the left
                                            // and 100..260 for the right.
                                            targetAngle = MathUtils.random(190, 350);
                                            break;
                                        case 2:
                                            targetAngle = MathUtils.random(-80, 80);
                                            break;
                                        case 3:
                                            targetAngle = MathUtils.random(100, 260);
                                    }

                                    // Drift splits the turn evenly over the wait, so a
                                    // non-following item reaches the target as the wait ends, e.g.
                                    // angle 270, target 230 and a 40-tick wait give -1 per tick;
                                    // if angle already equals the target, drift keeps its last
                                    // value.
                                    if (this.angle > targetAngle) {
                                        this.drift = -(this.angle - targetAngle) / this.waitTimer;
                                    } else if (this.angle < targetAngle) {
                                        this.drift = (targetAngle - this.angle) / this.waitTimer;
                                    }

                                    // Refills the burst for the next cycle.
                                    this.burstCount = this.burstTotal;
                                }
                            }
                        }
                }
                break;
            case 2:
                switch (this.side) {
                    case 0:
                        // Leaving moves back out by the spawner's margin at the same step and ends
                        // in state 3, which the spawner watches before freeing the wave.
                        if (this.y < 800 + this.spawner.margin) {
                            this.y += this.moveStep;
                            if (this.y >= 800 + this.spawner.margin) {
                                this.y = 800 + this.spawner.margin;
                                this.state = 3;
                            }
                        }
                        break;
                    case 2:
                        if (this.x > 0 - this.spawner.margin) {
                            this.x -= this.moveStep;
                            if (this.x < 0 - this.spawner.margin) {
                                this.x = 0 - this.spawner.margin;
                                this.state = 3;
                            }
                        }
                        break;
                    case 3:
                        if (this.x < 480 + this.spawner.margin) {
                            this.x += this.moveStep;
                            if (this.x > 480 + this.spawner.margin) {
                                this.x = 480 + this.spawner.margin;
                                this.state = 3;
                            }
                        }
                }
        }

        // Following items are re-aimed at the plane after every tick, in every state, overriding
        // any drift.
        if (this.following == 1) {
            float playerAngle = (float) AngleUtils.angleBetween(this.x, this.y, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
            this.angle = playerAngle;
        }

    }
}
