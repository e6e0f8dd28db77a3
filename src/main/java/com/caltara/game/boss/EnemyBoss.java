package com.caltara.game.boss;

import com.anim.actor.AnimationActor;
import com.anim.event.AnimationListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.talvodor.core.weapon.missile.Missile;
import com.game.particle.EffManager;
import com.jalnetor.game.guide.TutorialGroup;
import com.caltara.asset.AssetLoader;
import com.caltara.game.GameModeConfig;
import com.caltara.game.PlayerState;
import com.caltara.game.attack.BossCallback;
import com.caltara.game.attack.WaveListener;
import com.caltara.game.attack.Projectile;
import com.caltara.game.attack.WaveSpawner;
import com.caltara.game.data.CheatData;
import com.caltara.game.data.SpriteData;
import com.caltara.game.enemy.EnemyBase;
import com.caltara.game.enemy.HealthBar;
import com.caltara.game.plane.PlaneGroup;
import java.util.Iterator;
import sound.SoundIds;
import sound.SoundPlayer;
import app.ui.AngleUtils;
import app.ui.ScreenMetrics;

/**
 * Boss enemy base — movement, collision checks, health and explosion.
 */
public class EnemyBoss extends EnemyBase implements BossCallback, WaveListener {
	/** Position reached after entry, used as movement baseline. */
	protected float startX = 0.0F;
	/** Position reached after entry, used as movement baseline. */
	protected float startY = 0.0F;
	/** Boss horizontal swing range in pixels. */
	private float moveRadius = 50.0F;
	/** Current swing angle in degrees. */
	private float moveAngle = 90.0F;
	protected int level;
	/** Frames in the attack state before the boss leaves the screen. */
	private int lifeTimer = 180000;
	protected boolean defeated;

	/** Active boss-specific attack controller. */
	public WaveSpawner attackController;
	/** 0 = entering, 1 = attacking, 3 = leaving or exploding. */
	private int state;
	protected AnimationActor spine;
	public AnimationListener listener;
	/** Visible width of the boss spine for hitbox sizing. */
	private float hitWidth;
	/** Visible height of the boss spine for hitbox sizing. */
	private float hitHeight;
	private int bossId;
	private HealthBar bossEffect;
	protected int explodeTimer;
	protected float scale;
	private boolean hurt = false;
	private int hurtState = -1;
	long frameTime;

	/** Centres the hitbox on the boss. */
	private void updateHitRect() {
		// Only moves the rectangle; its size is set at the end of spawn.
		this.bounds.setCenter(this.getX(), this.getY());
	}

	/** Does nothing here; subclasses override. */
	@Override
	public void initialize() {}

	/** The attack controller ends a sequence: the boss goes back to its attack state. */
	@Override
	public final void onWaveFinished() {
		initialize();
	}

	@Override
	public final void onTick(int time) {
		this.attackController.setAllState(time);
	}

	/**
	 * Spawns the boss — configures stats, difficulty scaling, and spine animation.
	 */
	public void spawn(
		int id, int tier, int outX, int outY,
		int inX, int inY, int timeLimit) {

		this.bossId = id;
		this.spine = new AnimationActor((AnimationActor) AssetLoader.bossSpines.get(id));
		this.spine.setAnimation("action_0", true);
		this.spine.setScale(this.getScaleX());
		this.spine.refresh();
		boolean aspectFlag = ScreenMetrics.flagTwo;

		int[] frameSize = (int[]) SpriteData.bossFires.get(id);
		// The rectangle is kept across spawns and created only on the first.
		if (this.bounds == null) {
			this.bounds = new Rectangle();
		}
		this.setPosition((float) outX, (float) outY);
		this.tier = tier;
		this.state = 0;
		this.defeated = false;
		this.explodeTimer = 0;
		this.updateHitRect();

		if (!PlayerState.instance.isPowerEnough()) {
			// Without enough power, health gets an extra scale factor and 1.5x on top of the base
			// product.
			this.health = (int) (PlayerState.instance.getSlotIndex() * CheatData.getBaseX()
				* CheatData.getTableBX(id) * PlayerState.instance.getScaleFactor() * 1.5);
		} else {
			this.health = (int) (PlayerState.instance.getSlotIndex() * CheatData.getBaseX()
				* CheatData.getTableBX(id));
		}

		// Story/hard mode scales boss health independently
		if (PlayerState.instance.getShots() == 1) {
			this.health = (int) (this.health * GameModeConfig.instance.getDifficulty());
		}

		if (!TutorialGroup.finished) {
			// Integer halving while the tutorial is unfinished, e.g. 1001 becomes 500.
			this.health = this.health / 2L;
		}

		// Captured after all scaling, so the health bar starts at exactly 1.
		this.maxHealth = this.health;
		// Truncated to int after division; each later multiplier truncates again.
		this.damage = (int) (PlayerState.instance.getDamageTaken()
			* CheatData.getTableBY(id) / CheatData.getBaseY());
		if (!PlayerState.instance.isPowerEnough()) {
			this.damage = (int) (this.damage * PlayerState.instance.getScaleFactor());
		}
		if (PlayerState.instance.getShots() == 1) {
			this.damage = (int) (this.damage * GameModeConfig.instance.getBossScale());
		}

		this.bossEffect = new HealthBar();
		// Stored as a percentage: 150 gives scale 1.5 and a health bar scale of 4.5.
		this.scale = ((int[]) SpriteData.bossTimes.get(id))[4] / 100.0F;
		this.bossEffect.reset();
		this.bossEffect.scale = this.scale * 3.0F;

		if (this.attackController == null) {
			this.attackController = new WaveSpawner();
		}

		// Tiers past the last path reuse the last one: with 3 paths, tier 5 uses index 2.
		int pathIdx = ((int[][][]) SpriteData.bossPaths.get(id)).length - 1;
		this.attackController.setWeights(((int[][][]) SpriteData.bossPaths.get(id))[
			this.tier <= pathIdx ? this.tier : pathIdx]);
		this.attackController.setMode(0);
		this.attackController.copyFrom((WaveSpawner) SpriteData.bossStats.get(id), this.scale);
		this.attackController.setAllState(1);
		this.attackController.setTimeScale(this.damage);
		this.attackController.setRunning(true);
		// The hitbox is the frame's width and height times scale, centred on the spawn point.
		this.hitWidth = (float) frameSize[2] * this.scale;
		this.hitHeight = (float) frameSize[3] * this.scale;
		this.bounds.set(outX - this.hitWidth / 2.0F,
			outY - this.hitHeight / 2.0F, this.hitWidth, this.hitHeight);
	}

	/**
	 * Applies damage; at zero health the boss starts exploding.
	 */
	@Override
	public void takeDamage(long dmg) {
		this.frameTime = dmg;
		// The base class is told of every hit, even after defeat; health only changes while not
		// defeated.
		super.takeDamage(this.frameTime);
		if (!this.defeated) {
			this.health -= this.frameTime;
			if (this.health <= 0L) {
				// Clamped so the bar never shows a negative fraction; state 3 hands over to
				// explode().
				this.health = 0L;
				this.defeated = true;
				this.state = 3;
			}
			this.bossEffect.setValue((float) this.health / this.maxHealth);
		}
	}

	@Override
	public void act(float delta) {
		Missile missile = null;
		// An invisible boss skips movement, collisions and contact damage entirely.
		if (!this.isVisible()) {
			return;
		} else {
			this.spine.setPosition(this.getX(), this.getY());
			this.spine.act(delta);
			// The hit flag tints red for a single frame, then clears.
			if (this.hit) {
				this.hit = false;
				this.spine.setTint(Color.RED);
			} else {
				this.spine.setTint(Color.WHITE);
			}

			switch(this.state) {
				case 1:
					this.attackController.update(this.getX(), this.getY());
					// A hurt sequence lasts two frames (hurtState 1, then 0) and pauses lifeTimer
					// meanwhile.
					if (this.hurt) {
						switch(this.hurtState) {
							case 0:
								this.hurt = false;
								this.hurtState = -1;
								break;
							case 1:
								this.hurtState = 0;
						}
					} else {
						--this.lifeTimer;
						if (this.lifeTimer < 0) {
							this.clearActions();
							// Leaving also uses state 3, but explode() does nothing unless
							// defeated, so the boss just flies off.
							this.addAction(Actions.moveTo(240.0F, -100.0F, 3.0F, Interpolation.pow2In));
							this.state = 3;
						} else {
							// While the attack controller is drawing and unfinished, the boss
							// holds still instead of moving.
							if (!this.attackController.isFinished()
								&& this.attackController.isDrawing()) {
								this.clearActions();
							} else {
								this.move();
							}
						}
					}
					break;
				case 3:
					this.explode();
			}

			this.updateHitRect();

			// Check player projectile collision with boss hitbox
			Projectile playerBullet = null;
			Iterator playerBullets = PlaneGroup.getPlane().enemyGroup.projectiles.iterator();

			while (playerBullets.hasNext()) {
				Projectile proj = (Projectile) playerBullets.next();
				if (proj.isAlive() && proj.active
					&& this.contains(proj.posX, proj.posY)) {
					if (proj.behavior == 9) {
						// Behaviour 9 deals no damage here; the last unstunned one is stunned after the loop
						if (!proj.isStunned()) {
							playerBullet = proj;
						}
					} else {
						this.takeDamage((long) proj.damage);
						proj.explode();
					}
				}
			}

			if (playerBullet != null && playerBullet.behavior == 9) {
				playerBullet.stun();
			}

			// Check player missile collision
			Iterator missileIt = PlaneGroup.getPlane().effectGroup.missiles.iterator();

			while (missileIt.hasNext()) {
				Missile playerMissile = (Missile) missileIt.next();
				// Mode 4 missiles deal no damage; only the last unhit one seen gets onHit after
				// the loop.
				if (playerMissile.alive
					&& this.overlapsRect(playerMissile.hitbox)) {
					if (playerMissile.mode == 4) {
						if (!playerMissile.isHit()) {
							missile = playerMissile;
						}
					} else if (playerMissile.mode == 2) {
						// Mode 2 missiles hit only while their boost is 0 or less, and start a
						// boost when they do.
						if (playerMissile.boost <= 0) {
							playerMissile.startBoost();
							this.takeDamage((long) playerMissile.count);
						}
					} else {
						this.takeDamage((long) playerMissile.count);
						playerMissile.explode();
					}
				}
			}

			if (missile != null && missile.mode == 4) {
				missile.onHit();
				System.out.println("Enemy_Bomber.isCollisonPlayerMissile()");
			}

			// Check boss collision with player plane
			if (this.state != 0 && !this.defeated
				&& !PlaneGroup.getPlane().getController().active
				&& this.bounds.overlaps(
				PlaneGroup.getPlane().getController().bodyBox)) {
				// Costs half the player's max health every frame of overlap, e.g. 150 max loses
				// 75; never during entry or after defeat.
				PlaneGroup.getPlane().getController().damage(
					-PlaneGroup.getPlane().getController().getMaxHp() * 50 / 100);
			}

			// Takes its full health as damage while on screen and the player's bomb is active
			if (PlaneGroup.getPlane().getController().isCharging()) {
				// Bounds are inclusive: 30 to 450 in x, 30 to 770 in y.
				if (!(this.getX() < 30.0F) && !(this.getX() > 450.0F)
					&& !(this.getY() < 30.0F) && !(this.getY() > 770.0F)) {
					this.takeDamage(this.maxHealth);
				}
			}

			// Keeps the health bar 120 units below the boss.
			this.bossEffect.follow(this.getX(), this.getY() - 120.0F);
			super.act(delta);
			return;
		}
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	@Override
	public final void onHit(long dmg) {
		// Hits are ignored during entry (state 0).
		if (this.state != 0) {
			System.out.println("Enemy_Boss.setHit_rectAtk()");
			this.flagHit(dmg);
			EffManager.showParticleEffect(EffManager.EffType.bz,
				this.getX(), this.getY(), true);
		}
	}

	/** Switches to the attack state. */
	protected final void startAttack() {
		this.state = 1;
	}

	/** Swings the boss horizontally around its start position. Subclasses override. */
	public void move() {
		// 1.5 per call, so 240 calls make a full 360-degree turn; y stays at startY.
		this.moveAngle += 1.5F;
		this.setPosition(AngleUtils.cosComponent(this.moveAngle, this.moveRadius) + this.startX, this.startY + 0.0F);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (this.isVisible()) {
			this.spine.draw(batch, parentAlpha);
			this.bossEffect.draw(batch, parentAlpha);
			super.draw(batch, parentAlpha);
			this.attackController.render(batch,
				(TextureRegion) com.caltara.game.attack.BulletManager.gunfireRegions.first());
		}
	}

	/**
	 * Plays 180 frames of explosion effects on defeat, then hides the boss.
	 */
	protected void explode() {
		if (this.defeated) {
			// One burst every 8 frames gives 22 bursts before the boss is hidden at frame 180.
			if (this.explodeTimer < 180) {
				++this.explodeTimer;
				if (this.explodeTimer % 8 == 0) {
					SoundPlayer.play(SoundIds.s_bz);
					EffManager.showParticleEffect(EffManager.EffType.bz,
						this.getX() + (float) MathUtils.random(-190, 190),
						this.getY() + (float) MathUtils.random(-150, 150), true);
				}
			} else {
				// Hiding stops act(), so the final boom plays only once.
				this.setVisible(false);
				EffManager.showParticleEffect(EffManager.EffType.boom, this.getX(), this.getY(), true);
			}
		}
	}

	// ========== Movement bounds ==========

	/** Leftmost X the boss may move to. */
	protected float getLeftBound() {
		return 100.0F;
	}

	protected float getCenterY() {
		return 380.0F;
	}

	/** Highest Y the boss may move to. */
	protected float getTopBound() {
		return 700.0F;
	}

	/** Lowest Y the boss may move to. */
	protected float getFloorY() {
		// Lets the boss rise at most 20 below its start position.
		return this.startY - 20.0F;
	}
}
