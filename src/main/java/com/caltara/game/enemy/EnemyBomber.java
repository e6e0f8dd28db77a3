/*
 * Runs one bomber enemy from spawn to removal. spawn copies a skeleton, works out health, damage
 * and reward from player and table data, sets up a WaveSpawner and queues a move to the target.
 * When that move ends, a BomberResetTask plays "action_1", and BomberAnimListener switches the
 * state from 0 to 1 when that animation completes. act advances the state (1: fire, sway and count
 * down lifeTimer; 3: fly off), then applies hits from player projectiles, missiles and body
 * contact. Damage goes through takeDamage, which ignores everything in state 0, and on into
 * flagHit, which handles death, score and drops.
 */
package com.caltara.game.enemy;

import com.caltara.game.stage.GameStage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.anim.actor.AnimationActor;
import com.anim.event.AnimationListener;
import com.game.particle.EffManager;
import com.caltara.asset.Atlases;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.caltara.game.GameModeConfig;
import com.caltara.game.attack.BulletManager;
import com.caltara.game.attack.Projectile;
import com.caltara.game.attack.WaveSpawner;
import com.caltara.game.data.CheatData;
import com.caltara.game.data.SpriteData;
import com.caltara.game.GameScreen;
import com.caltara.game.effect.GemTypes;
import com.caltara.game.plane.PlaneGroup;
import com.jalnetor.game.guide.TutorialGroup;
import com.talvodor.core.weapon.missile.Missile;
import sound.SoundIds;
import sound.SoundPlayer;
import app.ui.AngleUtils;
import app.ui.ScreenMetrics;

public final class EnemyBomber extends EnemyBase
{
    /**
     * 0 while entering and immune, 1 while active, 3 while leaving; only spawn sets it back to 0.
     */
    private int state;
    private int stateTimer;
    /**
     * Ticks of active time left, set to 1800 on each spawn; once it drops below 0 the bomber
     * leaves. It does not count down while the player has auto fire on.
     */
    private int lifeTimer;
    /**
     * Passed to decomposeCoins on death to get how many of each of the three gem kinds are
     * dropped.
     */
    private int dropLevel;
    /**
     * Damage of the latest hit handled by flagHit.
     */
    long frameDelta;
    private final float moveRange = 50.0F;
    /**
     * Centre of the sideways sway, set by BomberResetTask from the position where the entry move
     * ended.
     */
    float startX;
    float startY;
    private float angle;
    /**
     * Together with shootPhase this marks a short pass: phase 1, then 0, then shooting ends and
     * the phase returns to -1.
     */
    private boolean shooting;
    private int shootPhase;
    /**
     * Ticks until the next shot pass, checked with a post-decrement, so a value of 60 fires on the
     * 62nd eligible tick; each pass sets it to 300.
     */
    int shootCooldown;
    private int typeIndex;
    /**
     * Size factor from column 4 of bomberTimes, read as a percentage, e.g. 120 gives 1.2; it
     * scales the health bar, the hit box and the shooter.
     */
    private float scale;
    private HealthBar healthBar;
    /**
     * Animation for this bomber, a fresh copy of the atlas template for its type on each spawn.
     */
    AnimationActor skeleton;
    private final String actionName;
    private AnimationListener animListener;
    /**
     * Attack pattern; it is updated only in state 1 but rendered on every visible draw.
     */
    WaveSpawner shooter;
    private float scaledWidth;
    private float scaledHeight;
    /**
     * Drawn over the hit box when ScreenMetrics.flagTwo is set and this is not null.
     */
    TextureRegion hitRegion;
    
    public EnemyBomber() {
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.angle = 90.0f;
        this.shooting = false;
        this.shootPhase = -1;
        this.shootCooldown = 0;
        this.typeIndex = -1;
        this.actionName = "action_1";
    }
    
    /**
     * Keeps the hit box centred on the actor, which is moved by actions and the sway; act calls
     * this after the state step so the hit tests use this tick's position.
     */
    private void syncHitbox() {
        this.bounds.setCenter(this.getX(), this.getY());
    }
    
    /**
     * Also restarts stateTimer; BomberAnimListener calls this to end the entry state.
     */
    final void setState(final int state) {
        this.state = state;
        this.stateTimer = 0;
    }
    
    @Override
	public final void onTick(final int health) {
        this.shooter.setAllState(health);
    }
    
    /**
     * Must run before act or draw, since those use skeleton, shooter and healthBar without null
     * checks.
     */
    public final void spawn(final int typeIndex, final int tier, final int x, final int y, final int targetX, final int targetY, final int moveDuration) {
        this.typeIndex = typeIndex;
        // The previous skeleton is released before it is replaced, so repeated spawns of one
        // object do not keep old copies.
        if (this.skeleton != null) {
            this.skeleton.release();
            this.skeleton = null;
        }
        // Clears any extra drop left from an earlier life; flagHit spawns one only if it was set
        // after this call.
        this.stage = null;
        (this.skeleton = new AnimationActor((AnimationActor)Atlases.enemyAnimations.get(typeIndex))).setAnimation("action_0", true);
        this.skeleton.setScale(this.getScaleX());
        this.skeleton.start();
        // The listener is created once per bomber and reused across spawns.
        if (this.animListener == null) {
            this.animListener = new BomberAnimListener(this);
        }
        this.skeleton.setListener(this.animListener);
        if (this.bounds == null) {
            this.bounds = new Rectangle();
        }
        final boolean flagTwo = ScreenMetrics.flagTwo;
        final int[] array = (int[])SpriteData.bomberFires.get(typeIndex);
        // Provisional box built from the type's offsets; the end of spawn replaces it with one
        // centred on (x, y).
        this.bounds.set(array[0] + x, array[1] + y, array[2], array[3]);
        this.setPosition((float)x, (float)y);
        this.tier = tier;
        this.angle = 90.0f;
        this.state = 0;
        this.lifeTimer = 1800;
        this.clearActions();
        // moveDuration / 60 gives the move time in seconds, e.g. 90 gives 1.5 s. The reset task
        // runs only after the move ends, so the bomber stays immune until then.
        this.addAction(Actions.sequence(Actions.moveTo((float)targetX, (float)targetY, moveDuration / 60.0f, Interpolation.pow2Out), Actions.run(new BomberResetTask(this))));
        this.syncHitbox();
        // Health is slot index × base × type factor, multiplied by the scale factor × 1.5 when
        // isPowerEnough is false; shots mode 1 then multiplies it by the difficulty. Each cast
        // truncates toward zero.
        if (!PlayerState.instance.isPowerEnough()) {
            this.health = (int)(PlayerState.instance.getSlotIndex() * CheatData.getBaseX() * CheatData.getTableAX(this.typeIndex) * PlayerState.instance.getScaleFactor() * 1.5);
        }
        else {
            this.health = (int)(PlayerState.instance.getSlotIndex() * CheatData.getBaseX() * CheatData.getTableAX(this.typeIndex));
        }
        if (PlayerState.instance.getShots() == 1) {
            this.health = (int)(this.health * GameModeConfig.instance.getDifficulty());
        }
        // maxHealth is the amount dealt on a kill by collisions and charging, and the base of
        // takePercentDamage and of the health bar ratio.
        this.maxHealth = this.health;
        // The multiplication comes before the division by getBaseY. The result is then adjusted
        // like health, using getBossScale in shots mode 1.
        this.damage = (int)(PlayerState.instance.getDamageTaken() * CheatData.getTableAY(this.typeIndex) / CheatData.getBaseY());
        if (!PlayerState.instance.isPowerEnough()) {
            this.damage = (int)(this.damage * PlayerState.instance.getScaleFactor());
        }
        if (PlayerState.instance.getShots() == 1) {
            this.damage = (int)(this.damage * GameModeConfig.instance.getBossScale());
        }
        this.scale = ((int[])SpriteData.bomberTimes.get(this.typeIndex))[4] / 100.0f;
        // Score added on death: column 3 of bomberTimes times getHpScale, truncated.
        this.rewardId = (int)(((int[])SpriteData.bomberTimes.get(this.typeIndex))[3] * GameModeConfig.instance.getHpScale());
        if (this.healthBar == null) {
            this.healthBar = new HealthBar();
        }
        // reset also hides the bar until the first hit sets its flash alpha.
        this.healthBar.reset();
        this.healthBar.scale = this.scale;
        if (this.shooter == null) {
            this.shooter = new WaveSpawner();
        }
        // The pattern row is the tier, capped at the last row of the type's table, or at 9 in
        // shots mode 3; e.g. 4 rows and tier 6 give row 3.
        int level = ((int[][][])SpriteData.bomberPaths.get(this.typeIndex)).length - 1;
        if (PlayerState.instance.getShots() == 3) {
            level = 9;
        }
        this.shooter.setWeights(((int[][][])SpriteData.bomberPaths.get(this.typeIndex))[(this.tier <= level) ? this.tier : level]);
        this.shooter.setMode(0);
        this.shooter.copyFrom((WaveSpawner)SpriteData.bomberStats.get(this.typeIndex), this.scale);
        this.shooter.setLevel(this.tier);
        this.shooter.setTimeScale(this.damage);
        this.shooter.setRunning(true);
        this.scaledWidth = (float)array[2] * this.scale;
        this.scaledHeight = (float)array[3] * this.scale;
        // Final hit box uses the scaled size centred on (x, y): width 80 at scale 1.2 gives 96,
        // spanning x - 48 to x + 48.
        this.bounds.set(x - this.scaledWidth / 2.0f, y - this.scaledHeight / 2.0f, this.scaledWidth, this.scaledHeight);
        this.setVisible(true);
    }
    
    /**
     * Every damage source in act comes through here. Nothing lands during entry (state 0) or while
     * TutorialGroup is running and not finished; otherwise flagHit applies the damage.
     */
    @Override
	public final void takeDamage(final long n) {
        if (this.state != 0 && (com.jalnetor.game.guide.TutorialGroup.finished || !com.jalnetor.game.guide.TutorialGroup.getInstance().isRunning())) {
            this.flagHit(n);
        }
    }
    
    /**
     * Runs once per tick while the bomber is visible. The state step comes first, then hit box
     * sync, projectile and missile hits, the charge check, off-screen removal and body collision,
     * so every hit test uses the position set this tick.
     */
    @Override
	public final void act(final float n) {
        if (!this.isVisible()) {
            return;
        }
        // The skeleton follows the actor before it acts, because the actor's position comes from
        // actions and the sway.
        this.skeleton.setPosition(this.getX(), this.getY());
        this.skeleton.act(n);
        // The hit flag is consumed here, so the red tint lasts one tick per hit.
        if (this.hit) {
            this.hit = false;
            this.skeleton.setTint(Color.RED);
        }
        else {
            this.skeleton.setTint(Color.WHITE);
        }
        switch (this.state) {
            case 1: {
                // The pattern stays frozen during the tutorial until step 14.
                if (com.jalnetor.game.guide.TutorialGroup.finished || com.jalnetor.game.guide.TutorialGroup.getInstance().getStep() >= 14) {
                    this.shooter.update(this.getX(), this.getY());
                }
                // During a shot pass the life timer, the cooldown and the sway all pause; the pass
                // lasts two ticks.
                if (this.shooting) {
                    switch (this.shootPhase) {
                        case 0: {
                            this.shooting = false;
                            this.shootPhase = -1;
                            break;
                        }
                        case 1: {
                            this.shootPhase = 0;
                            break;
                        }
                    }
                }
                else {
                    // Auto fire stops the life timer, so the bomber never leaves by timeout while
                    // auto fire stays on.
                    if (!PlayerState.instance.isAutoFire()) {
                        --this.lifeTimer;
                    }
                    if (this.lifeTimer < 0) {
                        this.clearActions();
                        // Leaving means flying to (240, -100) over 3 seconds with acceleration;
                        // state 3 hides the bomber once y < -80.
                        this.addAction(Actions.moveTo(240.0f, -100.0f, 3.0f, Interpolation.pow2In));
                        this.setState(3);
                        break;
                    }
                    if (this.shootCooldown-- < 0) {
                        this.shootPhase = 1;
                        this.shooting = true;
                        this.shootCooldown = 300;
                        break;
                    }
                    // The bomber holds still while the shooter reports drawing and not finished.
                    // Otherwise angle grows 1.5 per tick, and the offset is rounded to hundredths
                    // and then integer-divided by 100, so x moves in whole units, e.g. 37.456
                    // becomes 3746 and then 37.
                    if (this.shooter.isFinished() || !this.shooter.isDrawing()) {
                        this.angle += 1.5f;
                        // sway sideways around the position reached after the entry move
                        this.setPosition(Math.round(AngleUtils.cosComponent(this.angle, 50.0f) * 100.0f) / 100 + this.startX, 0.0f + this.startY);
                        break;
                    }
                    break;
                }
                break;
            }
            // Hidden once below y -80, before the move would end at -100.
            case 3: {
                if (this.getY() < -80.0f) {
                    this.setVisible(false);
                    break;
                }
                break;
            }
        }
        this.syncHitbox();
        // Only one behavior-9 projectile, the last overlapping one that is not stunned, gets
        // stunned per tick, after the loop. Every other overlapping live projectile deals its
        // damage and explodes.
        Projectile projectile = null;
        for (final Projectile projectile2 : (Iterable<Projectile>)PlaneGroup.getPlane().enemyGroup.projectiles) {
            if (projectile2.isAlive() && projectile2.active && this.contains(projectile2.posX, projectile2.posY)) {
                if (projectile2.behavior == 9) {
                    if (projectile2.isStunned()) {
                        continue;
                    }
                    projectile = projectile2;
                }
                else {
                    this.takeDamage((long)projectile2.damage);
                    projectile2.explode();
                }
            }
        }
        if (projectile != null && projectile.behavior == 9) {
            projectile.stun();
        }
        // Among mode-4 missiles not yet hit, only the last overlapping one gets onHit after the
        // loop. A mode-2 missile hits once when it is not boosting and then starts its boost; any
        // other mode deals its count and explodes.
        Missile missile = null;
        for (final Missile missile2 : (Iterable<Missile>)PlaneGroup.getPlane().effectGroup.missiles) {
            if (missile2.alive && this.overlapsRect(missile2.hitbox)) {
                if (missile2.mode == 4) {
                    if (missile2.isHit()) {
                        continue;
                    }
                    missile = missile2;
                }
                else if (missile2.mode == 2) {
                    if (missile2.boost > 0) {
                        continue;
                    }
                    missile2.startBoost();
                    this.takeDamage((long)missile2.count);
                }
                else {
                    this.takeDamage((long)missile2.count);
                    missile2.explode();
                }
            }
        }
        if (missile != null && missile.mode == 4) {
            missile.onHit();
            System.out.println("Enemy_Bomber.isCollisonPlayerMissile()");
        }
        // The bar sits 50 units below the bomber; follow also advances its fade.
        this.healthBar.follow(this.getX(), this.getY() - 50.0f);
        // While the player is active and the bomber is inside 30..450 by 30..770, its full health
        // is dealt as damage each tick, as for the other enemies; takeDamage still ignores it
        // during entry.
        if (PlaneGroup.getPlane().getController().isCharging() && this.getX() >= 30.0f && this.getX() <= 450.0f && this.getY() >= 30.0f && this.getY() <= 770.0f) {
            this.takeDamage(this.maxHealth);
        }
        // There is no upper bound, so a bomber above the screen is kept; leaving past the left,
        // right or bottom hides it.
        if (this.getX() < -100.0f || this.getX() > 580.0f || this.getY() < -100.0f) {
            this.setVisible(false);
        }
        // Body collisions count only in state 1.
        if (this.state == 1) {
            // A stunned player who touches the bomber destroys it, and no player damage is applied
            // in this branch.
            if (PlaneGroup.getPlane().getController().isStunned()) {
                if (PlaneGroup.getPlane().collidesWith(this.bounds)) {
                    this.takeDamage(this.maxHealth);
                }
            }
            else if (com.jalnetor.game.guide.TutorialGroup.finished && this.bounds.overlaps(PlaneGroup.getPlane().getController().bodyBox)) {
                // The player's damage call gets minus a quarter of max HP, multiplied first: maxHp
                // 400 gives -100. The bomber then takes its full health, subject to the gate in
                // takeDamage.
                PlaneGroup.getPlane().getController().damage(-PlaneGroup.getPlane().getController().getMaxHp() * 25 / 100);
                this.takeDamage(this.maxHealth);
            }
        }
        super.act(n);
    }
    
    /**
     * spawn leaves dropLevel untouched, so a value carries over to later spawns unless it is set
     * again.
     */
    public final void setDropLevel(final int dropLevel) {
        this.dropLevel = dropLevel;
    }
    
    /**
     * Unlike takeDamage, only the entry state blocks this; the tutorial gate is skipped, and a
     * burst effect shows on each hit.
     */
    @Override
	public final void onHit(final long n) {
        if (this.state != 0) {
            System.out.println("Enemy_Bomber.setHit_rectAtk()");
            this.flagHit(n);
            EffManager.showParticleEffect(EffManager.EffType.bz, this.getX(), this.getY(), true);
        }
    }
    
    /**
     * Percent of maxHealth in long arithmetic, e.g. 20 of 500 gives 100; it still passes the gate
     * in takeDamage.
     */
    @Override
	public final void takePercentDamage(final int n) {
        this.takeDamage(n * this.maxHealth / 100L);
    }
    
    /**
     * Hits are ignored once health is 0, so the death steps run at most once per spawn.
     */
    @Override
	public final void flagHit(final long n) {
        if (this.health > 0L) {
            super.takeDamage(this.frameDelta = n);
            this.health -= this.frameDelta;
            if (this.health <= 0L) {
                this.health = 0L;
                SoundPlayer.play(SoundIds.s_bz_s);
                EffManager.showParticleEffect(EffManager.EffType.bz, this.getX(), this.getY(), true);
                ++ScoreCounter.instance.killStreak;
                ScoreCounter.instance.addScore(this.rewardId);
                this.setVisible(false);
                if (!PlaneGroup.getPlane().getController().isDead()) {
                    // Drops happen only while the player is alive: decomposeCoins gives counts for
                    // gem0, gem1 and gem2, then the extra item spawns unless it is the hp item in
                    // shots mode 3.
                    final int[] decomposeCoins = this.decomposeCoins(this.dropLevel);
                    for (int i = 0; i < decomposeCoins[0]; ++i) {
                        GameStage.instance.layer.spawn(GemTypes.gem0, 0, this.getX(), this.getY());
                    }
                    for (int j = 0; j < decomposeCoins[1]; ++j) {
                        GameStage.instance.layer.spawn(GemTypes.gem1, 0, this.getX(), this.getY());
                    }
                    for (int k = 0; k < decomposeCoins[2]; ++k) {
                        GameStage.instance.layer.spawn(GemTypes.gem2, 0, this.getX(), this.getY());
                    }
                    if (this.stage != null && (PlayerState.instance.getShots() != 3 || this.stage != GemTypes.hp)) {
                        GameStage.instance.layer.spawn(this.stage, 3, this.getX(), this.getY());
                    }
                }
                // The shake and the fire-level handling run even when the player is dead.
                GameScreen.instance.startShake(5);
                // In shots modes 0 and 1, a kill during tutorial step 18, or otherwise while
                // isStopped holds, lowers the fire level by one and spawns a box, but only when
                // the fire level is above 0.
                if (PlayerState.instance.getShots() == 0 || PlayerState.instance.getShots() == 1) {
                    if (!com.jalnetor.game.guide.TutorialGroup.finished && com.jalnetor.game.guide.TutorialGroup.getInstance().isStep(18)) {
                        if (PlayerState.instance.getFireLevel() > 0) {
                            PlayerState.instance.setFireLevel(PlayerState.instance.getFireLevel() - 1);
                            GameStage.instance.layer.spawn(GemTypes.box, 3, this.getX(), this.getY());
                        }
                    }
                    else if (PlayerState.instance.isStopped() && PlayerState.instance.getFireLevel() > 0) {
                        PlayerState.instance.setFireLevel(PlayerState.instance.getFireLevel() - 1);
                        GameStage.instance.layer.spawn(GemTypes.box, 3, this.getX(), this.getY());
                    }
                }
            }
            // Updated on every hit, fatal ones included; at 0 the fill shrinks to its minimum
            // width of 1.
            this.healthBar.setValue((float)this.health / this.maxHealth);
        }
    }
    
    /**
     * The shooter is drawn after the body and health bar, so its output appears on top.
     */
    @Override
	public final void draw(final Batch batch, final float n) {
        if (!this.isVisible()) {
            return;
        }
        if (0.0f <= this.getX() && 480.0f >= this.getX() && 800.0f <= this.getY() && 800.0f >= this.getY()) {
            this.shooter.render(batch, (TextureRegion)BulletManager.gunfireRegions.first());
        }
        else {
            this.skeleton.draw(batch, n);
            this.healthBar.draw(batch, n);
            if (ScreenMetrics.flagTwo && this.hitRegion != null) {
                batch.draw(this.hitRegion, this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
            }
            this.shooter.render(batch, (TextureRegion)BulletManager.gunfireRegions.first());
        }
    }
}
