/*
 * Drives a scrolling hazard that slides sideways from its spawn point and back, killing the
 * player's plane on contact. init reads one row of MoneyMap.mazeGrid by kind and keeps it: entry 1
 * picks the animation, the sign of entry 2 the slide direction, entry 3 the slide distance, entry
 * 5 the ticks to cover it, entry 4 the pause before sliding and entry 6 the extra hold at the far
 * end. Each tick, update scrolls the item with the background, steps the slide cycle, animates it
 * and tests collision. render draws it at the slid offset while it is on screen.
 */
package com.caltara.game.fish;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.caltara.game.data.MoneyMap;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.stage.background.ScrollGroup;
import com.caltara.game.plane.PlaneGroup;
import app.ui.ScreenMetrics;
import sound.SoundPlayer;
import sound.SoundIds;

public final class SlidingItem {
    private Rectangle bounds;
    private int frameIndex = 0;
    private float offsetX = 0.0F;
    private float offsetY = 0.0F;
    private Array frames;
    private int kind = -1;
    private float x;
    private float y;
    private float speed;
    private float pauseTimer;
    private float bounces;
    private int phase;
    boolean hidden;
    private boolean alive;
    private int[] config;
    private boolean offscreen;
    private TextureRegion frame;

    public final void init(int kind, int startX, int startY) {
        this.config = MoneyMap.mazeGrid[kind];
        if (kind != this.kind) {
            this.kind = kind;
            this.frames = (Array) BulletManager.clampRegions.get(this.config[1]);
        }

        this.frame = (TextureRegion) this.frames.first();
        if (this.bounds == null) {
            this.bounds = new Rectangle();
        }
        // Bounds take the first frame's size and, unlike EatingFish, are placed by their
        // lower-left corner to match how render draws the frame.
        this.bounds.set(startX, startY, this.frame.getRegionWidth(), this.frame.getRegionHeight());

        this.x = startX;
        this.y = startY;
        this.hidden = false;
        this.offscreen = true;
        this.alive = true;
        // Speed spreads the slide distance over config[5] ticks: a distance of 60 over 20 ticks
        // gives 3 units per tick.
        this.speed = this.config[3] * 1.0F / this.config[5];
        this.pauseTimer = this.config[4];
        this.bounces = this.config[6];
        this.phase = 0;
        this.offsetX = 0.0F;
    }

    public final void render(Batch batch) {
        if (this.alive) {
            if (!this.offscreen) {
                batch.draw(this.frame, this.x + this.offsetX, this.y + this.offsetY);
            }

        }
    }

    public final boolean isAlive() {
        return this.alive;
    }

    public final void update() {
        if (this.alive) {
            if (!(this.y > 850.0F) && !(this.y < -50.0F)) {
                this.offscreen = false;
            } else {
                this.offscreen = true;
            }

            float scroll = -ScrollGroup.instance.getSpeed();
            this.x += 0.0F;
            this.y = scroll + this.y;
            // phase 0 slides out sideways after a pause, phase 1 slides back
            switch (this.phase) {
                case 0:
                    // The pause counts down by one per tick before any sliding starts.
                    if (this.pauseTimer > 0.0F) {
                        --this.pauseTimer;
                    } else if (this.config[2] < 0) {
                        this.offsetX -= this.speed;
                        // On passing the far end the offset is clamped; each later tick pushes
                        // past and clamps again, using up one bounce, so the item stays at the far
                        // end for bounces more ticks before phase 1 starts.
                        if (this.offsetX < -this.config[3]) {
                            this.offsetX = -this.config[3];
                            if (this.bounces > 0.0F) {
                                --this.bounces;
                            } else {
                                this.phase = 1;
                            }
                        }
                    } else if (this.config[2] > 0) {
                        this.offsetX += this.speed;
                        if (this.offsetX > this.config[3]) {
                            this.offsetX = this.config[3];
                            if (this.bounces > 0.0F) {
                                --this.bounces;
                            } else {
                                this.phase = 1;
                            }
                        }
                    }
                    break;
                case 1:
                    // The return runs at the same speed; reaching offset 0 restarts phase 0 with a
                    // fresh pause and bounce count, so the cycle repeats for the item's whole
                    // life.
                    if (this.config[2] < 0) {
                        this.offsetX += this.speed;
                        if (this.offsetX > 0.0F) {
                            this.offsetX = 0.0F;
                            this.phase = 0;
                            this.pauseTimer = this.config[4];
                            this.bounces = this.config[6];
                        }
                    } else if (this.config[2] > 0) {
                        this.offsetX -= this.speed;
                        if (this.offsetX < 0.0F) {
                            this.offsetX = 0.0F;
                            this.phase = 0;
                            this.pauseTimer = this.config[4];
                            this.bounces = this.config[6];
                        }
                    }
            }

            if (!this.offscreen) {
                // Collision bounds move with the slide offset so the hit area matches the drawn
                // frame.
                this.bounds.setPosition(this.x + this.offsetX, this.y + this.offsetY);
                if (ScreenMetrics.counter % 3 == 0) {
                    ++this.frameIndex;
                    if (this.frameIndex > this.frames.size - 1) {
                        this.frameIndex = 0;
                    }

                    this.frame = (TextureRegion) this.frames.get(this.frameIndex);
                }

                // Contact kills the plane only while it is alive and its controller is not active.
                if (!PlaneGroup.getPlane().getController().isDead() && !PlaneGroup.getPlane().getController().active) {
                    if (PlaneGroup.getPlane().collidesWith(this.bounds)) {
                        SoundPlayer.play(SoundIds.s_button);
                        PlaneGroup.getPlane().getController().instaKill();
                    }
                }
            } else if (this.alive && this.y < -50.0F) {
                this.alive = false;
            }

        }
    }
}
