/*
 * Shows a column warning and then drops a falling object down that column. start places it at the
 * given x and y 800 in phase 0. update, called each tick, blinks the warning three times, drifting
 * toward the plane's x when tracking is 1, then switches to phase 1, where the object falls 20 per
 * tick and calls instaKill on an unstunned plane it touches. render only draws the current phase,
 * and isActive reports whether the marker is still running.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.game.particle.EffManager;
import com.caltara.game.data.SpriteBounds;
import com.caltara.game.plane.PlaneGroup;
import sound.SoundIds;
import sound.SoundPlayer;
import app.ui.ScreenMetrics;

public final class WarningMarker {
    TextureRegion warnRegion;
    TextureRegion frame;
    Sprite arrowSprite;
    TextureRegion iconRegion;
    Array frames;
    private int frameIndex;
    /**
     * Blink alpha of the warning line, restarted at 1 for each blink.
     */
    private float alpha;
    /**
     * Blinks left before the fall starts.
     */
    private int warnCount;
    private int phase;
    private boolean alive;
    /**
     * A value of 1 makes the warning follow the plane's x by one unit per update.
     */
    int tracking;
    private Rectangle bounds;
    private float posX;
    private float posY;
    private TextureRegion explosionRegion;
    
    public WarningMarker() {
        this.frameIndex = 0;
        this.alpha = 1.0f;
        this.warnCount = 0;
        this.phase = 0;
        this.alive = false;
    }
    
    private void shift(final float n, final float n2) {
        this.posX += n;
        this.posY += n2;
    }
    
    /**
     * n is the column x. Regions are fetched from BulletManager on every start, so they must
     * already be loaded; the warning sound plays on each start.
     */
    public final void start(final int n, final int tracking) {
        this.frames = BulletManager.missileRegions;
        this.frame = (TextureRegion)this.frames.first();
        this.arrowSprite = new Sprite(BulletManager.warningRegion);
        this.arrowSprite.setOrigin(this.arrowSprite.getWidth() / 2.0f, this.arrowSprite.getHeight() / 2.0f);
        this.iconRegion = BulletManager.warningRegionSecond;
        this.warnRegion = BulletManager.lineRegion;
        final boolean flagTwo = ScreenMetrics.flagTwo;
        if (this.bounds == null) {
            this.bounds = new Rectangle();
        }
        // The box takes its size from boundsC and is re-centred on the position on each falling
        // update.
        this.bounds.set(SpriteBounds.boundsC[0] + n, SpriteBounds.boundsC[1] + 800, SpriteBounds.boundsC[2], SpriteBounds.boundsC[3]);
        this.posX = n;
        this.posY = 800.0f;
        this.alpha = 1.0f;
        this.phase = 0;
        this.warnCount = 3;
        this.tracking = tracking;
        this.alive = true;
        SoundPlayer.play(SoundIds.s_yujing);
    }
    
    public final void render(final Batch batch, final float n) {
        if (!this.alive) {
            return;
        }
        if (this.phase == 0) {
            batch.setColor(1.0f, 1.0f, 1.0f, this.alpha);
            batch.draw(this.warnRegion, this.posX - this.warnRegion.getRegionWidth() / 2, this.posY - 800.0f, 10.0f, 800.0f);
            batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            // Rotation advances 3 degrees per render call, not per update.
            this.arrowSprite.rotate(3.0f);
            this.arrowSprite.setPosition(this.posX - this.arrowSprite.getWidth() / 2.0f, 750.0f - this.arrowSprite.getHeight() / 2.0f);
            this.arrowSprite.draw(batch, n);
            batch.draw(this.iconRegion, this.posX - this.iconRegion.getRegionWidth() / 2, 750 - this.iconRegion.getRegionHeight() / 2);
        }
        else if (this.phase == 1) {
            batch.draw(this.frame, this.posX - this.frame.getRegionWidth() / 2, this.posY - this.frame.getRegionHeight() / 2);
            if (ScreenMetrics.flagTwo && this.explosionRegion != null) {
                batch.draw(this.explosionRegion, this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
            }
        }
    }
    
    public final boolean isActive() {
        return this.alive;
    }
    
    public final void update() {
        if (!this.alive) {
            return;
        }
        // Falling frames advance on every second counter value, in both phases.
        if (ScreenMetrics.counter % 2 == 0) {
            if (++this.frameIndex > this.frames.size - 1) {
                this.frameIndex = 0;
            }
            this.frame = (TextureRegion)this.frames.get(this.frameIndex);
        }
        if (this.phase == 0) {
            if (this.warnCount > 0) {
                // At 0.04 per update a blink takes about 25 updates, so the fall starts after
                // about 75; the double result is cast back to float.
                this.alpha = (float)(this.alpha - 0.04);
                if (this.alpha <= 0.0f) {
                    this.alpha = 1.0f;
                    if (--this.warnCount == 0) {
                        this.phase = 1;
                    }
                }
                if (this.tracking == 1) {
                    if (this.posX < PlaneGroup.getPlane().getX()) {
                        this.shift(1.0f, 0.0f);
                    }
                    else if (this.posX > PlaneGroup.getPlane().getX()) {
                        this.shift(-1.0f, 0.0f);
                    }
                }
            }
        }
        else if (this.phase == 1) {
            // Starting from y 800 at 20 per update, the object passes -50 after 43 updates (800 -
            // 43 × 20 = -60).
            this.shift(0.0f, -20.0f);
            this.bounds.setCenter(this.posX, this.posY);
            if (this.alive && this.posY < -50.0f) {
                this.alive = false;
            }
            // Only the plane's position point is tested against the box. On contact the marker
            // ends and plays its burst even if the plane is stunned.
            if (this.bounds.contains(PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY())) {
                if (!PlaneGroup.getPlane().getController().isStunned()) {
                    PlaneGroup.getPlane().getController().instaKill();
                }
                EffManager.showParticleEffect(EffManager.EffType.bz, this.posX, this.posY, true);
                SoundPlayer.play(SoundIds.s_bz);
                this.alive = false;
            }
        }
    }
}
