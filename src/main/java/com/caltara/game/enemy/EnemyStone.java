/*
 * A falling stone enemy, reused by calling spawn each time it enters play. spawn loads the type's
 * frames and sets health and contact damage from the player's state and the CheatData tables. act
 * then moves the stone down each tick, animates it, applies hits from the plane's projectiles and
 * missiles, kills it on contact with the plane or during a charge, and hides it once it is off
 * screen. Death hides the actor, drops a gem and adds score, and draw tints the frame red right
 * after a hit.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.talvodor.core.weapon.missile.Missile;
import com.game.particle.EffManager;
import com.game.particle.EffManager.EffType;
import com.caltara.game.attack.Projectile;
import com.caltara.game.GameModeConfig;
import com.caltara.game.data.CheatData;
import com.caltara.game.data.SpriteData;
import com.caltara.game.stage.GameStage;
import com.caltara.game.effect.GemTypes;
import com.caltara.game.PlayerState;
import com.caltara.game.plane.PlaneGroup;
import com.caltara.game.ScoreCounter;
import com.caltara.game.stage.background.ScrollGroup;

public final class EnemyStone extends EnemyBase {

    /**
     * Animation frames for the current type, from BulletManager.stoneRegions; frame4 holds the one
     * being drawn.
     */
    Array frames;
    TextureRegion frame4;
    TextureRegion shadowFrame;
    long delta;

    private HealthBar healthBar;
    private float scale;
    private float hitWidth;
    private float hitHeight;
    private int frameIndex = 0;
    private float speed = 3;
    private int type = -1;
    float shakeTimer = 0;
    float spawnTimer = 0;

    /**
     * Plays the death effects without changing health, using a different sound from a kill through
     * takeDamage and with no type 2 extras.
     */
    public final void explode() {
        sound.SoundPlayer.play(sound.SoundIds.s_bz_s);
        this.setVisible(false);
        EffManager.showParticleEffect(EffType.bz, getX(), getY(), true);
        GameStage.instance.layer.spawn(GemTypes.gem0, 0, getX(), getY());
        ScoreCounter.instance.addScore(this.rewardId);
        this.healthBar.setValue(0.0f);
    }

    public final void spawn(int type, int tier, int x, int y, float spd) {
        // Frames are reloaded and frameIndex is reset only when the type changes.
        if (this.type != type) {
            this.type = type;
            this.frames = (Array) BulletManager.stoneRegions.get(type);
            this.frameIndex = 0;
        }
        this.tier = tier;
        boolean debugDraw = app.ui.ScreenMetrics.flagTwo;
        if (this.bounds == null) {
            this.bounds = new Rectangle();
        }
        int[] times = (int[]) SpriteData.stoneTimes.get(type);
        this.setPosition(x, y);
        this.speed = spd;
        this.frame4 = (TextureRegion) this.frames.first();
        if (this.healthBar == null) {
            this.healthBar = new HealthBar();
        }
        // Health is slotIndex × baseX × the type's X table value. It is multiplied by scaleFactor
        // × 1.5 when power is not enough, and by the difficulty when shots is 1. Each cast of the
        // double to int saturates at Integer.MAX_VALUE.
        if (!PlayerState.instance.isPowerEnough()) {
            this.health = (int) (PlayerState.instance.getSlotIndex() * CheatData.getBaseX() * CheatData.getTableDX(type) * PlayerState.instance.getScaleFactor() * 1.5d);
        } else {
            this.health = (int) (PlayerState.instance.getSlotIndex() * CheatData.getBaseX() * CheatData.getTableDX(type));
        }
        if (PlayerState.instance.getShots() == 1) {
            this.health = (int) (this.health * GameModeConfig.instance.getDifficulty());
        }
        // maxHealth keeps the full value for the health bar ratio, for kill-outright hits and for
        // percent damage.
        this.maxHealth = this.health;
        // Contact damage is damageTaken × the type's Y table value / baseY. It is scaled by
        // scaleFactor like health, but by the boss scale instead of the difficulty when shots is
        // 1.
        this.damage = (int) (PlayerState.instance.getDamageTaken() * CheatData.getTableDY(type) / CheatData.getBaseY());
        if (!PlayerState.instance.isPowerEnough()) {
            this.damage = (int) (this.damage * PlayerState.instance.getScaleFactor());
        }
        if (PlayerState.instance.getShots() == 1) {
            this.damage = (int) (this.damage * GameModeConfig.instance.getBossScale());
        }
        // The reward and the scale come from stoneStats entry 0 whatever the type. The scale is
        // stored in percent, e.g. 150 gives 1.5 and a health bar scale of 0.75.
        this.rewardId = ((int[]) SpriteData.stoneStats.get(0))[3];
        this.scale = ((int[]) SpriteData.stoneStats.get(0))[4] / 100.0f;
        if (this.healthBar == null) {
            this.healthBar = new HealthBar();
        }
        this.healthBar.reset();
        this.healthBar.scale = this.scale / 2.0f;
        // The hitbox is the type's listed width and height times the scale, centred on the spawn
        // point.
        this.hitWidth = times[2] * this.scale;
        this.hitHeight = times[3] * this.scale;
        this.bounds.set(x - this.hitWidth / 2.0f, y - this.hitHeight / 2.0f, this.hitWidth, this.hitHeight);
        this.setVisible(true);
    }

    @Override
    public final void takeDamage(long amount) {
        // Ignored while hidden, so a stone that has already been killed gets no more damage or
        // score.
        if (this.isVisible()) {
            this.delta = amount;
            super.takeDamage(this.delta);
            this.health -= this.delta;
            if (this.health <= 0) {
                sound.SoundPlayer.play(sound.SoundIds.sound_ingame_explode);
                this.setVisible(false);
                EffManager.showParticleEffect(EffType.bz, getX(), getY(), true);
                GameStage.instance.layer.spawn(GemTypes.gem0, 0, getX(), getY());
                ScoreCounter.instance.addScore(this.rewardId);
                // Type 2 stones also call repelFrom at their position and add four extra bursts
                // within 20 pixels of it.
                if (this.type == 2) {
                    System.out.println("Enemy_Stone.setHit()");
                    BulletManager.instance.repelFrom(this, getX(), getY());
                    for (int i = 0; i < 4; i++) {
                        EffManager.showParticleEffect(EffType.bz, getX() + MathUtils.random(-20, 20), getY() + MathUtils.random(-20, 20), true);
                    }
                }
            }
            this.healthBar.setValue(this.health / ((float) this.maxHealth));
        }
    }

    @Override
    public final void act(float delta) {
        if (isVisible()) {
            // Frames advance on every third counter value and wrap back to 0.
            if (app.ui.ScreenMetrics.counter % 3 == 0) {
                this.frameIndex++;
                if (this.frameIndex > this.frames.size - 1) {
                    this.frameIndex = 0;
                }
            }
            this.frame4 = (TextureRegion) this.frames.get(this.frameIndex);
            // Movement is applied per call and is not scaled by delta.
            moveBy(0.0f, -this.speed);
            this.bounds.setCenter(getX(), getY());
            // While the plane charges, stones inside x 50..430 and y 50..750 take their full
            // health as damage, and those outside move down by an extra scroll speed.
            if (PlaneGroup.getPlane().getController().isCharging()) {
                if (getX() < 50.0f || getX() > 430.0f || getY() < 50.0f || getY() > 750.0f) {
                    moveBy(0.0f, -ScrollGroup.instance.getSpeed());
                } else {
                    takeDamage(this.maxHealth);
                }
            }
            // Hidden once x is left of -100 or right of 580, or y is below -100; hidden stones
            // skip act and draw.
            if (getX() < -100.0f || getX() > 580.0f || getY() < -100.0f) {
                setVisible(false);
            }
            // Projectiles with behavior 9 deal no damage here; only the last unstunned one found
            // inside the stone is stunned, after the loop. Other projectiles deal their damage and
            // explode. Once a hit kills the stone, later hits in the same pass still explode but
            // deal nothing.
            Projectile nearestStunned = null;
            for (Projectile proj : (Iterable<Projectile>) PlaneGroup.getPlane().enemyGroup.projectiles) {
                if (proj.isAlive() && proj.active && contains(proj.posX, proj.posY)) {
                    if (proj.behavior == 9) {
                        if (!proj.isStunned()) {
                            nearestStunned = proj;
                        }
                    } else {
                        takeDamage((long) proj.damage);
                        proj.explode();
                    }
                }
            }
            if (nearestStunned != null && nearestStunned.behavior == 9) {
                nearestStunned.stun();
            }
            // Missiles in mode 4 work like behavior 9: only the last unhit one found gets onHit.
            // Mode 2 deals its count and starts its boost only when boost is at or below 0, and it
            // does not explode. Any other mode deals its count and explodes.
            Missile extBullet = null;
            for (Missile bullet : (Iterable<Missile>) PlaneGroup.getPlane().effectGroup.missiles) {
                if (bullet.alive && overlapsRect(bullet.hitbox)) {
                    if (bullet.mode == 4) {
                        if (!bullet.isHit()) {
                            extBullet = bullet;
                        }
                    } else if (bullet.mode == 2) {
                        if (bullet.boost <= 0) {
                            bullet.startBoost();
                            takeDamage((long) bullet.count);
                        }
                    } else {
                        takeDamage((long) bullet.count);
                        bullet.explode();
                    }
                }
            }
            if (extBullet != null && extBullet.mode == 4) {
                extBullet.onHit();
            }
            this.healthBar.follow(getX(), getY() - 50.0f);
            // Touching a live plane kills the stone and passes its negated damage to the plane
            // controller.
            if (!PlaneGroup.getPlane().getController().isDead() && this.bounds.overlaps(PlaneGroup.getPlane().getController().bodyBox)) {
                takeDamage(this.maxHealth);
                PlaneGroup.getPlane().getController().damage(-this.damage);
            }
            super.act(delta);
        }
    }

    /**
     * An area hit flags the red tint and deals hitCount as damage. It then plays two effects at
     * the stone, even if the stone was already hidden.
     */
    @Override
    public final void onHit(long hitCount) {
        System.out.println("hit=" + hitCount);
        System.out.println("Enemy_Stone.setHit_rectAtk()");
        flagHit(hitCount);
        takeDamage(hitCount);
        EffManager.showParticleEffect(EffType.p3daoguang, getX(), getY(), true);
        EffManager.showParticleEffect(EffType.bz, getX(), getY(), true);
    }

    @Override
    public final void takePercentDamage(int pct) {
        // Computed in long arithmetic and truncated, e.g. 25 percent of 2002 gives 500.
        this.takeDamage(pct * this.maxHealth / 100);
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        if (isVisible()) {
            if (0.0f <= getX() && 480.0f >= getX() && 800.0f <= getY() && 800.0f >= getY()) {
                return;
            }
            // The hit tint lasts one drawn frame, because the flag is cleared as the red is
            // applied.
            if (this.hit) {
                this.hit = false;
                batch.setColor(1.0f, 0.0f, 0.0f, 1.0f);
            } else {
                batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
            // The sprite is drawn centred on the position and scaled about the region's centre.
            batch.draw(this.frame4, getX() - this.frame4.getRegionWidth() / 2, getY() - this.frame4.getRegionHeight() / 2, this.frame4.getRegionWidth() / 2, this.frame4.getRegionHeight() / 2, this.frame4.getRegionWidth(), this.frame4.getRegionHeight(), this.scale, this.scale, 0.0f);
            // With the debug flag set, shadowFrame is stretched over the hitbox.
            if (app.ui.ScreenMetrics.flagTwo && this.shadowFrame != null) {
                batch.draw(this.shadowFrame, this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
            }
            this.healthBar.draw(batch, parentAlpha);
        }
    }
}
