/*
 * Drives one scrolling pickup or hazard sprite. init picks its animation by kind and places it.
 * update scrolls it down with the background, animates it and checks it against the player's plane
 * each tick, and render draws it only while it is alive and on screen. Kinds below 10 can home in
 * on the plane and add score when touched, while other kinds kill the plane on contact. init must
 * run before update or render, since it creates the bounds and loads the frames, and calling init
 * again reuses an instance.
 */
package com.caltara.game.fish;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.game.particle.EffManager;
import com.caltara.game.ScoreCounter;
import com.caltara.game.data.SpriteBounds;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.stage.background.ScrollGroup;
import com.caltara.game.plane.PlaneGroup;
import app.ui.AngleUtils;
import app.ui.ScreenMetrics;
import sound.SoundPlayer;
import sound.SoundIds;

public final class EatingFish {
    private float x;
    private float y;
    float velocityX = 0.0F;
    float velocityY = 0.0F;
    private boolean alive;
    private Rectangle bounds;
    private int frameIndex = 0;
    Array frames;
    private int eatType;
    private boolean offscreen;
    TextureRegion frame;
    boolean chasing;
    private int kind = -1;

    private void moveBy(float deltaX, float deltaY) {
        this.x += deltaX;
        this.y += deltaY;
    }

    public final void init(int kind, int startX, int startY) {
        // Frames are looked up only when the kind changes, so a reused fish keeps its cached list;
        // the current frame is reset to the first one on every init either way.
        if (kind != this.kind) {
            this.kind = kind;
            this.frames = (Array) BulletManager.mazeRegions.get(kind);
        }

        this.frame = (TextureRegion) this.frames.first();
        if (this.bounds == null) {
            this.bounds = new Rectangle();
        }
        // Width and height come from the shared boundsB table; the position part is replaced by
        // setCenter once the fish is on screen.
        this.bounds.set(SpriteBounds.boundsB[0] + startX, SpriteBounds.boundsB[1] + startY, SpriteBounds.boundsB[2], SpriteBounds.boundsB[3]);

        this.x = startX;
        this.y = startY;
        this.eatType = 2;
        this.chasing = false;
        this.offscreen = true;
        this.alive = true;
    }

    public final void render(Batch batch) {
        if (this.alive) {
            if (!this.offscreen) {
                batch.draw(this.frame, this.x - this.frame.getRegionWidth() / 2, this.y - this.frame.getRegionHeight() / 2);
            }

        }
    }

    public final boolean isAlive() {
        return this.alive;
    }

    public final void update() {
        if (this.alive) {
            // On screen means y within -50..850; the check uses the position from before this
            // tick's scroll.
            if (!(this.y > 850.0F) && !(this.y < -50.0F)) {
                this.offscreen = false;
            } else {
                this.offscreen = true;
            }

            this.moveBy(0.0F, -ScrollGroup.instance.getSpeed());
            if (!this.offscreen) {
                this.bounds.setCenter(this.x, this.y);
                // The animation advances one frame every third tick of the shared counter and
                // wraps back to the first frame.
                if (ScreenMetrics.counter % 3 == 0) {
                    ++this.frameIndex;
                    if (this.frameIndex > this.frames.size - 1) {
                        this.frameIndex = 0;
                    }

                    this.frame = (TextureRegion) this.frames.get(this.frameIndex);
                }

                // kinds below 10 are collected by the plane, the others hit it
                if (this.kind < 10) {
                    float playerAngle;
                    if (!this.chasing) {
                        // Chasing starts once the live plane comes within 100 units; from the next
                        // tick the fish moves 20 units per tick straight at the plane, on top of
                        // the scroll.
                        if (!PlaneGroup.getPlane().getController().isDead() && Vector2.len(this.x - PlaneGroup.getPlane().getX(), this.y - PlaneGroup.getPlane().getY()) < 100.0F) {
                            this.chasing = true;
                        }
                    } else {
                        playerAngle = (float) AngleUtils.angleBetween(this.x, this.y, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                        this.velocityX = AngleUtils.cosComponent(playerAngle, 20.0F);
                        this.velocityY = AngleUtils.sinComponent(playerAngle, 20.0F);
                        this.moveBy(this.velocityX, this.velocityY);
                    }

                    if (!PlaneGroup.getPlane().getController().isDead() && PlaneGroup.getPlane().collidesWith(this.bounds)) {
                        SoundPlayer.play(SoundIds.s_button);
                        // Touching adds eatType, set to 2 by init, to the score.
                        ScoreCounter.instance.addScore(this.eatType);
                        EffManager.showParticleEffect(EffManager.EffType.eat, this.x, this.y, true);
                        this.alive = false;
                        SoundPlayer.play(SoundIds.s_chijinbi);
                    }
                } else if (!PlaneGroup.getPlane().getController().isDead() && !PlaneGroup.getPlane().getController().active) {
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
