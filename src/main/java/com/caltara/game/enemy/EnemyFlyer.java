/*
 * Drives a simple falling enemy. init sets the type, frames, stats and hit box. act cycles the
 * frames, moves the enemy down by fallSpeed, applies charge, projectile and body collisions, and
 * hides it off-screen. draw paints the sprite, a shadow and the health bar. Unlike the bomber, it
 * takes damage in every state with no tutorial gate, and its takeDamage itself adds no score or
 * drops.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.caltara.game.PlayerState;
import com.caltara.game.attack.Projectile;
import com.caltara.game.data.CheatData;
import com.caltara.game.data.SpriteData;
import com.caltara.game.plane.PlaneGroup;
import com.caltara.game.stage.background.ScrollGroup;
import sound.SoundIds;
import sound.SoundPlayer;
import app.ui.ScreenMetrics;

public final class EnemyFlyer extends EnemyBase
{
    /**
     * Current animation frame; its size also sets the draw offsets and the health bar position.
     */
    TextureRegion frame2;
    Array frames;
    private int frameIndex;
    private float rotation;
    private float scale;
    /**
     * Units moved down per tick.
     */
    private float fallSpeed;
    private int typeIndex;
    float originX;
    float originY;
    private HealthBar healthBar;
    TextureRegion hitRegion;
    /**
     * Damage of the latest hit.
     */
    long delta;
    
    public EnemyFlyer() {
        this.frameIndex = 0;
        this.rotation = 0.0f;
        this.fallSpeed = 3.0f;
        this.typeIndex = -1;
        this.originX = 0.0f;
        this.originY = 0.0f;
    }
    
    /**
     * Starts a falling normal enemy of the given type at (x, y): frames of that enemy kind, health,
     * damage, reward and scale from normalStats, hit box size from normalTimes scaled like the
     * sprite.
     */
    public final void init(final int type, final float x, final float y, final float speed) {
        this.typeIndex = type;
        this.frames = (Array)BulletManager.enemyRegions.get(type);
        this.frameIndex = 0;
        this.frame2 = (TextureRegion)this.frames.first();
        // speed replaces the default of 3 set by the constructor.
        this.fallSpeed = speed;
        final int[] stats = (int[])SpriteData.normalStats.get(type);
        final int[] times = (int[])SpriteData.normalTimes.get(type);
        // Percent of the usual enemy formula: health 30 takes about three hits of the plane's
        // shots, damage 5 costs 5 percent of the player's health.
        this.maxHealth = this.health = (long)(PlayerState.instance.getSlotIndex() * CheatData.getBaseX() * stats[0] / 100.0f);
        this.damage = (int)(PlayerState.instance.getDamageTaken() * stats[1] / CheatData.getBaseY());
        // The reward comes straight from stats[3], with none of the mode scaling the bomber
        // applies.
        this.rewardId = stats[3];
        this.scale = stats[4] / 100.0f;
        if (this.bounds == null) {
            this.bounds = new Rectangle();
        }
        this.bounds.setSize(times[2] * this.scale, times[3] * this.scale);
        if (this.healthBar == null) {
            this.healthBar = new HealthBar();
        }
        this.healthBar.reset();
        // Clears a hit flag left from a previous life so the first draw is not red.
        this.hit = false;
        this.setPosition(x, y);
        // The box gets its size above and is centred here; act re-centres it every tick.
        this.bounds.setCenter(x, y);
        this.setVisible(true);
    }

    /**
     * There is no state gate, so every hit applies, and health is not clamped at 0.
     */
    @Override
	public final void takeDamage(final long delta) {
        super.takeDamage(this.delta = delta);
        this.health -= this.delta;
        if (this.health <= 0L) {
            SoundPlayer.play(SoundIds.s_bz);
            this.setVisible(false);
        }
        this.healthBar.setValue((float)this.health / this.maxHealth);
    }
    
    @Override
	public final void act(final float n) {
        if (!this.isVisible()) {
            return;
        }
        // The frame advances on every third counter value and wraps after the last one, e.g. 4
        // frames cycle 0, 1, 2, 3, 0.
        if (ScreenMetrics.counter % 3 == 0) {
            if (++this.frameIndex > this.frames.size - 1) {
                this.frameIndex = 0;
            }
        }
        this.frame2 = (TextureRegion)this.frames.get(this.frameIndex);
        this.moveBy(0.0f, -this.fallSpeed);
        this.bounds.setCenter(this.getX(), this.getY());
        // While isCharging is true, flyers inside 50..430 by 50..750 are destroyed outright, and
        // those outside fall faster by the scroll speed.
        if (PlaneGroup.getPlane().getController().isCharging()) {
            if (this.getX() < 50.0f || this.getX() > 430.0f || this.getY() < 50.0f || this.getY() > 750.0f) {
                this.moveBy(0.0f, -ScrollGroup.instance.getSpeed());
            }
            else {
                this.takeDamage(this.maxHealth);
            }
        }
        if (this.getX() < -100.0f || this.getX() > 580.0f || this.getY() < -100.0f) {
            this.setVisible(false);
        }
        // Every overlapping live projectile hits; unlike in the bomber, no behavior is treated
        // specially.
        for (final Projectile projectile : (Iterable<Projectile>)PlaneGroup.getPlane().enemyGroup.projectiles) {
            if (projectile.isAlive() && projectile.active && this.contains(projectile.posX, projectile.posY)) {
                this.takeDamage(projectile.damage);
                projectile.explode();
            }
        }
        // Integer division: a frame 45 high puts the bar 22 below the centre.
        this.healthBar.follow(this.getX(), this.getY() - this.frame2.getRegionHeight() / 2);
        // Touching an unstunned player destroys the flyer first, then passes minus a tenth of max
        // HP to the player's damage: maxHp 400 gives -40.
        if (!PlaneGroup.getPlane().getController().isStunned() && this.bounds.overlaps(PlaneGroup.getPlane().getController().bodyBox)) {
            this.takeDamage(this.maxHealth);
            PlaneGroup.getPlane().getController().damage(-PlaneGroup.getPlane().getController().getMaxHp() / 10);
        }
        super.act(n);
    }
    
    /**
     * This goes through flagHit, not through this class's takeDamage.
     */
    @Override
	public final void onHit(final long n) {
        System.out.println("Enemy_Bomber.setHit_rectAtk()");
        this.flagHit(n);
    }
    
    @Override
	public final void takePercentDamage(final int n) {
        this.takeDamage(n * this.maxHealth / 100L);
    }
    
    @Override
	public final void dispose() {
    }
    
    @Override
	public final void draw(final Batch batch, final float n) {
        if (!this.isVisible()) {
            return;
        }
        if (0.0f <= this.getX() && 480.0f >= this.getX() && 800.0f <= this.getY() && 800.0f >= this.getY()) {
            return;
        }
        // Red for one draw after a hit; the flag is cleared here rather than in act.
        if (this.hit) {
            this.hit = false;
            batch.setColor(1.0f, 0.0f, 0.0f, 1.0f);
        }
        else {
            batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
        // Drawn centred on the position with the origin at the frame centre, so scale and rotation
        // act around it.
        batch.draw(this.frame2, this.getX() - this.frame2.getRegionWidth() / 2, this.getY() - this.frame2.getRegionHeight() / 2, this.frame2.getRegionWidth() / 2, this.frame2.getRegionHeight() / 2, this.frame2.getRegionWidth(), this.frame2.getRegionHeight(), this.scale, this.scale, this.rotation);
        // half-transparent black copy offset down-right as a shadow
        batch.setColor(0.0f, 0.0f, 0.0f, 0.5f);
        batch.draw(this.frame2, 50.0f + (this.getX() - this.frame2.getRegionWidth() / 2), this.getY() - this.frame2.getRegionHeight() / 2 - 50.0f, this.frame2.getRegionWidth() / 2, this.frame2.getRegionHeight() / 2, this.frame2.getRegionWidth(), this.frame2.getRegionHeight(), this.scale / 2.0f, this.scale / 2.0f, this.rotation);
        // Resets the batch colour so the black shadow tint does not carry into later draws.
        batch.setColor(Color.WHITE);
        this.healthBar.draw(batch, n);
        if (ScreenMetrics.flagTwo && this.hitRegion != null) {
            batch.draw(this.hitRegion, this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
        }
    }
}
