/*
 * Runs the player's plane on screen: its animations, its weapons, a bullet pool, particle effects,
 * and a Monster controller whose dead, stunned, charging and active states gate most of the work.
 * initialize() creates or resets every subsystem, resetState() wires the weapons to this actor and
 * to the pool, and loadPlane() builds the animations and chooses between normalGun and specialGun.
 * initialize() and then loadPlane() must run before act() or draw(), because both use objects made
 * there. Each frame, act() moves the weapons with the plane, tests enemy bullets against the
 * controller's boxes, and keeps animations and particles on the plane. draw() then layers the
 * bullets, the body, the tutorial arrows and the effects. setFiring and the phase methods pass one
 * call on to the active gun, to laserGun and to shieldGroup.
 */
package com.caltara.game.plane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.talvodor.core.weapon.missile.MissileGroup;
import com.talvodor.core.weapon.missile.MissileSpawner;
import com.game.particle.EffManager;
import com.game.particle.ParticleLive;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGroup;
import com.caltara.asset.AssetLoader;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerState;
import com.caltara.game.attack.Bullet;
import com.caltara.game.attack.BulletManager;
import com.caltara.game.attack.FrameAnimator;
import com.caltara.game.attack.Projectile;
import com.caltara.game.attack.TransformController;
import com.caltara.game.attack.TransformEffect;
import com.caltara.game.data.BulletData;
import com.caltara.game.monster.Monster;
import com.caltara.game.monster.PhaseTimer;
import com.caltara.game.monster.TickCounter;
import com.caltara.game.monster.ValueCounter;
import app.ui.AngleUtils;
import app.ui.ScreenMetrics;

public final class PlaneActor
        extends Group implements Disposable {
    /**
     * Two particles kept on opposite sides of the plane, 180 degrees apart, turning with
     * orbitAngle; the first one also carries primaryEffect.
     */
    private ParticleLive[] orbitParticles;
    private ParticleLive auraParticle;
    public ParticleLive trailParticle;
    private TextureAtlas.AtlasRegion firstRegion;
    /**
     * Angle in degrees, raised by 5 in each act() and kept between 0 and 355 by the modulo.
     */
    private float orbitAngle;
    /**
     * Frames named p0 from the player atlas; act() picks firstRegion from them according to
     * ScreenMetrics.counter.
     */
    private Array regions;
    private AnimationActor overlayAnimA;
    private AnimationActor overlayAnimB;
    private AnimationActor headAnimation; // 英雄3 的动画
    /**
     * True when BulletData.bulletSteps holds a non-negative entry for the hero; specialGun then
     * takes the place of normalGun in every weapon call.
     */
    private boolean specialMode;
    public PlaneHighlightRenderer hud;
    public BulletManager enemyGroup;
    public com.d.a.a.missile.MissileGroup explosionGroup;
    /**
     * A 200 by 300 box that act() recentres at (x, y + 150), so it spans x - 100 to x + 100 and y
     * to y + 300; SkillEventListener deals damage inside it.
     */
    Rectangle bounds;
    private TransformEffect normalGun;
    private TransformController specialGun;
    private FrameAnimator laserGun;
    private MissileSpawner shieldGroup;
    Monster controller;
    private PhaseTimer scoreCounter;
    /**
     * Set to -1 by initialize() and to orbitalHpIncrement by loadPlane(); a value of 0 or more
     * turns on primaryEffect in act() and draw().
     */
    private TickCounter flameAmmo;
    /**
     * Set the same way from crossRetries; a value of 0 or more turns on auraParticle tracking and
     * secondaryEffect.
     */
    private ValueCounter secondaryAmmo;
    private ParticleEffect primaryEffect;
    private ParticleEffect secondaryEffect;
    private boolean ready;
    /**
     * Set through setShielded; while it is true, an unlocked plane's weapons stop following it.
     */
    private boolean frozen;
    private MirroredAnimationActor nameplate;
    AnimationActor mainAnimation;
    public MissileGroup effectGroup;
    public ScreenFlash screenFlash;
    /**
     * Set by lock() and cleared by resetState(). A locked plane keeps its weapons moving before
     * battle and while frozen, hides the hud plane, and makes both listeners skip their unlocked
     * rules.
     */
    boolean locked = false;
    /**
     * Vertical offset added only for mainAnimation and nameplate; bounds and the particles use the
     * plain position.
     */
    private int offsetY;
    public ParticleLive centerParticle;

    /**
     * Each subsystem is created only when it is null and then reset, so calling this again reuses
     * the same objects.
     */
    public final void initialize() {
        if (this.nameplate == null) {
            this.nameplate = new MirroredAnimationActor();
        }
        this.nameplate.ensureVectors();
        if (this.flameAmmo == null) {
            this.flameAmmo = new TickCounter();
        }
        // -1 keeps both effects off until loadPlane supplies a value.
        this.flameAmmo.setValue(-1);
        if (this.secondaryAmmo == null) {
            this.secondaryAmmo = new ValueCounter();
        }
        this.secondaryAmmo.setValue(-1);
        if (this.normalGun == null) {
            this.normalGun = new TransformEffect();
        }
        this.normalGun.reset();
        if (this.laserGun == null) {
            this.laserGun = new FrameAnimator();
        }
        this.laserGun.reset();
        if (this.shieldGroup == null) {
            this.shieldGroup = new MissileSpawner();
        }
        this.shieldGroup.reset();
        if (this.controller == null) {
            this.controller = new Monster();
        }
        this.controller.setView(this);
        if (this.scoreCounter == null) {
            this.scoreCounter = new PhaseTimer();
        }
        if (this.enemyGroup == null) {
            this.enemyGroup = new BulletManager();
        }
        this.enemyGroup.init();
        if (this.effectGroup == null) {
            this.effectGroup = new MissileGroup();
        }
        this.effectGroup.ensureList();
        if (this.explosionGroup == null) {
            this.explosionGroup = new com.d.a.a.missile.MissileGroup();
        }
        this.explosionGroup.initialize();
        if (this.specialGun == null) {
            this.specialGun = new TransformController();
        }
        this.specialGun.reset();
        if (this.hud == null) {
            this.hud = new PlaneHighlightRenderer(this);
        }
        if (this.screenFlash == null) {
            this.screenFlash = new ScreenFlash();
        }
        if (this.centerParticle == null) {
            this.centerParticle = new ParticleLive();
        }
        centerParticle.init(getX(), getY(), true);

        // The orbit particles are built and initialized only on the first call; later calls leave
        // them where they are.
        if (orbitParticles == null) {
            orbitParticles = new ParticleLive[2];
            for (int i = 0; i < 2; i++) {
                orbitParticles[i] = new ParticleLive();
                orbitParticles[i].init(getX(), getY(), false);
            }
        }

        if (auraParticle == null) {
            auraParticle = new ParticleLive();
        }
        auraParticle.init(getX(), getY(), false);
        if (trailParticle == null) {
            trailParticle = new ParticleLive();
        }
        trailParticle.init(getX(), getY(), false);
        if (bounds == null) {
            bounds = new Rectangle();
        }
        bounds.set(0.0F, 0.0F, 200.0F, 300.0F);
        this.ready = false;
    }
    public final void setOffsetY(int y) {
        this.offsetY = y;
    }

    /**
     * Needs initialize() first, since it calls into the nameplate, the controller, the guns and
     * the counters made there. It copies the hero's spine, builds the two arrow animations,
     * chooses specialMode, starts every weapon, picks the particle effects from the equipment,
     * then enables firing and attaches the listeners.
     */
    public final void loadPlane(int heroId, int battleType, int orbitalHpBase, int crossRetries, int orbitalHpIncrement) {
        this.regions = AssetLoader.playerCollAtlas.findRegions("p0");
        this.firstRegion = (TextureAtlas.AtlasRegion) this.regions.first();
        this.mainAnimation = new AnimationActor((AnimationActor) AssetLoader.planeSpines.get(heroId));

        // 箭头动画
        overlayAnimA = new AnimationActor( AssetLoader.jiantouSpine);
        overlayAnimA.setAnimation("action_3", true);

        overlayAnimB = new AnimationActor( AssetLoader.jiantouSpine);
        overlayAnimB.setAnimation("action_4", true);

        mainAnimation.setAnimation("action_0", true);
        mainAnimation.setScale(this.getScaleX());
        mainAnimation.resetPose();
        this.frozen = false;
        this.normalGun.setEventLogger(this.mainAnimation);
        this.nameplate.showAnimation(battleType);
        if (this.nameplate.isVisible()) {
            this.nameplate.setScale(this.getScaleX(), this.getScaleY());
            this.nameplate.updateScale();
            // laserGun takes its events from the nameplate animation, and only when the nameplate
            // is visible for this battleType.
            this.laserGun.setEventLogger(this.nameplate.animation);
        }
        this.specialMode = false;
        this.controller.spawn(heroId);
        this.scoreCounter.setPhase(battleType);
        // Read after spawn(heroId); every weapon start below receives this same value.
        int planeType = this.controller.getScreenHeight();
        if (((Integer) BulletData.bulletSteps.get(heroId)).intValue() >= 0) {
            this.specialGun.setIndex(heroId,planeType );
            this.specialGun.setTimeline(this.mainAnimation);
            this.specialMode = true;
        } else {
            this.normalGun.play(heroId,planeType );
        }
        this.laserGun.play(battleType,planeType);
        this.shieldGroup.start(orbitalHpBase,planeType);
        this.secondaryAmmo.setValue(crossRetries);
        this.flameAmmo.setValue(orbitalHpIncrement);
        if (orbitalHpIncrement >= 0) {
            // The effect follows the pinzhi of the item in zhuangbeiID[3]: values 0 to 3 pick
            // xinpianEffect0 to xinpianEffect3, and any other value leaves primaryEffect as it
            // was. secondaryEffect gets hujiaEffect0 here as a default.
            switch (GameData.dataBeibao.get(GameData.dataFeiji.get(controller.getMonsterType()).zhuangbeiID[3]).getItem().pinzhi) {
                case 0:
                    this.primaryEffect = new ParticleEffect(AssetLoader.xinpianEffect0);
                    break;
                case 1:
                    this.primaryEffect = new ParticleEffect(AssetLoader.xinpianEffect1);
                    break;
                case 2:
                    this.primaryEffect = new ParticleEffect(AssetLoader.xinpianEffect2);
                    break;
                case 3:
                    this.primaryEffect = new ParticleEffect(AssetLoader.xinpianEffect3);
                    break;
            }
            this.secondaryEffect = new ParticleEffect(AssetLoader.hujiaEffect0);
        }
        if (crossRetries >= 0) {
            // When crossRetries is 0 or more, the pinzhi of zhuangbeiID[0] sets secondaryEffect to
            // one of hujiaEffect0 to hujiaEffect3; other values keep the previous effect.
            switch (GameData.dataBeibao.get(GameData.dataFeiji.get(controller.getMonsterType()).zhuangbeiID[0]).getItem().pinzhi) {
                case 0:
                    this.secondaryEffect = new ParticleEffect(AssetLoader.hujiaEffect0);
                    break;
                case 1:
                    this.secondaryEffect = new ParticleEffect(AssetLoader.hujiaEffect1);
                    break;
                case 2:
                    this.secondaryEffect = new ParticleEffect(AssetLoader.hujiaEffect2);
                    break;
                case 3:
                    this.secondaryEffect = new ParticleEffect(AssetLoader.hujiaEffect3);
                    break;
            }

        }
        // Firing is switched on only after every weapon has started; ActionEventListener then
        // toggles it around action_1 and action_3.
        this.setFiring(true);

        // Rebuilt on every load, but acted and drawn only for monster type 3.
        this.headAnimation = new AnimationActor(AssetLoader.p3FireSpine);

        this.mainAnimation.setListener(new ActionEventListener(this));
        // Skill damage is wired only for a plane that is unlocked and of type 3 at load time;
        // SkillEventListener checks both conditions again for each event.
        if (!locked && controller.getMonsterType() == 3) {
            this.headAnimation.setListener(new SkillEventListener(this));
        }
    }

    public final void playAction(String str) {
        this.mainAnimation.setAnimation(str, true);
    }

    public final void setReady(boolean r) {
        this.ready = r;
    }

    /**
     * Collision counts only while the controller is not active; with active set, overlapping boxes
     * still return false.
     */
    public final boolean collidesWith(Rectangle r) {
        return !this.controller.active && this.controller.sensorBox.overlaps(r);
    }

    @Override
    public final void act(float delta) {
        // Weapons and the controller update only while the controller is alive, the game is not
        // paused and no charge is running; during a charge only tickChargeTimer advances.
        if (!this.controller.isDead() && !GameScreen.paused && !this.controller.isCharging()) {
            if (this.locked) {
                if (this.specialMode) {
                    this.specialGun.setPosition(this.getX(), this.getY());
                } else {
                    this.normalGun.update(this.getX(), this.getY());
                }
                this.laserGun.update(this.getX(), this.getY());
                this.shieldGroup.update(this.getX(), this.getY());
            } else {
                // An unlocked plane holds its weapons still during the pre-battle tutorial and
                // while frozen, yet controller.update below still runs.
                if (!TutorialGroup.getInstance().isBeforeBattle() && !this.frozen) {
                    if (this.specialMode) {
                        this.specialGun.setPosition(this.getX(), this.getY());
                    } else {
                        this.normalGun.update(this.getX(), this.getY());
                    }
                    this.laserGun.update(this.getX(), this.getY());
                    this.shieldGroup.update(this.getX(), this.getY());
                }

            }
            this.controller.update(this.getX(), this.getY());
        }
        if (this.controller.isCharging()) {
            this.controller.tickChargeTimer();
        }
        this.screenFlash.act();
        // Bullet hits are tested only while the controller is not active.
        if (!this.controller.active) {
            for (Bullet bullet : this.enemyGroup.bullets) {
                if (bullet.active) {
                    // While stunned, no bullet can hit. Any active bullet within 100 units of the
                    // plane centre is removed with a zdjz effect (one at distance 60 is removed),
                    // and every other bullet is skipped.
                    if (this.controller.isStunned()) {
                        if (Vector2.len(bullet.posX - this.getX(), bullet.posY - this.getY()) < 100.0F) {
                            bullet.active = false;
                            EffManager.showParticleEffect(EffManager.EffType.zdjz , bullet.posX, bullet.posY, true);
                        }

                        continue;
                    }

                    // Outside a stun, a bullet that overlaps bodyBox goes to onSkillHit when
                    // auto-fire is on and to onBulletHit otherwise. It is deactivated in both
                    // cases, so it hits only once.
                    Rectangle imageOffset = this.controller.bodyBox;
                    if (bullet.bounds.overlaps(imageOffset)) {
                        if (!PlayerState.instance.isAutoFire()) {
                            this.controller.onBulletHit(bullet);
                        } else {
                            this.controller.onSkillHit(bullet);
                        }
                        bullet.active = false;
                    }
                }
            }
        }

        this.enemyGroup.act(delta);
        this.effectGroup.act(delta);
        this.explosionGroup.act(delta);
        // Recentred each frame, so SkillEventListener always damages the area over the current
        // position.
        this.bounds.setCenter(this.getX(), this.getY() + 150.0F);
        this.mainAnimation.setPosition(this.getX(), this.getY() + (float) offsetY);
        this.mainAnimation.act(delta);
        this.nameplate.setPosition(this.getX(), this.getY() + (float)offsetY);
        this.nameplate.act(delta);
        if (this.controller.getMonsterType() == 3) {
            this.headAnimation.setPosition(this.mainAnimation.getX(), this.mainAnimation.getY());
            this.headAnimation.act(delta);
        }
        // Moves on one frame every 5 counter ticks and wraps. With 4 regions, counter 23 gives 23
        // / 5 = 4 and 4 % 4 = 0, which is the first frame.
        this.firstRegion = (TextureAtlas.AtlasRegion)this.regions.get(ScreenMetrics.counter / 5 % this.regions.size);

        centerParticle.set(getX(), getY());

        // 两个粒子绕飞机旋转
        for (int i = 0; i < 2; i++) {
            // The second particle adds 180 degrees, keeping the pair on opposite sides with the
            // radius argument 50.
            float x = AngleUtils.cosComponent(orbitAngle + i * 180, 50);
            float y = AngleUtils.sinComponent(orbitAngle + i * 180, 50);
            orbitParticles[i].set(x + getX(), y + getY());
        }

        // 自传角度
        orbitAngle += 5;
        // Wraps 355 + 5 = 360 back to 0.
        orbitAngle %= 360;

        if (secondaryAmmo.getValue() >= 0) {
            auraParticle.set(getX(), getY());
        }

        trailParticle.set(getX(), getY());

        // Effects update only when their counter is 0 or more, the same test draw() uses.
        // primaryEffect rides on the first orbit particle and secondaryEffect on the plane centre.
        if (flameAmmo.getValue() >= 0) {
            primaryEffect.update(delta);
            primaryEffect.setPosition(orbitParticles[0].x, orbitParticles[0].y);
        }

        if (secondaryAmmo.getValue() >= 0) {
            secondaryEffect.update(delta);
            secondaryEffect.setPosition(getX()  , getY());

        }

        super.act(delta);
    }

    /**
     * Hands this actor and the enemyGroup pool to each weapon, gives effectGroup to shieldGroup,
     * and unlocks the plane. It also replaces primaryEffect and secondaryEffect with
     * xinpianEffect3 and hujiaEffect0, so calling it after loadPlane drops the choice made from
     * the equipment.
     */
    public final void resetState() {
        this.nameplate.prepare();
        this.enemyGroup.loadFrames();
        this.effectGroup.init();
        this.normalGun.setOwner(this);
        this.specialGun.setGame(this);
        this.laserGun.setOwner(this);
        this.shieldGroup.setTarget(this);
        this.normalGun.setPool(this.enemyGroup);
        this.laserGun.setPool(this.enemyGroup);
        this.shieldGroup.setGroup(this.effectGroup);
        locked = false;


        this.primaryEffect = new ParticleEffect(AssetLoader.xinpianEffect3);
        this.secondaryEffect = new ParticleEffect(AssetLoader.hujiaEffect0);
    }

    /**
     * Only a type-3 plane uses its head animation. Type 0 plays action_0 once and type 1 plays
     * action_1 once; any other value is ignored.
     */
    public final void setHeadAction(int type) {
        if (this.controller.getMonsterType() == 3) {
            switch (type) {
                case 0:
                    this.headAnimation.setAnimation("action_0", false);
                    break;
                case 1:
                    this.headAnimation.setAnimation("action_1", false);
                    break;
            }
        }
    }

    public final void setShielded(boolean frozen) {
        this.frozen = frozen;
    }

    /**
     * Compares the distance from the rectangle's centre to the plane position with 120 plus half
     * the rectangle's width; a rectangle 80 wide counts as near within 160 units.
     */
    public final boolean isNear(Rectangle monsterBounds) {
        return Vector2.len(monsterBounds.x + monsterBounds.width / 2.0F - this.getX(), monsterBounds.y + monsterBounds.height / 2.0F - this.getY()) < 120.0F + monsterBounds.width / 2.0F;
    }

    /**
     * Phases below 3 raise each weapon by one step, while 3 or more jumps straight to its maximum.
     * laserGun and shieldGroup move together with whichever gun specialMode selects.
     */
    public final void setPhase(int phase) {
        if (this.specialMode) {
            if (phase < 3) {
                this.specialGun.upgrade();
                this.laserGun.advance();
                this.shieldGroup.advance();
            } else {
                this.specialGun.maxTransform();
                this.laserGun.finish();
                this.shieldGroup.finish();
            }
        } else {
            if (phase < 3) {
                this.normalGun.transformUp();
                this.laserGun.advance();
                this.shieldGroup.advance();
            } else {
                this.normalGun.transformMax();
                this.laserGun.finish();
                this.shieldGroup.finish();
            }

        }
    }

    /**
     * One switch for all weapons: the gun chosen by specialMode, plus laserGun and shieldGroup,
     * which get the same flag in both branches.
     */
    public final void setFiring(boolean active) {
        if (specialMode) {
            specialGun.setEnabled(active);
            laserGun.setFacing(active);
            shieldGroup.setActive(active);
        } else {
            normalGun.setActive(active);
            laserGun.setFacing(active);
            shieldGroup.setActive(active);
        }
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final void lock() {
        this.locked = true;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // The bullet and effect groups are drawn first, so the plane sits above them.
        this.enemyGroup.draw(batch, parentAlpha);
        this.effectGroup.draw(batch, parentAlpha);
        this.explosionGroup.draw(batch, parentAlpha);
        if (!this.controller.isDead()) {
            if (!this.locked) {
                hud.drawPlane(batch);
            }

            // While the controller is active the body blinks: it shows for counter values 0 to 4
            // of every 10 and hides for 5 to 9.
            if (!this.controller.active || ScreenMetrics.counter % 10 < 5) {
                this.mainAnimation.draw(batch, parentAlpha);
                int offes = 2;
                // The p0 frame is drawn centred on the plane and 2 pixels lower.
                batch.draw(firstRegion, getX() - firstRegion.getRegionWidth() / 2, getY() - firstRegion.getRegionHeight() / 2 - offes);
            }

            // 新手引导第11步显示箭头
            if (overlayAnimB != null) {
                // The arrows appear only at tutorial step 11 while the tutorial is unfinished.
                // They are advanced here with the frame delta, since act() never touches them.
                if (!TutorialGroup.finished)
                    if (TutorialGroup.getInstance().getStep() == 11) {
                        overlayAnimA.setPosition(getX() - 100 - 2, getY() - 30);
                        overlayAnimA.draw(batch, parentAlpha);
                        overlayAnimA.act(Gdx.app.getGraphics().getDeltaTime());

                        overlayAnimB.setPosition(getX() + 20, getY() - 30);
                        overlayAnimB.draw(batch, parentAlpha);
                        overlayAnimB.act(Gdx.app.getGraphics().getDeltaTime());
                    }
            }

            this.nameplate.draw(batch, parentAlpha);
            hud.drawRing(batch);

            for (Bullet eb : this.enemyGroup.bullets) {
                eb.draw(batch);
            }
            if (this.controller.getMonsterType() == 3) {
                this.headAnimation.draw(batch, parentAlpha);
            }

            EffManager.drawUp(batch, parentAlpha);

            // Uses the same counter checks as act(), so an effect is drawn only while it is being
            // updated.
            if (flameAmmo.getValue() >= 0) {
                primaryEffect.draw(batch);
            }
            if (secondaryAmmo.getValue() >= 0) {
                secondaryEffect.draw(batch);
            }
        }
        // Drawn last, and even when the controller is dead, so the flash covers everything else.
        this.screenFlash.draw(batch);
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final int getOffsetY() {
        return offsetY;
    }

    /**
     * Empties the bullet pool, deactivates the projectiles and effects, clears the explosion
     * lists, reinitializes the controller and restarts the weapons of the current mode.
     */
    public final void release() {

        this.enemyGroup.clearBullets();
        for (Projectile ms : this.enemyGroup.projectiles) {
            ms.deactivate();
        }
        this.effectGroup.deactivateAll();
        this.explosionGroup.blasts.clear();
        this.explosionGroup.missiles.clear();
        this.controller.init();
        if (this.specialMode) {
            this.specialGun.rebuildSprite();
            this.laserGun.restart();
            this.shieldGroup.prepare();
        } else {
            this.normalGun.restart();
            this.laserGun.restart();
            this.shieldGroup.prepare();
        }

    }


    /**
     * Steps each weapon down one level, the counterpart of setPhase's branch for phases below 3.
     */
    public final void stopShooting() {
        if (this.specialMode) {
            this.specialGun.downgrade();
            this.laserGun.retreat();
            this.shieldGroup.retreat();
        } else {
            this.normalGun.transformDown();
            this.laserGun.retreat();
            this.shieldGroup.retreat();
        }

    }

    /**
     * Returns the active gun, laserGun and shieldGroup to their base level.
     */
    public final void startShooting() {
        if (this.specialMode) {
            this.specialGun.resetToBase();
            this.laserGun.rewind();
            this.shieldGroup.clear();
        } else {
            this.normalGun.rewind();
            this.laserGun.rewind();
            this.shieldGroup.clear();
        }

    }

    public final void stopTargets() {
        this.enemyGroup.clearBullets();
    }

    /**
     * Marks each bullet inactive but leaves it in bullets, unlike stopTargets, which calls
     * clearBullets.
     */
    public final void clearTargetFlags() {
        BulletManager enemyController = this.enemyGroup;
        for (int i = enemyController.bullets.size - 1; i >= 0; i--) {
            ((Bullet) enemyController.bullets.get(i)).active = false;
        }
    }

    public final Monster getController() {
        return this.controller;
    }

    /**
     * Reports only normalGun's transforming state, even when specialMode is on.
     */
    public final boolean hasAmmo() {
        return this.normalGun.isTransforming();
    }

    /**
     * mainAnimation and nameplate must already exist, so this needs initialize() and loadPlane()
     * first; the nameplate is rescaled only when visible.
     */
    @Override
    public final void setScale(float scale) {
        super.setScale(scale);
        this.mainAnimation.setScale(scale);
        if (this.nameplate.isVisible()) {
            this.nameplate.setScale(scale, scale);
            this.nameplate.updateScale();
        }
    }

    /**
     * Starting a stun makes act() remove active bullets within 100 units and skip the hit tests
     * for as long as isStunned holds.
     */
    public final void fire() {

        this.controller.startStun();
    }

    /**
     * Enemies hold their fire while this is true: during a dash the plane neither fires nor takes
     * damage.
     */
    public final boolean isPaused() {
        return this.controller.isCharging();
    }

    /**
     * Feedback of a big explosion: a short vibration of the device (a hit gives 100 ms).
     */
    public final void shake() {
        Gdx.input.vibrate(50);
    }

    /**
     * Starts a charge. While isCharging holds, act() only ticks the charge timer, the weapons stop
     * following the plane, and isPaused reports true.
     */
    public final void cancel() {
        this.controller.startCharge();
    }
}
