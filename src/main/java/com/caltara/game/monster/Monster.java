/*
 * Holds the hit points and timed states of one plane actor. spawn() sets base stats from
 * PlayerState and the frame patterns, and init() scales hit points by the score multiplier and
 * starts 60 frames of hit protection. Every hit handler routes its change through damage(). That
 * call either kills the plane (particles, gems, menu) or, while ScoreCounter.cleared is set,
 * revives it at 1 hp into a dash that cancel() or tickChargeTimer() later ends through
 * resetCharge(). update() runs each frame to move the hit boxes, count down protection and drive
 * the stun or freeze timer. setView() must run before any hit or dash, since those use the view.
 */
package com.caltara.game.monster;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.game.particle.EffManager;
import com.jalnetor.game.bean.GameData;
import sound.SoundIds;
import sound.SoundPlayer;
import com.d.a.a.missile.BlastEffect;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.caltara.game.attack.Bullet;
import com.caltara.game.data.PlaneData;
import com.caltara.game.effect.GemTypes;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.hud.PanelManager;
import com.caltara.game.hud.SkillPanel;
import com.caltara.game.plane.PlaneActor;
import com.caltara.game.plane.PlaneGroup;
import com.caltara.game.stage.background.ScrollGroup;
import com.jalnetor.game.guide.TutorialGroup;

public final class Monster {
    /**
     * 10x10 box; update() recentres it and sensorBox each frame. spawn() creates both once and
     * reuses them after that.
     */
    public Rectangle bodyBox;
    public Rectangle sensorBox;
    /**
     * Set while hit protection lasts. The hit handlers accept a hit only when it is clear, and
     * update() clears it once invulnFrames reaches zero.
     */
    public boolean     active;

    /**
     * Frame rows taken from PlaneData.planeFrames for the spawned type.
     */
    public int[][]     patterns;
    private int        spawnFrame;
    private int        hp;
    private int        maxHp;
    private int        baseHp;
    private int        monsterType;
    /**
     * Taken from PlayerState.getSlotIndex() and scaled with the same factor as maxHp. Here it is
     * only returned by getScreenHeight().
     */
    private int        screenHeight;
    private boolean    stunned;
    /**
     * Stun or freeze countdown. After a stun reaches zero it keeps falling below zero to time the
     * spread bursts.
     */
    public int         stateTimer;
    private float      lastX;
    private float      lastY;
    private boolean    charging;
    private int        dashTimer;
    private int        chargeTimer;
    /**
     * Scroll speed that the end of a dash eases back to.
     */
    private float      savedSpeed;
    /**
     * Set only by the revive path in damage(), so that the end of the dash deals 100 damage.
     */
    private boolean    explodeOnExpire;
    private boolean    dead;
    private PlaneActor view;

    /**
     * True for a stun, which bursts at the end; false for a freeze, which simply ends.
     */
    public boolean     pendingEffect = true;
    private float      spreadAngle   = 0.0f;
    private int        invulnFrames  = 0;
    private int        hitCount;

    /**
     * Ends a dash. charging must be cleared before damage(-100) runs, because damage() ignores
     * every change while charging. After a revive, that hit can then kill, since cleared has
     * already been reset.
     */
    private void resetCharge() {
        this.charging = false;
        this.dashTimer = 0;
        ScrollGroup.instance.setTargetSpeed(this.savedSpeed);
        this.view.setFiring(true);
        if (this.explodeOnExpire) {
            this.damage(-100);
        }
        this.view.trailParticle.setLive(false);
    }

    public final void init() {
        // Scales the base hp by the multiplier, with integer truncation. Example: baseHp 200,
        // multiplier 3, maxStage 10 gives 200 * (2*10 + 100) / 100 = 240.
        this.maxHp = this.baseHp * ((ScoreCounter.instance.multiplier - 1) * ScoreCounter.instance.maxStage + 100) / 100;
        this.hp = this.maxHp;
        this.dead = false;
        this.active = true;
        // A fresh start gets 60 frames of protection, counted down by update().
        this.invulnFrames = 60;
        this.stunned = false;
        this.stateTimer = 0;
        this.charging = false;
        this.explodeOnExpire = false;
        this.chargeTimer = 0;
    }

    /**
     * During a dash a new wave's scroll speed is kept here, for the dash's end to ease to.
     */
    public final void fire(float speed) {
        this.savedSpeed = speed;
    }

    /**
     * cx and cy are the view centre. Protection counts down one frame per call. A stun lasts 180
     * frames, then bursts each frame from stateTimer -21 through -91 (71 bursts, 12.5 degrees
     * apart). A freeze simply ends after 300 frames.
     */
    public final void update(float cx, float cy) {
        this.bodyBox.setCenter(cx, cy);
        this.sensorBox.setCenter(cx, cy);
        if (this.invulnFrames > 0) {
            this.invulnFrames--;
        } else {
            this.active = false;
        }

        if (this.stunned) {
            this.stateTimer--;
            if (this.stateTimer == 0) {
                if (this.pendingEffect) {
                    EffManager.showParticleEffect(EffManager.EffType.hdbz, cx, cy, true);
                    SoundPlayer.play(SoundIds.s_hudunxiaoshi);
                    // The burst position is stored because the spread continues from here even if
                    // the plane moves.
                    this.lastX = cx;
                    this.lastY = cy;
                } else {
                    this.stunned = false;
                }
            } else if (this.stateTimer < 0) {
                // after the burst, keep spreading from the last position for a while
                if (this.stateTimer < -20) {
                    this.spreadAngle += 12.5f;
                    PlaneGroup.getPlane().enemyGroup.burst(this.lastX, this.lastY, this.spreadAngle);
                }
                if (this.stateTimer < -90) {
                    this.stunned = false;
                }
            }
        }
    }

    /**
     * Base hp comes from PlayerState.getDamageTaken(), multiplied by getScaleFactor() when
     * isPowerEnough() holds. Example: 100 × 1.5 gives 150. baseHp keeps this value for init() to
     * scale.
     */
    public final void spawn(int type) {
        this.monsterType = type;
        this.spawnFrame = 0;
        this.hitCount = 0;
        if (PlayerState.instance.isPowerEnough()) {
            this.maxHp = (int) (PlayerState.instance.getDamageTaken() * PlayerState.instance.getScaleFactor());
            this.screenHeight = (int) (PlayerState.instance.getSlotIndex() * PlayerState.instance.getScaleFactor());
        } else {
            this.maxHp = PlayerState.instance.getDamageTaken();
            this.screenHeight = PlayerState.instance.getSlotIndex();
        }
        this.baseHp = this.maxHp;
        this.hp = this.maxHp;
        if (this.bodyBox == null) {
            this.bodyBox = new Rectangle();
            this.sensorBox = new Rectangle();
        }
        this.bodyBox.set(0.0f, 0.0f, 10.0f, 10.0f);
        this.sensorBox.set(0.0f, 0.0f, 50.0f, 50.0f);
        // With protection off, the first hit after a spawn is accepted at once.
        this.active = false;
        this.invulnFrames = 0;
        this.stunned = false;
        this.stateTimer = 0;
        this.charging = false;
        this.explodeOnExpire = false;
        this.dead = false;
        this.patterns = PlaneData.planeFrames[type];
        this.chargeTimer = 0;
    }

    public final void onLaserHit(BlastEffect laser) {
        if (!this.active) {
            this.active = true;
            this.invulnFrames = 60;
            // The damage is negated because damage() treats a negative amount as a loss.
            int dmg = -laser.getDamage();
            System.out.println("敌机 激光攻击 受到伤害=====   " + dmg);
            this.damage(dmg);
        }
    }

    public final void onBulletHit(Bullet bullet) {
        if (!this.active) {
            this.active = true;
            this.invulnFrames = 60;
            this.damage(-bullet.damage);
        }
    }

    public final void setView(PlaneActor view) {
        this.view = view;
    }

    /**
     * Passes a positive amount, so damage() adds half of maxHp (for example +120 of 240) and then
     * caps at maxHp.
     */
    public final void damageHalfMaxHp() {
        this.damage(this.maxHp * 50 / 100);
    }

    /**
     * Sign rule: a negative amount loses hp, a positive one heals, and zero only reapplies the
     * caps. Nothing changes once dead or while charging.
     */
    public final void damage(int amount) {
        if (this.dead) {
            return;
        }
        if (this.charging) {
            return;
        }
        // Once BulletManager reports the wave done, losses are ignored but healing still applies.
        if (BulletManager.instance != null && BulletManager.instance.isWaveDone() && amount < 0) {
            return;
        }
        this.hp += amount;
        if (amount < 0) {
            this.hitCount++;
            this.view.stopShooting();
            GameScreen.instance.startShake(10);
            Gdx.input.vibrate(100);
            if (MathUtils.randomBoolean()) {
                SoundPlayer.play(SoundIds.s_playerhit0);
            } else {
                SoundPlayer.play(SoundIds.s_playerhit1);
            }
            // A loss taken at tutorial step 8 moves the tutorial on to step 10.
            if (!TutorialGroup.finished && TutorialGroup.getInstance().isStep(8)) {
                TutorialGroup.getInstance().setStep(10);
            }
        }
        if (this.hp > this.maxHp) {
            this.hp = this.maxHp;
        }
        // while the tutorial runs, hp never drops below a tenth of the maximum
        if (!TutorialGroup.finished && this.hp <= this.maxHp / 10) {
            // Example: with maxHp 240, any hp of 24 or less becomes 34 while the tutorial is
            // unfinished.
            this.hp = this.maxHp / 10;
            this.hp += 10;
        }
        if (this.hp <= 0) {
            // Without the cleared flag the loss is final. With it set, the revive branch below
            // runs instead.
            if (!ScoreCounter.instance.cleared) {
                for (int i = 0; i < 5; i++) {
                    int dx = MathUtils.random(-50, 50);
                    int dy = MathUtils.random(-50, 50);
                    // Five explosions land at random offsets of up to 50 pixels from the body box
                    // centre.
                    EffManager.showParticleEffect(EffManager.EffType.bz, dx + (this.bodyBox.x + this.bodyBox.width / 2.0f), dy + (this.bodyBox.y + this.bodyBox.height / 2.0f), true);
                }
                this.hp = 0;
                this.dead = true;
                Gdx.input.vibrate(200);
                this.view.setFiring(false);
                EffManager.showParticleEffect(EffManager.EffType.bz, this.view.getX(), this.view.getY(), true);
                for (int i = 0; i < 20; i++) {
                    GameScreen.instance.mainPanel.layer.spawn(GemTypes.gem0, 4, this.view.getX(), this.view.getY());
                }
                for (int i = 0; i < 3; i++) {
                    GameScreen.instance.mainPanel.layer.spawn(GemTypes.bulletlv2, 4, this.view.getX(), this.view.getY());
                }
                PanelManager.instance.scheduleMenu();
            } else {
                // revive: consume one item and dash with the trail effect
                this.hp = 1;
                GameData.addwujinItemNum(-1, 1);
                this.charging = true;
                this.explodeOnExpire = true;
                this.dashTimer = 10;
                this.savedSpeed = ScrollGroup.instance.getSpeed();
                ScrollGroup.instance.snapSpeed(20.0f);
                this.view.setFiring(false);
                if (!this.view.trailParticle.isLive()) {
                    this.view.trailParticle.setLive(true);
                    EffManager.showParticleEffect(EffManager.EffType.chongci, this.view.trailParticle, true, true);
                }
                // Clearing the flag means the 100-damage hit at the end of the dash, or any later
                // death, is final unless cleared is set again.
                ScoreCounter.instance.cleared = false;
            }
        }
    }

    /**
     * Owner 0 bullets are ignored. When SkillPanel.bulletType matches owner 1 or 2, the hit only
     * reapplies the hp caps with damage(0), advances the kill count and shows an effect. Any other
     * hit acts as a normal hit, but only when protection is off.
     */
    public final void onSkillHit(Bullet bullet) {
        if (bullet.owner == 0) {
            return;
        }
        if (SkillPanel.bulletType == 1 && bullet.owner == 1) {
            this.damage(0);
            PanelManager.instance.bgLayer.advanceKillCount();
            EffManager.showParticleEffect(EffManager.EffType.addhp_blackwhite, bullet.posX, bullet.posY, true);
        } else if (SkillPanel.bulletType == 2 && bullet.owner == 2) {
            this.damage(0);
            PanelManager.instance.bgLayer.advanceKillCount();
            EffManager.showParticleEffect(EffManager.EffType.addhp_blackwhite, bullet.posX, bullet.posY, true);
        } else if (!this.active) {
            this.active = true;
            this.invulnFrames = 60;
            this.damage(-bullet.damage);
            // active was set two lines earlier, so this call returns without applying a second
            // hit.
            this.onBulletHit(bullet);
        }
    }

    public final void startStun() {
        this.stunned = true;
        // 180 frames of stun, followed by the burst phase that update() runs.
        this.stateTimer = 180;
        this.spreadAngle = 0.0f;
        this.pendingEffect = true;
    }

    public final void startFreeze() {
        this.stunned = true;
        this.stateTimer = 300;
        this.pendingEffect = false;
    }

    /**
     * Dash for 10 cancel() calls (waves) at scroll speed 20, during which damage() is ignored.
     */
    public final void startCharge() {
        this.charging = true;
        this.dashTimer = 10;
        this.savedSpeed = ScrollGroup.instance.getSpeed();
        ScrollGroup.instance.snapSpeed(20.0f);
        this.view.setFiring(false);
        if (!this.view.trailParticle.isLive()) {
            this.view.trailParticle.setLive(true);
            EffManager.showParticleEffect(EffManager.EffType.chongci, this.view.trailParticle, true, true);
        }
    }

    /**
     * A dash lasts 10 waves: RoundManager calls this at each new one while isBusy.
     */
    public final void cancel() {
        if (this.charging) {
            this.dashTimer--;
            if (this.dashTimer <= 0) {
                this.resetCharge();
            }
        }
    }

    /**
     * Hits taken since spawn; a stage cleared with fewer than 10 earns the "great" voice.
     */
    public final int getCount() {
        return this.hitCount;
    }

    public final int getMaxHp() {
        return this.maxHp;
    }

    public final int getHp() {
        return this.hp;
    }

    /**
     * Integer percent. Example: hp 34 of 240 gives 14.
     */
    public final int getHpPercent() {
        return this.hp * 100 / this.maxHp;
    }

    public final int getScreenHeight() {
        return this.screenHeight;
    }

    public final int getMonsterType() {
        return this.monsterType;
    }

    public final boolean isStunned() {
        return this.stunned;
    }

    public final boolean isCharging() {
        return this.charging;
    }

    /**
     * Ends the dash when chargeTimer counts down to zero. It acts only while chargeTimer is
     * positive.
     */
    public final void tickChargeTimer() {
        if (this.charging && this.chargeTimer > 0) {
            this.chargeTimer--;
            if (this.chargeTimer == 0) {
                this.resetCharge();
            }
        }
    }

    /**
     * Deals a full maxHp loss, but only outside protection. damage()'s rules for dead, charging,
     * wave done and the tutorial floor still apply.
     */
    public final void instaKill() {
        if (!this.active) {
            this.damage(-this.maxHp);
        }
    }

    public final boolean isDead() {
        return this.dead;
    }
}
