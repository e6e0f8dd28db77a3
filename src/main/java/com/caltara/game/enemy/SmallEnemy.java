/*
 * Drives one small enemy from spawn to death: init sets position, sprite frames, hit box and
 * health and attack values scaled from player and table data, and act then runs one step per call.
 * On each step the enemy steers heading and speed through a per-pattern state machine, moves,
 * animates, and checks hits from player projectiles, missiles and the player body. takeDamage
 * reduces health, and at zero it hides the enemy, spawns effects and gem drops, and adds score.
 * draw renders the rotated sprite, its health bar and an optional animated overlay that setStage
 * switches on. The fields pattern, state, timer, angle and speed are shared by act and init, so
 * init must run before the first act.
 */
package com.caltara.game.enemy;

import com.caltara.game.stage.GameStage;
import sound.SoundIds;
import sound.SoundPlayer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.talvodor.core.weapon.missile.Missile;
import com.game.particle.EffManager;
import com.game.particle.EffManager.EffType;
import com.caltara.game.GameModeConfig;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.caltara.game.attack.Bullet;
import com.caltara.game.attack.Projectile;
import com.caltara.game.data.CheatData;
import com.caltara.game.data.SpriteData;
import com.caltara.game.effect.GemTypes;
import com.caltara.game.plane.PlaneGroup;
import app.ui.AngleUtils;
import app.ui.ScreenMetrics;

/**
 * A small enemy whose fields are reset by each init call, so one instance can be spawned again
 * after it has been hidden.
 */
public final class SmallEnemy extends EnemyBase {
    private int frameIndex;
    /**
     * Heading in degrees, fed to the cos and sin helpers for movement and used as the draw
     * rotation; patterns let it leave 0 to 360, for example -180 or 540.
     */
    private float angle;
    /**
     * Distance moved per act call along the heading; patterns change it, and patterns 26 and 27
     * derive it from the remaining distance.
     */
    private float speed;
    /**
     * Step within the current pattern's state machine; init resets it to 0.
     */
    private int state;
    /**
     * Reused counter: a countdown in patterns 4, 5, 26 and 27 (init sets it to 90), and an
     * up-counter tested with a modulo to pace shots in others.
     */
    private int timer;
    /**
     * Flight pattern chosen at init; the constructor's -1 matches no case in act, so such an enemy
     * moves with no steering.
     */
    private int pattern;
    /**
     * Passed as the mode argument of fireBullet and from there as the first argument of
     * Bullet.reset.
     */
    private int attack;
    /**
     * Enemy id from init; starts at -1 so the first init always loads frames for its id unless
     * that id is -1.
     */
    private int type;
    float dx;
    float dy;
    /**
     * Sprite and hit box scale, read as a percentage; a stored 80 gives 0.8.
     */
    private float scale;
    private float hitHeight;
    private float hitWidth;
    private HealthBar healthBar;
    /**
     * Frames, base region, alpha, frame index and rotation of the overlay that draw shows while
     * stage is non-null.
     */
    private Array hitFrames;
    private TextureRegion hitEffect;
    private float hitAlpha;
    private int hitFrameIndex;
    private float hitRotation;
    Array frames;
    /**
     * Shots are fired only while this is positive; it is private and only setFireDelay assigns it.
     */
    private int fireCooldown;
    /**
     * Current animation frame, drawn by draw and used to place the health bar.
     */
    TextureRegion frame3;
    /**
     * Set by onTick; any non-zero value makes fireBullet pick one of the two alternate bullet
     * models.
     */
    private int bulletType;
    /**
     * Drawn over the hit box when ScreenMetrics.flagTwo is set; draw skips it while null.
     */
    TextureRegion debugTexture;
    /**
     * Last damage amount passed to takeDamage.
     */
    long elapsed;
    /**
     * Mirrors the actor position; init and act update it after each move.
     */
    private Vector2 position;
    /**
     * Spawn point; patterns 26 and 27 use it as the base of the point they glide towards.
     */
    private int originX;
    private int originY;

    /**
     * Returns without firing while fireCooldown is not positive or the plane is paused; otherwise
     * it takes a bullet from the enemy group, picks its model and owner, resets it and adds it
     * back. With bulletType 0 the model is 84 and the owner is 0.
     */
    private void fireBullet(float x, float y, int mode, float angle) {
        if (this.fireCooldown <= 0 || PlaneGroup.getPlane().isPaused()) {
            return;
        }
        Bullet bullet = PlaneGroup.getPlane().enemyGroup.obtainBullet();
        int model = 84;
        int ownerType;
        // a non-zero bullet type picks one of two bullet models at random
        if (this.bulletType != 0) {
            if (MathUtils.randomBoolean()) {
                ownerType = 1;
                model = 38;
            } else {
                ownerType = 2;
                model = 39;
            }
            System.out.println("Enemy_Small.Bullet()==" + this.bulletType);
        } else {
            ownerType = 0;
        }
        // The bullet starts at the given position and angle with the given mode; the two 4.0
        // values and the model come from the code above.
        bullet.reset(mode, angle, 0, 4.0f, 4.0f, model, x, y, 0, 100);
        bullet.owner = ownerType;
        PlaneGroup.getPlane().enemyGroup.addBullet(bullet);
    }

    /**
     * Sets the defaults; the type of -1 makes the first init load frames, because any other id
     * differs from it.
     */
    public SmallEnemy() {
        frameIndex = 0;
        angle = 0.0f;
        speed = 5.0f;
        state = 0;
        timer = 0;
        pattern = -1;
        attack = 10;
        type = -1;
        dx = 0.0f;
        dy = 0.0f;
    }

    /**
     * init resets angle to 0 and most patterns overwrite it in their first state, so a value set
     * here lasts only for patterns that never assign the heading, such as 15, and only if it is
     * called after init.
     */
    public final void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * Stores the count as the bullet type used by later fireBullet calls.
     */
    @Override
    public final void onTick(int shotCount) {
        bulletType = shotCount;
    }

    /**
     * Order matters: frames must be loaded before frame3 takes the first frame, bounds must exist
     * before it is set, and maxHealth must be taken after all health scaling. The stage is
     * cleared, so a respawned enemy starts with no overlay and no extra drop until setStage is
     * called again.
     */
    public final void init(int enemyId, int pattern, int spawnX, int spawnY) {
        stage = null;
        frameIndex = 0;
        angle = 0.0f;
        speed = 5.0f;
        state = 0;
        timer = 0;
        this.pattern = -1;
        attack = 10;
        // The rectangle is created once and reused by later inits.
        if (bounds == null) {
            bounds = new Rectangle();
        }
        // The frame list is looked up only when the id changes, so repeated spawns of the same
        // type keep the cached list.
        if (type != enemyId) {
            type = enemyId;
            frames = (Array) BulletManager.enemyRegions.get(type);
        }
        // Per-type row; only entries 2 and 3 are used here, as the unscaled hit width and height.
        int[] values = (int[]) SpriteData.smallTimes.get(type);
        if (position == null) {
            position = new Vector2();
        }
        position.set((float) spawnX, (float) spawnY);
        // Both the vector and the actor position are set so that bounds, draw and the pattern
        // checks start from the spawn point.
        setPosition(spawnX, spawnY);
        originX = spawnX;
        originY = spawnY;
        state = 0;
        // Countdown for patterns 4 and 5, which leave state 0 on the 91st call as timer moves from
        // 90 to -1. It is also the start value for the modulo tests, so pattern 12 fires first on
        // its 11th call, when timer reaches 100.
        timer = 90;
        this.pattern = pattern;
        // Gives draw a frame before the first act replaces it.
        frame3 = (TextureRegion) this.frames.first();
        if (healthBar == null) {
            healthBar = new HealthBar();
        }
        // Health is slot index times base times the per-type factor, truncated to int. For example
        // 3, 10 and 2 give 60; if power is short and the scale factor is 1, the extra factor 1.5
        // gives 90.
        if (!PlayerState.instance.isPowerEnough()) {
            health = (int) (PlayerState.instance.getSlotIndex() * CheatData.getBaseX() * CheatData.getTableCX(type)
                    * PlayerState.instance.getScaleFactor() * 1.5);
        } else {
            health = (int) (PlayerState.instance.getSlotIndex() * CheatData.getBaseX() * CheatData.getTableCX(type));
        }
        // When the shot count is exactly 1, health is further multiplied by the mode difficulty.
        if (PlayerState.instance.getShots() == 1) {
            health = (int) (((float) health) * GameModeConfig.instance.getDifficulty());
        }
        // Kept as the full value for the health bar ratio, percent damage and instant kills.
        maxHealth = (long) health;
        // Attack is damage taken times the per-type factor divided by the base, truncated. For
        // example 100, 3 and 10 give 30, and power or mode factors then scale it as for health.
        attack = (int) (PlayerState.instance.getDamageTaken() * CheatData.getTableCY(type) / CheatData.getBaseY());
        if (!PlayerState.instance.isPowerEnough()) {
            attack = (int) (((float) attack) * PlayerState.instance.getScaleFactor());
        }
        if (PlayerState.instance.getShots() == 1) {
            attack = (int) (((float) attack) * GameModeConfig.instance.getBossScale());
        }
        if (healthBar == null) {
            healthBar = new HealthBar();
        }
        // Reward id and scale come from the first row of smallStats for every type.
        rewardId = ((int[]) SpriteData.smallStats.get(0))[3];
        scale = ((float) ((int[]) SpriteData.smallStats.get(0))[4]) / 100.0f;
        healthBar.reset();
        // The hit box uses the per-type size times the scale, for example 40 by 30 at scale 0.8
        // gives 32 by 24.
        this.hitWidth = ((float) values[2]) * scale;
        this.hitHeight = ((float) values[3]) * scale;
        // Centres the box on the spawn point; act re-centres it after each move.
        this.bounds.set(((float) spawnX) - (this.hitWidth / 2.0f), ((float) spawnY) - (this.hitHeight / 2.0f), this.hitWidth, this.hitHeight);
        // Pattern 14 aims once at the player's position at spawn; its act branch only accelerates,
        // so it flies straight at where the player was.
        if (this.pattern == 14) {
            this.angle = (float) AngleUtils.angleBetween(spawnX, spawnY, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
        }
        // act and draw do nothing until the enemy is visible.
        setVisible(true);
    }

    /**
     * Works only while visible, and a kill hides the enemy, so a second call after death does
     * nothing until init makes it visible again. The health bar is updated on each call; with
     * health 50 of 100 and 20 damage it shows 0.3.
     */
    @Override
    public final void takeDamage(long amount) {
        if (isVisible()) {
            elapsed = amount;
            super.takeDamage(elapsed);
            health -= elapsed;
            if (health <= 0) {
                SoundPlayer.play(SoundIds.s_bz_s);
                setVisible(false);
                EffManager.showParticleEffect(EffType.bz, getX(), getY(), true);
                // Each kill spawns one gem; an enemy given a stage also drops the second item.
                GameStage.instance.layer.spawn(GemTypes.gem0, 0, getX(), getY());
                if (stage != null) {
                    GameStage.instance.layer.spawn(GemTypes.bulletlv2, 3, getX(), getY());
                }
                // The chain count goes up and score is added for each kill, including kills forced
                // by the screen-clear effect or by ramming.
                ScoreCounter.instance.chainCount++;
                ScoreCounter.instance.addScore(rewardId);
            }
            healthBar.setValue(((float) health) / ((float) maxHealth));
        }
    }

    /**
     * A non-null stage restarts the overlay from full alpha and its first frame and makes a kill
     * drop the extra item; with null the overlay fields are left as they are and draw skips them.
     */
    @Override
    public final void setStage(GemTypes stage) {
        this.stage = stage;
        if (this.stage != null) {
            this.hitAlpha = 1.0f;
            this.hitFrameIndex = 0;
            this.hitFrames = BulletManager.dlRegions;
            this.hitEffect = BulletManager.dl1Region;
        }
    }

    @Override
    public final void act(float delta) {
        if (!isVisible()) {
            return;
        }
        // flight pattern: each pattern steps through its own states, steering the heading and speed
        switch (pattern) {
            // Flies at heading 0 until x passes 300, fires one aimed shot, then turns 2 degrees
            // per call to -180, a half loop of 90 calls; with no case for state 2 the heading then
            // stays at -180.
            case 0:
                switch (state) {
                    case 0:
                        angle = 0.0f;
                        if (getX() > 300.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                        }
                        break;
                    case 1:
                        angle -= 2.0f;
                        if (angle < -180.0f) {
                            angle = -180.0f;
                            state = 2;
                            break;
                        }
                        break;
                }
                break;
            // Mirror of pattern 0: flies at 180 until x drops below 180, then turns up to 360 in
            // 90 calls and holds it.
            case 1:
                switch (state) {
                    case 0:
                        angle = 180.0f;
                        if (getX() < 180.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        angle += 2.0f;
                        if (angle > 360.0f) {
                            angle = 360.0f;
                            state = 2;
                            break;
                        }
                        break;
                    case 2:
                        angle = 360.0f;
                        state = 3;
                        break;
                    default:
                        break;
                }
                break;
            // Flies at 0 until x passes 350, fires, then turns 3 degrees per call; once past -135,
            // each call subtracts 3 and clamps back, so the heading stays at -135.
            case 2:
                switch (state) {
                    case 0:
                        angle = 0.0f;
                        if (getX() > 350.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        angle -= 3.0f;
                        if (angle < -135.0f) {
                            angle = -135.0f;
                            state = 1;
                            break;
                        }
                        break;
                    case 2:
                        angle = 135.0f;
                        break;
                }
                break;
            // Mirror of pattern 2: flies at 180 until x drops below 130, fires, then turns up to
            // 315 in 45 calls and holds.
            case 3:
                switch (state) {
                    case 0:
                        angle = 180.0f;
                        if (getX() < 130.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        angle += 3.0f;
                        if (angle > 315.0f) {
                            angle = 315.0f;
                            state = 2;
                            break;
                        }
                        break;
                    case 2:
                        angle = 315.0f;
                        break;
                }
                break;
            // Heads along 270 while the init countdown runs, then turns to 450 at 2 degrees per
            // call. timer is -1 on entry, so -1 % 60 skips the first call, the second call (timer
            // 0) fires, and another shot follows every 60 calls.
            case 4:
                switch (state) {
                    case 0:
                        angle = 270.0f;
                        timer--;
                        if (timer < 0) {
                            state = 1;
                            break;
                        }
                        break;
                    case 1:
                        angle += 2.0f;
                        if (angle > 450.0f) {
                            angle = 450.0f;
                            state = 2;
                        }
                        if (timer++ % 60 == 0) {
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 2:
                        angle = 450.0f;
                        break;
                }
                break;
            // As pattern 4, but turns down from 270 to 90, again 90 calls with a shot on the
            // second call and every 60 calls after.
            case 5:
                switch (state) {
                    case 0:
                        angle = 270.0f;
                        timer--;
                        if (timer < 0) {
                            state = 1;
                            break;
                        }
                        break;
                    case 1:
                        angle -= 2.0f;
                        if (angle < 90.0f) {
                            angle = 90.0f;
                            state = 2;
                        }
                        if (timer++ % 60 == 0) {
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 2:
                        angle = 90.0f;
                        state = 2;
                        break;
                }
                break;
            // Flies at 0 until x is positive, then turns 1 degree per call to -180 over 180 calls.
            // timer still holds 90 from init, so shots fall on the 11th and 111th calls.
            case 6:
                switch (state) {
                    case 0:
                        angle = 0.0f;
                        if (getX() > 0.0f) {
                            state = 1;
                            break;
                        }
                        break;
                    case 1:
                        angle -= 1.0f;
                        if (angle < -180.0f) {
                            angle = -180.0f;
                            state = 2;
                        }
                        if (timer++ % 100 == 0) {
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 2:
                        angle = -180.0f;
                        break;
                }
                break;
            // Mirror of pattern 6: flies at 180 until x drops below 480, then turns up to 360 with
            // the same shot timing.
            case 7:
                switch (state) {
                    case 0:
                        angle = 180.0f;
                        if (getX() < 480.0f) {
                            state = 1;
                            break;
                        }
                        break;
                    case 1:
                        angle += 1.0f;
                        if (angle > 360.0f) {
                            angle = 360.0f;
                            state = 2;
                        }
                        if (timer++ % 100 == 0) {
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 2:
                        angle = 360.0f;
                        break;
                }
                break;
            // Full loop: flies at 0 until x passes 300, fires, then turns to -180 at 1.5 degrees
            // per call (120 calls) while speed drops 0.05 per call from 5 to the floor of 3 after
            // 40 calls. It fires again, speeds back up towards 5 while heading left, and at x
            // below 180 fires and turns back to 0, firing once more.
            case 8:
                switch (state) {
                    case 0:
                        angle = 0.0f;
                        speed = 5.0f;
                        if (getX() > 300.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        angle -= 1.5f;
                        speed = (float) (((double) speed) - 0.05d);
                        if (speed < 3.0f) {
                            speed = 3.0f;
                        }
                        if (angle < -180.0f) {
                            angle = -180.0f;
                            state = 2;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 2:
                        angle = -180.0f;
                        speed = (float) (((double) speed) + 0.05d);
                        if (speed > 5.0f) {
                            speed = 5.0f;
                        }
                        if (getX() < 180.0f) {
                            state = 3;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 3:
                        angle += 1.5f;
                        speed = (float) (((double) speed) - 0.05d);
                        if (speed < 3.0f) {
                            speed = 3.0f;
                        }
                        if (angle > 0.0f) {
                            angle = 0.0f;
                            state = 4;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 4:
                        angle = 0.0f;
                        speed = (float) (((double) speed) + 0.05d);
                        if (speed > 5.0f) {
                            speed = 5.0f;
                            break;
                        }
                        break;
                }
                break;
            // Mirror of pattern 8: starts heading -180 until x drops below 180, then loops back to
            // 0, runs right until x passes 300, and loops back to -180, with the same speed easing
            // and a shot at each change.
            case 9:
                switch (state) {
                    case 0:
                        angle = -180.0f;
                        speed = 5.0f;
                        if (getX() < 180.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        angle += 1.5f;
                        speed = (float) (((double) speed) - 0.05d);
                        if (speed < 3.0f) {
                            speed = 3.0f;
                        }
                        if (angle > 0.0f) {
                            angle = 0.0f;
                            state = 2;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 2:
                        angle = 0.0f;
                        speed = (float) (((double) speed) + 0.05d);
                        if (speed > 5.0f) {
                            speed = 5.0f;
                        }
                        if (getX() > 300.0f) {
                            state = 3;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 3:
                        angle -= 1.5f;
                        speed = (float) (((double) speed) - 0.05d);
                        if (speed < 3.0f) {
                            speed = 3.0f;
                        }
                        if (angle < -180.0f) {
                            angle = -180.0f;
                            state = 4;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 4:
                        angle = -180.0f;
                        speed = (float) (((double) speed) + 0.05d);
                        if (speed > 5.0f) {
                            speed = 5.0f;
                            break;
                        }
                        break;
                }
                break;
            // Flies at -45 until x passes 200, fires, then turns up to 45 at 3 degrees per call in
            // 30 calls and holds.
            case 10:
                switch (state) {
                    case 0:
                        angle = -45.0f;
                        if (getX() > 200.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        angle += 3.0f;
                        if (angle > 45.0f) {
                            angle = 45.0f;
                            state = 2;
                            break;
                        }
                        break;
                    case 2:
                        angle = 45.0f;
                        break;
                }
                break;
            // Mirror of pattern 10: flies at 225 until x drops below 280, fires, then turns down
            // to 135 and holds.
            case 11:
                switch (state) {
                    case 0:
                        angle = 225.0f;
                        if (getX() < 280.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        angle -= 3.0f;
                        if (angle < 135.0f) {
                            angle = 135.0f;
                            state = 2;
                            break;
                        }
                        break;
                    case 2:
                        angle = 135.0f;
                        break;
                }
                break;
            // Fixed heading 45 with an aimed shot each time timer reaches a multiple of 100, first
            // on the 11th call because init leaves timer at 90.
            case 12:
                switch (state) {
                    case 0:
                        angle = 45.0f;
                        if (timer++ % 100 == 0) {
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                }
                break;
            // Same as pattern 12 with heading 135.
            case 13:
                switch (state) {
                    case 0:
                        angle = 135.0f;
                        if (timer++ % 100 == 0) {
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                }
                break;
            // Keeps the heading from init, aimed at the player, and gains 0.1 speed per call with
            // no upper limit.
            case 14:
                switch (state) {
                    case 0:
                        speed += 0.1f;
                        break;
                }
                break;
            // Same acceleration as pattern 14, along whatever heading is left after init or a
            // later setAngle.
            case 15:
                switch (state) {
                    case 0:
                        speed += 0.1f;
                        break;
                }
                break;
            // Flies at 0 until x passes 120, fires, and makes a full clockwise loop at 3 degrees
            // per call (120 calls). It then keeps turning until it points at the player, and
            // finally charges with growing speed.
            case 16:
                switch (state) {
                    case 0:
                        angle = 0.0f;
                        if (getX() > 120.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        // After exactly 120 steps of 3 the heading is -360. Adding 360, taking the
                        // remainder and adding 360 again moves it to 360, the bottom of the 360 to
                        // 720 range used in state 2.
                        if (angle <= -360.0f) {
                            state = 2;
                            angle += 360.0f;
                            angle %= 360.0f;
                            angle += 360.0f;
                            break;
                        } else {
                            angle -= 3.0f;
                            break;
                        }
                    case 2:
                        // keep turning until the heading points at the player, then charge
                        angle -= 3.0f;
                        // Both heading and target are moved into 360 to 720 so that the 3 degree
                        // window can compare them. For example, a heading of -3 becomes 717 and a
                        // target of -1 becomes 719; they differ by 2, so the charge starts.
                        float tmpAngle = (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                        angle += 360.0f;
                        angle %= 360.0f;
                        angle += 360.0f;
                        tmpAngle = ((tmpAngle + 360.0f) % 360.0f) + 360.0f;
                        if (angle < tmpAngle + 3.0f && angle > tmpAngle - 3.0f) {
                            state = 3;
                            break;
                        }
                        break;
                    case 3:
                        speed += 0.15f;
                        break;
                }
                break;
            // Mirror of pattern 16: flies at 180 until x drops below 360, fires, loops
            // counter-clockwise up to 540, then turns until it points at the player and charges.
            case 17:
                switch (state) {
                    case 0:
                        angle = 180.0f;
                        if (getX() < 360.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        if (angle >= 540.0f) {
                            state = 2;
                            break;
                        } else {
                            angle += 3.0f;
                            break;
                        }
                    case 2:
                        angle += 3.0f;
                        // Same normalisation and 3 degree window as pattern 16, with the heading
                        // growing instead of shrinking.
                        float tmpAngle2 = (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                        angle += 360.0f;
                        angle %= 360.0f;
                        angle += 360.0f;
                        tmpAngle2 = ((tmpAngle2 + 360.0f) % 360.0f) + 360.0f;
                        if (angle < tmpAngle2 + 3.0f && angle > tmpAngle2 - 3.0f) {
                            state = 3;
                            break;
                        }
                        break;
                    case 3:
                        speed += 0.15f;
                        break;
                }
                break;
            // Like pattern 16, but after the loop it charges straight along the normalised heading
            // of 360 without aiming.
            case 18:
                switch (state) {
                    case 0:
                        angle = 0.0f;
                        if (getX() > 120.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        if (angle <= -360.0f) {
                            state = 2;
                            angle += 360.0f;
                            angle %= 360.0f;
                            angle += 360.0f;
                            break;
                        } else {
                            angle -= 3.0f;
                            break;
                        }
                    case 2:
                        speed += 0.15f;
                        break;
                }
                break;
            // Like pattern 17, but charges along 540 (the same direction as 180) right after the
            // loop.
            case 19:
                switch (state) {
                    case 0:
                        angle = 180.0f;
                        if (getX() < 360.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        if (angle >= 540.0f) {
                            state = 2;
                            break;
                        } else {
                            angle += 3.0f;
                            break;
                        }
                    case 2:
                        speed += 0.15f;
                        break;
                }
                break;
            // Flies at 45 until x passes 120, fires, turns clockwise by 270 degrees to -225 in 90
            // calls, then charges.
            case 20:
                switch (state) {
                    case 0:
                        angle = 45.0f;
                        if (getX() > 120.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        if (angle <= -225.0f) {
                            state = 2;
                            break;
                        } else {
                            angle -= 3.0f;
                            break;
                        }
                    case 2:
                        speed += 0.15f;
                        break;
                }
                break;
            // Mirror of pattern 20: starts at -225, fires once x drops below 360, turns up to 45
            // and charges.
            case 21:
                switch (state) {
                    case 0:
                        angle = -225.0f;
                        if (getX() < 360.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        if (angle >= 45.0f) {
                            state = 2;
                            break;
                        } else {
                            angle += 3.0f;
                            break;
                        }
                    case 2:
                        speed += 0.15f;
                        break;
                }
                break;
            // Heads along 270 until y drops below 600, fires, turns down to 180 at 2 degrees per
            // call (45 calls), then charges.
            case 22:
                switch (state) {
                    case 0:
                        angle = 270.0f;
                        if (getY() < 600.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        if (angle <= 180.0f) {
                            state = 2;
                            break;
                        } else {
                            angle -= 2.0f;
                            break;
                        }
                    case 2:
                        speed += 0.15f;
                        break;
                }
                break;
            // Same entry as pattern 22, but turns up from 270 to 360 before charging.
            case 23:
                switch (state) {
                    case 0:
                        angle = 270.0f;
                        if (getY() < 600.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        if (angle >= 360.0f) {
                            state = 2;
                            break;
                        } else {
                            angle += 2.0f;
                            break;
                        }
                    case 2:
                        speed += 0.15f;
                        break;
                }
                break;
            // Flies at 0 until x passes 96, fires, turns up to 90 in 30 calls, then charges.
            case 24:
                switch (state) {
                    case 0:
                        angle = 0.0f;
                        if (getX() > 96.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        if (angle >= 90.0f) {
                            state = 2;
                            break;
                        } else {
                            angle += 3.0f;
                            break;
                        }
                    case 2:
                        speed += 0.15f;
                        break;
                }
                break;
            // Flies at 180 until x drops below 384, fires, turns down to 90, then charges.
            case 25:
                switch (state) {
                    case 0:
                        angle = 180.0f;
                        if (getX() < 384.0f) {
                            state = 1;
                            fireBullet(getX(), getY(), attack, (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()));
                            break;
                        }
                        break;
                    case 1:
                        if (angle <= 90.0f) {
                            state = 2;
                            break;
                        } else {
                            angle -= 3.0f;
                            break;
                        }
                    case 2:
                        speed += 0.15f;
                        break;
                }
                break;
            case 26:
                switch (state) {
                    case 0:
                        // slow down while approaching a point offset from the spawn position
                        angle = -45.0f;
                        // Speed is one hundredth of the distance left to the point 480 right of
                        // and 480 below the spawn offsets, so each call covers about 1 percent of
                        // what remains and the enemy eases in.
                        speed = Vector2.len(((float) (originX + 480)) - getX(), ((float) (originY - 480)) - getY()) / 100.0f;
                        // Math.round returns an int and the division by 100 is integer division,
                        // so this is zero once speed is below 0.995. For example, a distance of 50
                        // gives speed 0.5, round(50) / 100 is 0, and the enemy stops.
                        if (((float) (Math.round(speed * 100.0f) / 100)) == 0.0f) {
                            state = 1;
                            speed = 0.0f;
                            break;
                        }
                        break;
                    case 1:
                        // hover and turn towards the player until the timer runs out
                        angle += 360.0f;
                        // Adding 360 before the remainder keeps headings above -360 non-negative,
                        // since Java's % keeps the sign of the dividend.
                        angle %= 360.0f;
                        float tmpAngle3 = (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                        tmpAngle3 = (tmpAngle3 + 360.0f) % 360.0f;
                        // The 5 degree tolerance decides between stepping 4 degrees either way or
                        // snapping straight onto the target; any other return value leaves the
                        // heading unchanged.
                        switch (AngleUtils.turnDirection(angle, tmpAngle3, 5.0f)) {
                            case -1:
                                angle -= 4.0f;
                                break;
                            case 0:
                                angle = tmpAngle3;
                                break;
                            case 1:
                                angle += 4.0f;
                                break;
                        }
                        // The post-decrement compares the old value, and timer is still 90 from
                        // init when state 1 starts, so the hover lasts 92 calls before the heading
                        // locks onto the player and the charge starts from 0.1.
                        if (timer-- < 0) {
                            state = 2;
                            angle = tmpAngle3;
                            speed = 0.1f;
                            break;
                        }
                        break;
                    case 2:
                        speed += 0.15f;
                        break;
                }
                break;
            // Mirror of pattern 26: heads along -135 towards the point 480 left of and 480 below
            // the spawn, then hovers, aims and charges the same way.
            case 27:
                switch (state) {
                    case 0:
                        angle = -135.0f;
                        speed = Vector2.len(((float) (originX - 480)) - getX(), ((float) (originY - 480)) - getY()) / 100.0f;
                        if (((float) (Math.round(speed * 100.0f) / 100)) == 0.0f) {
                            state = 1;
                            speed = 0.0f;
                            break;
                        }
                        break;
                    case 1:
                        angle += 360.0f;
                        angle %= 360.0f;
                        float tmpAngle4 = (float) AngleUtils.angleBetween(getX(), getY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                        tmpAngle4 = (tmpAngle4 + 360.0f) % 360.0f;
                        switch (AngleUtils.turnDirection(angle, tmpAngle4, 5.0f)) {
                            case -1:
                                angle -= 4.0f;
                                break;
                            case 0:
                                angle = tmpAngle4;
                                break;
                            case 1:
                                angle += 4.0f;
                                break;
                        }
                        if (timer-- < 0) {
                            state = 2;
                            angle = tmpAngle4;
                            speed = 0.1f;
                            break;
                        }
                        break;
                    case 2:
                        speed += 0.15f;
                        break;
                }
                break;
        }
        // Frames advance only when the shared screen counter is a multiple of 3, so every small
        // enemy steps its animation on the same ticks; with 4 frames the index wraps from 3 back
        // to 0.
        if (ScreenMetrics.counter % 3 == 0) {
            frameIndex++;
            if (frameIndex > frames.size - 1) {
                frameIndex = 0;
            }
        }
        frame3 = (TextureRegion) frames.get(frameIndex);
        // Movement is the heading split into x and y parts scaled by speed; a speed of 0 leaves
        // the enemy in place.
        dx = AngleUtils.cosComponent(angle, speed);
        dy = AngleUtils.sinComponent(angle, speed);
        setPosition(getX() + dx, getY() + dy);
        // The vector and the hit box are moved with the actor so that collision checks in the rest
        // of this call use the new position.
        position.set(getX(), getY());
        bounds.setCenter(getX(), getY());
        // while the screen-clear effect runs, every enemy inside the play area is destroyed
        if (PlaneGroup.getPlane().getController().isCharging() && getX() >= 50.0f && getX() <= 430.0f && getY() >= 50.0f && getY() <= 750.0f) {
            // Dealing maxHealth brings health to zero or below, so the kill runs at once.
            takeDamage(maxHealth);
        }
        // Leaving the area from -100 to 580 in x or -100 to 900 in y hides the enemy; the rest of
        // this call then does no damage, since takeDamage ignores hidden enemies.
        if (getX() < -100.0f || getX() > 580.0f || getY() < -100.0f || getY() > 900.0f) {
            setVisible(false);
        }
        // Projectiles with behavior 9 are not exploded or counted for damage. Only the last
        // unstunned one found in the loop is stunned after the loop, and every other overlapping
        // live projectile deals its damage and explodes.
        Projectile chainProjectile = null;
        for (Projectile bullet : PlaneGroup.getPlane().enemyGroup.projectiles) {
            if (bullet.isAlive() && bullet.active && contains(bullet.posX, bullet.posY)) {
                if (bullet.behavior == 9) {
                    if (!bullet.isStunned()) {
                        chainProjectile = bullet;
                    }
                } else {
                    takeDamage((long) bullet.damage);
                    bullet.explode();
                }
            }
        }
        if (chainProjectile != null && chainProjectile.behavior == 9) {
            chainProjectile.stun();
        }
        // Missiles in mode 4 are handled like behavior 9 projectiles: only the last one not yet
        // hit gets onHit. Mode 2 missiles are not exploded; they deal damage only while boost is
        // not positive, after startBoost is called. Every other mode deals its count as damage and
        // explodes.
        Missile chainMissile = null;
        for (Missile missile : (Iterable<Missile>) PlaneGroup.getPlane().effectGroup.missiles) {
            if (missile.alive && overlapsRect(missile.hitbox)) {
                if (missile.mode == 4) {
                    if (!missile.isHit()) {
                        chainMissile = missile;
                    }
                } else if (missile.mode != 2) {
                    takeDamage((long) missile.count);
                    missile.explode();
                } else if (missile.boost <= 0) {
                    missile.startBoost();
                    takeDamage((long) missile.count);
                }
            }
        }
        if (chainMissile != null && chainMissile.mode == 4) {
            chainMissile.onHit();
        }
        // Keeps the bar with the enemy, offset from the centre by half the current frame height.
        healthBar.follow(getX(), getY() - (frame3.getRegionHeight() / 2));
        // While the controller reports stun, nearness to the plane kills this enemy without
        // harming the player; otherwise a body overlap damages both.
        if (PlaneGroup.getPlane().getController().isStunned()) {
            if (PlaneGroup.getPlane().isNear(bounds)) {
                takeDamage(maxHealth);
            }
        } else if (bounds.overlaps(PlaneGroup.getPlane().getController().bodyBox)) {
            // ramming the player costs the player a quarter of its health and destroys this enemy
            PlaneGroup.getPlane().getController().damage((-PlaneGroup.getPlane().getController().getMaxHp()) * 25 / 100);
            takeDamage(maxHealth);
        }
        // The base class act runs last, after this enemy has moved and settled hits.
        super.act(delta);
    }

    /**
     * A positive value enables shooting in fireBullet; zero or a negative value stops it.
     */
    public final void setFireDelay(int cooldown) {
        this.fireCooldown = cooldown;
    }

    /**
     * Marks the hit through flagHit and shows the burst effect at the enemy's position.
     */
    @Override
    public final void onHit(long damage) {
        System.out.println("Enemy_small.setHit_rectAtk()");
        flagHit(damage);
        EffManager.showParticleEffect(EffType.bz, getX(), getY(), true);
    }

    /**
     * Multiplies before dividing, in long, so small percentages are not lost: 30 percent of 200
     * deals 60.
     */
    @Override
    public final void takePercentDamage(int percent) {
        takeDamage((((long) percent) * maxHealth) / 100);
    }

    @Override
    public final void dispose() {
    }

    /**
     * The hit flag tints the sprite red for one draw and is then cleared, so a hit shows as a
     * single red frame. The sprite is centred on the actor position and rotated and scaled about
     * its centre.
     */
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        if (isVisible()) {
            if (hit) {
                hit = false;
                batch.setColor(1.0f, 0.0f, 0.0f, 1.0f);
            } else {
                batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
            // Half the region size is subtracted so the sprite is centred; the origin at half size
            // makes rotation and scale pivot on that centre.
            batch.draw(frame3,
                    getX() - (frame3.getRegionWidth() / 2), getY() - (frame3.getRegionHeight() / 2),
                    frame3.getRegionWidth() / 2, frame3.getRegionHeight() / 2,
                    frame3.getRegionWidth(), frame3.getRegionHeight(),
                    scale, scale,
                    angle);
            healthBar.draw(batch, parentAlpha);
            // Debug view of the hit box, drawn only when the flag is set and a texture is present.
            if (ScreenMetrics.flagTwo && debugTexture != null) {
                batch.draw(debugTexture, bounds.x, bounds.y, bounds.width, bounds.height);
            }
            // The base class draws after the sprite and health bar, and before the overlay.
            super.draw(batch, parentAlpha);
            // The overlay draws the base region with a fading alpha and then the current animated
            // frame at full alpha, both spinning 1 degree per draw. The alpha drops 0.05 per draw
            // and resets to 1 once it goes below zero, so it pulses about every 21 draws.
            if (stage != null) {
                batch.setColor(1.0f, 1.0f, 1.0f, hitAlpha);
                batch.draw(hitEffect,
                        getX() - (hitEffect.getRegionWidth() / 2), getY() - (hitEffect.getRegionHeight() / 2),
                        hitEffect.getRegionWidth() / 2, hitEffect.getRegionHeight() / 2,
                        hitEffect.getRegionWidth(), hitEffect.getRegionHeight(),
                        scale, scale,
                        hitRotation);
                // Colour is reset to opaque so the animated frame is not faded with the base
                // region.
                batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                batch.draw((TextureRegion) hitFrames.get(hitFrameIndex),
                        getX() - (((AtlasRegion) hitFrames.get(hitFrameIndex)).getRegionWidth() / 2), getY() - (((AtlasRegion) hitFrames.get(hitFrameIndex)).getRegionHeight() / 2),
                        ((AtlasRegion) hitFrames.get(hitFrameIndex)).getRegionWidth() / 2, ((AtlasRegion) hitFrames.get(hitFrameIndex)).getRegionHeight() / 2,
                        ((AtlasRegion) hitFrames.get(hitFrameIndex)).getRegionWidth(), ((AtlasRegion) hitFrames.get(hitFrameIndex)).getRegionHeight(),
                        scale, scale,
                        hitRotation);
                // The overlay frame advances only on counter values divisible by 5 and wraps at
                // the end of the list.
                if (ScreenMetrics.counter % 5 == 0) {
                    hitFrameIndex++;
                    if (hitFrameIndex > hitFrames.size - 1) {
                        hitFrameIndex = 0;
                    }
                }
                hitAlpha -= 0.05f;
                if (hitAlpha < 0.0f) {
                    hitAlpha = 1.0f;
                }
                hitRotation += 1.0f;
            }
        }
    }
}
