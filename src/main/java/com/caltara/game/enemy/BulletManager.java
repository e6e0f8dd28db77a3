/*
 * Keeps the live enemy-side objects of a round in typed lists and runs them all as one scene2d
 * Actor. Each spawn method takes an object from its pool, or creates a boss with new, sets it up
 * and appends it to its list. Once per frame, act updates every list, drops entries that went
 * invisible or dead, then ticks the helper spawners and round manager. The damage and lookup
 * methods sweep the same lists to hit or pick targets. initialize must run before the other
 * instance methods, because it creates the lists, pools and helpers that loadTextures then starts.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.game.particle.EffManager;
import com.d.a.a.missile.Missile;
import com.caltara.asset.Atlases;
import com.caltara.game.GameModeConfig;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerState;
import com.caltara.game.attack.Projectile;
import com.caltara.game.effect.GemTypes;
import com.caltara.game.boss.Boss2;
import com.caltara.game.boss.Boss3;
import com.caltara.game.boss.BossActor;
import com.caltara.game.boss.EnemyBoss;
import com.caltara.game.boss.MiniBossActor;
import com.caltara.game.boss.WarshipBoss;
import com.caltara.game.fish.EatingFish;
import com.caltara.game.fish.SlidingItem;
import com.caltara.game.funnel.FunnelSpawner;
import java.util.Iterator;

public final class BulletManager extends Actor implements Disposable {
	/** The most recently created manager. */
	public static BulletManager instance;

	/**
	 * Shared by every manager and filled once by loadTextures with 25 region arrays, indexed 0 to
	 * 24.
	 */
	public static Array mazeRegions;

	/**
	 * Holds 8 region arrays and is filled in the same branch as mazeRegions, so it is only set
	 * while mazeRegions is still null.
	 */
	public static Array clampRegions;

	/**
	 * Looked up again on every loadTextures call, like missileRegions and both warning regions.
	 */
	public static TextureRegion lineRegion;

	public static TextureRegion warningRegion;

	/**
	 * Set to true by the static block; while false, act skips the whole frame, helper updates
	 * included.
	 */
	public static boolean enabled;

	public static Array missileRegions;

	public static Array dlRegions;

	public static TextureRegion dl1Region;

	public static Array enemyRegions;

	public static Array stoneRegions;

	public static TextureRegion warningRegionSecond;

	/**
	 * Builds SmallEnemy objects for spawnMissile; act frees them back once they turn invisible.
	 */
	private com.badlogic.gdx.utils.Pool missilePool;

	/**
	 * A PlayerBulletPool that builds EnemyFlyer objects; spawnRain takes from it and the results
	 * go into the bosses list.
	 */
	private com.badlogic.gdx.utils.Pool enemyPool;

	/**
	 * Builds EnemyStone objects for spawnBlob, which are kept in enemyShots.
	 */
	private com.badlogic.gdx.utils.Pool enemyShotPool;

	/**
	 * Builds EnemyBomber objects for spawnEnemyShot, which are kept in enemies.
	 */
	private com.badlogic.gdx.utils.Pool bulletPool;

	/**
	 * Builds WarningMarker objects for spawnOrb; act frees each one when isActive turns false.
	 */
	private com.badlogic.gdx.utils.Pool orbPool;

	/**
	 * Builds EatingFish objects for spawnLaser; act frees each one when isAlive turns false.
	 */
	private com.badlogic.gdx.utils.Pool laserPool;

	/**
	 * Builds SlidingItem objects for spawnBeam.
	 */
	private com.badlogic.gdx.utils.Pool beamPool;

	/**
	 * Created in initialize, started in loadTextures and updated at the end of each active act.
	 */
	public BulletPattern playerControl;

	public RainSpawner enemySpawner;

	public FunnelSpawner particles;

	/**
	 * Holds the bosses from spawnBullet, which are created with new rather than taken from a pool,
	 * so act only disposes them when they go.
	 */
	private Array playerBullets;

	/**
	 * EnemyBomber entries added by spawnEnemyShot.
	 */
	private Array enemies;

	/**
	 * EnemyFlyer entries added by spawnRain.
	 */
	private Array bosses;

	private Array orbs;

	private Array missiles;

	private Array enemyShots;

	private Array lasers;

	private Array beams;

	/**
	 * Reset on every initialize call; getWaveScore and isWaveDone read from it.
	 */
	private RoundManager waveManager;

	/**
	 * Last value passed to setLevelAll; each new boss, missile and bomber gets it through onTick,
	 * so late spawns match entries that already exist.
	 */
	private int level;

	static {
		enabled = true;
	}

	/**
	 * Only candidates is built here; the lists, pools and helpers stay null until initialize.
	 */
	public BulletManager() {
		candidates = new Array<Integer>();

		// Each construction replaces the static instance, so it points at the newest manager.
		BulletManager.instance = this;
	}

	public static void reset() {
	}
	
	/**
	 * Scans missiles, enemyShots, bosses, enemies and playerBullets in that order, skips invisible
	 * entries, and returns the one nearest to (x, y), or null if none is visible.
	 */
	public final EnemyBase findNearestTarget(final float x, final float y) {
		Object results = null;
		// Starts far above any distance on screen, so the first visible entry always replaces it.
		int diff = 99999999;
		int d;
		Object actor;
		if (this.missiles.size > 0) {
			Object nearest = null;
			d = 99999999;

			Iterator iterator = this.missiles.iterator();

			while (iterator.hasNext()) {
				actor = iterator.next();
				if (((EnemyBase) actor).isVisible()) {
					float dx = x - ((EnemyBase) actor).getX();
					float dy = y - ((EnemyBase) actor).getY();
					// The distance is truncated to an int, so 10.2 and 10.9 both count as 10.
					int len = (int) Vector2.len(dx, dy);
					// Because the test is strict, a tie keeps the earlier entry; with the
					// truncation, an entry at 10.9 found first beats one at 10.2 found later.
					if (d > len) {
						d = len;
						nearest = actor;
					}
				}
			}

			if (nearest != null) {
				results = nearest;
				diff = d;
			}
		}

		if (this.enemyShots.size > 0) {
			Iterator iterator = this.enemyShots.iterator();

			while (iterator.hasNext()) {
				Object obj = iterator.next();
				if (((EnemyBase) obj).isVisible()) {
					float dx = x - ((EnemyBase) obj).getX();
					float dy = y - ((EnemyBase) obj).getY();
					d = (int) Vector2.len(dx, dy);
					if (diff > d) {
						results = obj;
						diff = d;
					}
				}
			}
		}

		if (this.bosses.size > 0) {
			Iterator iterator = this.bosses.iterator();

			while (iterator.hasNext()) {
				actor = iterator.next();
				if (((EnemyFlyer) ((EnemyFlyer) actor)).isVisible()) {

					float dx = x - ((EnemyFlyer) ((EnemyFlyer) actor)).getX();
					float dy = y - ((EnemyFlyer) ((EnemyFlyer) actor)).getY();
					d = (int) Vector2.len(dx, dy);
					if (diff > d) {
						results = actor;
						diff = d;
					}
				}
			}
		}

		if (this.enemies.size > 0) {
			Iterator iterator = this.enemies.iterator();

			while (iterator.hasNext()) {
				actor = iterator.next();
				if (((EnemyBase) ((EnemyBomber) actor)).isVisible()) {

					float dx = x - ((EnemyBase) ((EnemyBomber) actor)).getX();
					float dy = y - ((EnemyBase) ((EnemyBomber) actor)).getY();
					d = (int) Vector2.len(dx, dy);
					if (diff > d) {
						results = actor;
						diff = d;
					}
				}
			}
		}

		if (this.playerBullets.size > 0) {
			Iterator iterator = this.playerBullets.iterator();

			while (iterator.hasNext()) {
				actor = iterator.next();
				if (((EnemyBase) actor).isVisible()) {
					float dx = x - ((EnemyBase) ((EnemyBase) actor)).getX();
					float dy = y - ((EnemyBase) ((EnemyBase) actor)).getY();
					d = (int) Vector2.len(dx, dy);
					if (diff > d) {
						results = actor;
						diff = d;
					}
				}
			}
		}

		return (EnemyBase) results;
	}

	/**
	 * Each list, pool and helper is created once, on the first call; later calls only clear the
	 * lists, so a new round reuses the existing pools.
	 */
	public final void initialize() {
		if (this.missiles == null) {
			this.missiles = new Array();
		}

		this.missiles.clear();
		if (this.enemyShots == null) {
			this.enemyShots = new Array();
		}

		this.enemyShots.clear();
		if (this.enemies == null) {
			this.enemies = new Array();
		}

		this.enemies.clear();
		if (this.playerBullets == null) {
			this.playerBullets = new Array();
		}

		this.playerBullets.clear();
		if (this.bosses == null) {
			this.bosses = new Array();
		}

		this.bosses.clear();
		if (this.orbs == null) {
			this.orbs = new Array();
		}

		this.orbs.clear();
		if (this.lasers == null) {
			this.lasers = new Array();
		}

		this.lasers.clear();
		if (this.beams == null) {
			this.beams = new Array();
		}

		this.beams.clear();
		if (this.laserPool == null) {
			this.laserPool = new LaserPool(this);
		}

		if (this.beamPool == null) {
			this.beamPool = new BeamPool(this);
		}

		if (this.bulletPool == null) {
			this.bulletPool = new BulletPool(this);
		}

		if (this.enemyPool == null) {
			this.enemyPool = new PlayerBulletPool(this);
		}

		if (this.missilePool == null) {
			this.missilePool = new MissilePool(this);
		}

		if (this.enemyShotPool == null) {
			this.enemyShotPool = new EnemyShotPool(this);
		}

		if (this.orbPool == null) {
			this.orbPool = new OrbPool(this);
		}

		if (this.playerControl == null) {
			this.playerControl = new BulletPattern();
		}

		if (this.enemySpawner == null) {
			this.enemySpawner = new RainSpawner();
		}

		if (this.waveManager == null) {
			this.waveManager = new RoundManager();
		}

		// Runs on every call, not just the first, so each round starts with a fresh wave state.
		this.waveManager.reset();
		if (this.particles == null) {
			this.particles = new FunnelSpawner();
		}

		// Also runs on every call, after particles is sure to exist.
		this.particles.ensurePool();
	}

	/**
	 * Passes the stage number straight to the particles spawner.
	 */
	public final void setStage(final int s) {
		this.particles.spawnWave(s);
	}

	/**
	 * The orb keeps both arguments through start and is drawn last in draw, above all other lists.
	 */
	public final void spawnOrb(final int type, final int speed) {
		WarningMarker orb = (WarningMarker) this.orbPool.obtain();
		orb.start(type, speed);
		this.orbs.add(orb);
	}

	public final void spawnLaser(final int x, final int y, final int typeIndex) {
		EatingFish laser = (EatingFish) this.laserPool.obtain();
		laser.init(x, y, typeIndex);
		this.lasers.add(laser);
	}

	public final void spawnBullet(final int type, final int x, final int y, final int health) {
		Object boss;
		
		// The boss class depends on the type; unknown types use the generic boss.
		if (type == 0) {
			boss = new BossActor();
		} else if (type == 1) {
			boss = new MiniBossActor();
		} else if (type == 2) {
			boss = new Boss2();
		}  else if (type == 3) {
			boss = new Boss3();
		} else if (type == 4) {
			boss = new WarshipBoss();
		} else {
			boss = new EnemyBoss();
		}

		((EnemyBoss) boss).spawn(type, x, 240, 900, 240, 600, y);
		((EnemyBoss) boss).onTick(this.level);
		((EnemyBoss) boss).setLevel((int) ((float) health * GameModeConfig.instance.getHpScale()));
		// Added to playerBullets with no pool behind it, unlike the other spawns.
		this.playerBullets.add(boss);
	}

	public final void spawnMissile(final int type, final int mode, final int x, final int y, final float target,
			final GemTypes stage, final int speed) {
		SmallEnemy missile = (SmallEnemy) this.missilePool.obtain();
		missile.init(type, mode, x, y);
		missile.onTick(this.level);
		missile.setStage(stage);
		// Only mode 15 reads target, as the missile's angle; every other mode ignores it.
		if (mode == 15) {
			missile.setAngle(target);
		}

		// The speed argument is passed on as the fire delay.
		missile.setFireDelay(speed);
		this.missiles.add(missile);
	}

	/**
	 * Drops one falling normal enemy of a rain row {type, x, y}: x is shifted by the rain's slot
	 * offset and y counts up from the top edge.
	 */
	public final void spawnRain(final int[] row, final int offset, final float speed) {
		EnemyFlyer flyer = (EnemyFlyer) this.enemyPool.obtain();
		// For a row {2, 100, 50} and offset 30, this calls init(2, 130, 850, speed).
		flyer.init(row[0], row[1] + offset, 800 + row[2], speed);
		this.bosses.add(flyer);
	}

	public final void spawnBlob(final int x, final int y, final int width, final int height, final int sprite) {
		EnemyStone blob = (EnemyStone) this.enemyShotPool.obtain();
		blob.spawn(x, y, width, height, sprite);
		this.enemyShots.add(blob);
	}

	/**
	 * behavior picks a row of RoundData.bomberLimits and type picks a row of bomberBonuses; an
	 * index outside either table throws ArrayIndexOutOfBoundsException.
	 */
	public final void spawnEnemyShot(final int x, final int y, final int behavior, final int type, final int lifetime,
			final int spawnLevel, final int firepower) {
		EnemyBomber bomber = (EnemyBomber) this.bulletPool.obtain();
		bomber.spawn(x, y, RoundData.bomberLimits[behavior][0], RoundData.bomberLimits[behavior][1],
				RoundData.bomberBonuses[type][0], RoundData.bomberBonuses[type][1],
				(int) ((float) lifetime * GameModeConfig.instance.getMoveSpeed()));
		bomber.onTick(this.level);
		bomber.setDropLevel((int) ((float) spawnLevel * GameModeConfig.instance.getHpScale()));
		// firepower picks the drop: 0 and 1 give the two bullet levels and 3 gives hudun; any
		// other value clears it to null.
		if (firepower == 0) {
			bomber.setStage(GemTypes.bulletlv2);
		} else if (firepower == 1) {
			bomber.setStage(GemTypes.bulletlvMax);
		} else if (firepower == 2) {
			// When the player's shot count is 2, there is no setStage call, so the bomber keeps
			// whatever stage object it already holds.
			if (PlayerState.instance.getShots() != 2) {
				bomber.setStage(GemTypes.hp);
			}
		} else if (firepower == 3) {
			bomber.setStage(GemTypes.hudun);
		} else {
			bomber.setStage((GemTypes) null);
		}

		this.enemies.add(bomber);
	}

	/**
	 * Every entry in enemies, missiles, enemyShots and playerBullets whose position is near the
	 * shot takes shot.damage as a long; bosses entries are not checked, and neither is visibility.
	 */
	public final void applyArea(final Projectile shot) {
		Iterator iterator;
		EnemyBase enemy;
		if (this.enemies != null) {
			iterator = this.enemies.iterator();

			while (iterator.hasNext()) {
				enemy = (EnemyBase) iterator.next();
				if (shot.isNear(enemy.getX(), enemy.getY())) {
					enemy.takeDamage((long) shot.damage);
				}
			}
		}

		if (this.missiles != null) {
			iterator = this.missiles.iterator();

			while (iterator.hasNext()) {
				enemy = (EnemyBase) iterator.next();
				if (shot.isNear(enemy.getX(), enemy.getY())) {
					enemy.takeDamage((long) shot.damage);
				}
			}
		}

		if (this.enemyShots != null) {
			iterator = this.enemyShots.iterator();

			while (iterator.hasNext()) {
				enemy = (EnemyBase) iterator.next();
				if (shot.isNear(enemy.getX(), enemy.getY())) {
					enemy.takeDamage((long) shot.damage);
				}
			}
		}

		if (this.playerBullets != null) {
			iterator = this.playerBullets.iterator();

			while (iterator.hasNext()) {
				enemy = (EnemyBase) iterator.next();
				if (shot.isNear(enemy.getX(), enemy.getY())) {
					enemy.takeDamage((long) shot.damage);
				}
			}
		}

	}

	/**
	 * Every enemyShots entry other than hitEnemy that is strictly within 150 units of (hitX, hitY)
	 * explodes; an entry at exactly 150 does not.
	 */
	public final void repelFrom(final EnemyBase hitEnemy, final float hitX, final float hitY) {
		for (int i = 0; i < this.enemyShots.size; ++i) {
			EnemyBase enemy = (EnemyBase) this.enemyShots.get(i);
			if (!hitEnemy.equals(enemy)) {
				float d = Vector2.len(hitX - enemy.getX(), hitY - enemy.getY());
				if (d < 150.0F) {
					((EnemyStone) enemy).explode();
				}
			}
		}

	}

	/**
	 * Each of the five enemy lists is checked against the rectangle, with no null guard, so
	 * initialize must have run; the slash sound plays at most once per call, however many entries
	 * were hit.
	 */
	public final void applyDamageInRect(final Rectangle area, final int damage) {
		boolean isHitted = false;
		
		for (Object object: this.enemies) {
			EnemyBomber enemy = (EnemyBomber) object;
			if (enemy.overlapsRect(area)) {
				enemy.onHit(damage);
				isHitted = true;
			}
		}

		for (Object object : this.missiles) {
			SmallEnemy missile = (SmallEnemy) object;
			if (missile.overlapsRect(area)) {
				missile.onHit(damage);
				isHitted = true;
			}
		}

		for (Object object : this.bosses) {
			EnemyFlyer boss = (EnemyFlyer) object;
			if (boss.overlapsRect(area)) {
				boss.onHit(damage);
				isHitted = true;
			}
		}

		for (Object object : this.playerBullets) {
			EnemyBoss enemyBoss = (EnemyBoss) object;
			if (enemyBoss.overlapsRect(area)) {
				enemyBoss.onHit(damage);
				isHitted = true;
			}
		}

		for (Object object : this.enemyShots) {
			EnemyBase shot = (EnemyBase) object;
			if (shot.overlapsRect(area)) {
				shot.onHit(damage);
				isHitted = true;
			}
		}
		
		if (isHitted) {
			sound.SoundPlayer.play(sound.SoundIds.sound_ingame_fighter_slash);
		}

	}

	/**
	 * Damage equals missile.getDuration(); enemies, missiles, enemyShots and playerBullets are
	 * checked, and bosses are not.
	 */
	public final void applyHit(final Missile missile) {
		boolean hit = false;
		Iterator iterator;
		if (this.enemies != null) {
			iterator = this.enemies.iterator();

			while (iterator.hasNext()) {
				EnemyBomber enemy = (EnemyBomber) iterator.next();
				if (missile.collidesWith(enemy.bounds)) {
					enemy.takeDamage((long) missile.getDuration());
					EffManager.showParticleEffect(EffManager.EffType.missile, missile.getX(), enemy.getY(), true);
					hit = true;
				}
			}
		}

		if (this.missiles != null) {
			iterator = this.missiles.iterator();

			while (iterator.hasNext()) {
				SmallEnemy smallTarget = (SmallEnemy) iterator.next();
				if (missile.collidesWith(smallTarget.bounds)) {
					smallTarget.takeDamage((long) missile.getDuration());
					EffManager.showParticleEffect(EffManager.EffType.missile, missile.getX(), smallTarget.getY(), true);
					hit = true;
				}
			}
		}

		if (this.enemyShots != null) {
			for (int i = 0; i < this.enemyShots.size; ++i) {
				EnemyStone shot = (EnemyStone) this.enemyShots.get(i);
				// Collision is tested first, and an invisible stone is skipped even if its bounds
				// overlap.
				if (missile.collidesWith(((EnemyBase) shot).bounds) && shot.isVisible()) {
					shot.takeDamage((long) missile.getDuration());
					EffManager.showParticleEffect(EffManager.EffType.missile, missile.getX(),
							((EnemyBase) shot).getY(), true);
					hit = true;
				}
			}
		}

		if (this.playerBullets != null) {
			iterator = this.playerBullets.iterator();

			while (iterator.hasNext()) {
				EnemyBase player = (EnemyBase) iterator.next();
				if (missile.collidesWith(player.bounds)) {
					player.takeDamage((long) missile.getDuration());
					EffManager.showParticleEffect(EffManager.EffType.missile, missile.getX(), player.getY(), true);
					hit = true;
				}
			}
		}

		// The missile is released after every list has been scanned, so one missile can hit
		// several targets in a single call.
		if (hit) {
			missile.release();
		}

	}

	/**
	 * Deals missile.count to every entry near the missile in enemies, missiles, enemyShots and
	 * playerBullets, then explodes the missile even if nothing was in range.
	 */
	public final void applyExplosion(final com.talvodor.core.weapon.missile.Missile missile) {
		if (this.enemies != null) {
			Iterator iterator = this.enemies.iterator();

			while (iterator.hasNext()) {
				EnemyBomber enemy = (EnemyBomber) iterator.next();
				if (missile.isNear(enemy.getX(), enemy.getY())) {
					enemy.takeDamage((long) missile.count);
				}
			}
		}

		Iterator explodeIterator;
		if (this.missiles != null) {
			explodeIterator = this.missiles.iterator();

			while (explodeIterator.hasNext()) {
				SmallEnemy smallTarget = (SmallEnemy) explodeIterator.next();
				if (missile.isNear(smallTarget.getX(), smallTarget.getY())) {
					smallTarget.takeDamage((long) missile.count);
				}
			}
		}

		if (this.enemyShots != null) {
			explodeIterator = this.enemyShots.iterator();

			while (explodeIterator.hasNext()) {
				EnemyBase shot = (EnemyBase) explodeIterator.next();
				if (missile.isNear(shot.getX(), shot.getY())) {
					shot.takeDamage((long) missile.count);
				}
			}
		}

		if (this.playerBullets != null) {
			explodeIterator = this.playerBullets.iterator();

			while (explodeIterator.hasNext()) {
				EnemyBase player = (EnemyBase) explodeIterator.next();
				if (missile.isNear(player.getX(), player.getY())) {
					player.takeDamage((long) missile.count);
				}
			}
		}

		missile.explode();
	}

	@Override
	public final void act(final float delta) {
		if (!GameScreen.paused && enabled) {
			int i;
			int amount;
			// Each loop reads the size into amount before it starts, so entries appended during
			// the loop are first updated next frame; a removal decrements both i and amount so the
			// entry shifted into slot i is still handled this frame.
			Object obj;
			// Each list updates its entries and drops the ones that are no longer active.
			for (amount = this.enemies.size, i = 0; i < amount; ++i) {
				((EnemyBase) ((EnemyBomber) this.enemies.get(i))).act(delta);
				if (!((EnemyBase) ((EnemyBomber) this.enemies.get(i))).isVisible()) {
					// The entry is freed and disposed while it still sits at index i, and only
					// then removed from the list.
					this.bulletPool.free((EnemyBomber) this.enemies.get(i));
					((EnemyBase) ((EnemyBomber) this.enemies.get(i))).dispose();
					this.enemies.removeIndex(i);
					--i;
					--amount;
				}
			}

			for (amount = this.missiles.size, i = 0; i < amount; ++i) {
				((EnemyBase) ((SmallEnemy) this.missiles.get(i))).act(delta);
				if (!((EnemyBase) ((SmallEnemy) this.missiles.get(i))).isVisible()) {
					this.missilePool.free((SmallEnemy) this.missiles.get(i));
					((EnemyBase) ((SmallEnemy) this.missiles.get(i))).dispose();
					this.missiles.removeIndex(i);
					--i;
					--amount;
				}
			}

			for (amount = this.bosses.size, i = 0; i < amount; ++i) {
				((EnemyFlyer) this.bosses.get(i)).act(delta);
				if (!((EnemyFlyer) this.bosses.get(i)).isVisible()) {
					this.enemyPool.free((EnemyFlyer) this.bosses.get(i));
					this.bosses.removeIndex(i);
					--i;
					--amount;
				}
			}

			for (amount = this.enemyShots.size, i = 0; i < amount; ++i) {
				((EnemyBase) ((EnemyStone) this.enemyShots.get(i))).act(delta);
				if (!((EnemyBase) ((EnemyStone) this.enemyShots.get(i))).isVisible()) {
					this.enemyShotPool.free((EnemyStone) this.enemyShots.get(i));
					((EnemyBase) ((EnemyStone) this.enemyShots.get(i))).dispose();
					this.enemyShots.removeIndex(i);
					--i;
					--amount;
				}
			}

			for (amount = this.beams.size, i = 0; i < amount; ++i) {
				obj = this.beams.get(i);
				((SlidingItem) obj).update();
				if (!((SlidingItem) obj).isAlive()) {
					this.beamPool.free((SlidingItem) obj);
					this.beams.removeIndex(i);
					--i;
					--amount;
				}
			}

			for (amount = this.lasers.size, i = 0; i < amount; ++i) {
				obj = (EatingFish) this.lasers.get(i);
				((EatingFish) obj).update();
				if (!((EatingFish) obj).isAlive()) {
					this.laserPool.free((EatingFish) obj);
					this.lasers.removeIndex(i);
					--i;
					--amount;
				}
			}

			for (amount = this.playerBullets.size, i = 0; i < amount; ++i) {
				((EnemyBoss) ((EnemyBoss) this.playerBullets.get(i))).act(delta);
				// Bosses in playerBullets are disposed and removed, but not freed, since no pool
				// created them.
				if (!((EnemyBoss) ((EnemyBoss) this.playerBullets.get(i))).isVisible()) {
					((EnemyBoss) ((EnemyBoss) this.playerBullets.get(i))).dispose();
					this.playerBullets.removeIndex(i);
					--i;
					--amount;
				}
			}

			for (amount = this.orbs.size, i = 0; i < amount; ++i) {
				obj = this.orbs.get(i);
				((WarningMarker) obj).update();
				if (!((WarningMarker) obj).isActive()) {
					this.orbPool.free((WarningMarker) obj);
					this.orbs.get(i);
					this.orbs.removeIndex(i);
					--i;
					--amount;
				}
			}

			// The helpers tick after every list has been updated, and super.act runs last so any
			// Actor actions see this frame's state.
			this.playerControl.update();
			this.enemySpawner.tick();
			this.waveManager.update();
			this.particles.update();
			super.act(delta);
		}

	}

	/** Returns the closest target above (x, y) whose bounds span x. */
	public final EnemyBase findTargetBelow(final float x, final float y) {
		// Scans playerBullets, enemies, missiles and enemyShots, but not bosses; x must lie
		// strictly between the left and right edges, so a point on an edge misses.
		EnemyBase best = null;
		float bestDist = 999999.0F;

		Iterator iterator;
		EnemyBase target;
		float delta;
		iterator = this.playerBullets.iterator();

		while (iterator.hasNext()) {
			target = (EnemyBase) iterator.next();
			if (target.getBounds().x < x && target.getBounds().x + target.getBounds().width > x) {
				// This is the gap from y up to the bottom edge; with y = 100, bottoms at 160 and
				// 130 give 60 and 30, so the second wins, and a negative gap is skipped.
				delta = target.bounds.y - y;
				if (delta >= 0.0F && delta < bestDist) {
					bestDist = delta;
					best = target;
				}
			}
		}

		iterator = this.enemies.iterator();

		while (iterator.hasNext()) {
			target = (EnemyBase) iterator.next();
			if (target.getBounds().x < x && target.getBounds().x + target.getBounds().width > x) {
				delta = target.bounds.y - y;
				if (delta >= 0.0F && delta < bestDist) {
					bestDist = delta;
					best = target;
				}
			}
		}

		iterator = this.missiles.iterator();

		while (iterator.hasNext()) {
			target = (EnemyBase) iterator.next();
			if (target.getBounds().x < x && target.getBounds().x + target.getBounds().width > x) {
				delta = target.bounds.y - y;
				if (delta >= 0.0F && delta < bestDist) {
					bestDist = delta;
					best = target;
				}
			}
		}

		iterator = this.enemyShots.iterator();

		while (iterator.hasNext()) {
			target = (EnemyBase) iterator.next();
			if (target.getBounds().x < x && target.getBounds().x + target.getBounds().width > x) {
				delta = target.bounds.y - y;
				if (delta >= 0.0F && delta < bestDist) {
					bestDist = delta;
					best = target;
				}
			}
		}

		return best;
	}

	/**
	 * The maze, clamp, enemy and stone arrays are built only while still null, while the line,
	 * missile, warning and dl regions are looked up on every call; the helper start calls need
	 * initialize to have run.
	 */
	public final void loadTextures() {
		int i;
		if (BulletManager.mazeRegions == null) {
			BulletManager.mazeRegions = new Array();
			for (i = 0; i < 25; ++i) {
				BulletManager.mazeRegions.add(Atlases.mazeAtlas.findRegions("maze" + i));
			}

			BulletManager.clampRegions = new Array();
			for (i = 0; i < 8; ++i) {
				BulletManager.clampRegions.add(Atlases.mazeAtlas.findRegions("clamp" + i));
			}
		}

		BulletManager.lineRegion = (TextureRegion) Atlases.rainMissileAtlas.findRegion("rain-line");
		BulletManager.missileRegions = Atlases.rainMissileAtlas.findRegions("rain-missile");
		// The two warning frames share one name and are told apart by index 0 and 1.
		BulletManager.warningRegion = (TextureRegion) Atlases.rainMissileAtlas.findRegion("rain-warning", 0);
		BulletManager.warningRegionSecond = (TextureRegion) Atlases.rainMissileAtlas.findRegion("rain-warning", 1);
		if (BulletManager.enemyRegions == null) {
			BulletManager.enemyRegions = new Array();
			for (i = 0; i < 3; ++i) {
				BulletManager.enemyRegions.add(Atlases.enemyAtlas.findRegions("enemy" + i));
			}
		}

		if (BulletManager.stoneRegions == null) {
			BulletManager.stoneRegions = new Array();
			for (i = 0; i < 3; ++i) {
				BulletManager.stoneRegions.add(Atlases.enemyAtlas.findRegions("stone" + i));
			}
		}

		BulletManager.dlRegions = Atlases.enemyAtlas.findRegions("dl0");
		BulletManager.dl1Region = (TextureRegion) Atlases.enemyAtlas.findRegion("dl1", 0);
		this.playerControl.start();
		this.enemySpawner.start();
		this.waveManager.load();
		this.particles.loadRegions();
	}

	/**
	 * Stores the level for later spawns and pushes it to the entries in enemies, playerBullets and
	 * missiles; entries in bosses and enemyShots keep their own.
	 */
	public final void setLevelAll(final int l) {
		this.level = l;

		Iterator iterator;
		Object obj;
		iterator = this.enemies.iterator();
		while (iterator.hasNext()) {
			obj = iterator.next();
			((EnemyBase) obj).onTick(l);
		}

		iterator = this.playerBullets.iterator();

		while (iterator.hasNext()) {
			obj = iterator.next();
			((EnemyBase) obj).onTick(l);
		}

		iterator = this.missiles.iterator();

		while (iterator.hasNext()) {
			obj = iterator.next();
			((EnemyBase) obj).onTick(l);
		}

	}

	public final void spawnBeam(final int type, final int x, final int y) {
		SlidingItem beam = (SlidingItem) this.beamPool.obtain();
		beam.init(type, x, y);
		this.beams.add(beam);
	}

	/**
	 * Passes the same percentage to every entry in enemies, missiles, bosses and enemyShots;
	 * playerBullets are left out, and boostAll covers them.
	 */
	public final void applyModifier(final int reductionRatio) {
		Iterator iterator;
		Object obj;
		iterator = this.enemies.iterator();
		while (iterator.hasNext()) {
			obj = iterator.next();
			((EnemyBase) obj).takePercentDamage(reductionRatio);
		}

		iterator = this.missiles.iterator();
		while (iterator.hasNext()) {
			obj = iterator.next();
			((EnemyBase) obj).takePercentDamage(reductionRatio);
		}

		iterator = this.bosses.iterator();
		while (iterator.hasNext()) {
			obj = iterator.next();
			((EnemyBase) obj).takePercentDamage(reductionRatio);
		}

		iterator = this.enemyShots.iterator();
		while (iterator.hasNext()) {
			obj = iterator.next();
			((EnemyBase) obj).takePercentDamage(reductionRatio);
		}

	}

	/**
	 * Only enemies, playerBullets and missiles count here; hasNoTargets also checks bosses and
	 * enemyShots.
	 */
	public final boolean noEnemies() {
		return this.enemies.size <= 0 && this.playerBullets.size <= 0 && this.missiles.size <= 0;
	}

	@Override
	public final void dispose() {
		this.playerBullets.clear();
		this.enemies.clear();
		this.bosses.clear();
		this.missiles.clear();
		this.enemyShots.clear();
		this.orbs.clear();
		this.lasers.clear();
		this.beams.clear();
		this.particles.clear();
	}

	@Override
	public final void draw(final Batch batch, final float parentAlpha) {
		Iterator iterator;
		Object beam;
		iterator = this.enemies.iterator();

		while (iterator.hasNext()) {
			beam = iterator.next();
			((EnemyBase) beam).draw(batch, parentAlpha);
		}

		iterator = this.beams.iterator();

		while (iterator.hasNext()) {
			beam = iterator.next();
			((SlidingItem) beam).render(batch);
		}

		iterator = this.lasers.iterator();

		while (iterator.hasNext()) {
			beam = iterator.next();
			((EatingFish) beam).render(batch);
		}

		iterator = this.playerBullets.iterator();

		while (iterator.hasNext()) {
			beam = iterator.next();
			((EnemyBase) beam).draw(batch, parentAlpha);
		}

		iterator = this.missiles.iterator();

		while (iterator.hasNext()) {
			beam = iterator.next();
			((EnemyBase) beam).draw(batch, parentAlpha);
		}

		iterator = this.enemyShots.iterator();

		while (iterator.hasNext()) {
			beam = iterator.next();
			((EnemyBase) beam).draw(batch, parentAlpha);
		}

		iterator = this.bosses.iterator();

		while (iterator.hasNext()) {
			beam = iterator.next();
			((EnemyBase) beam).draw(batch, parentAlpha);
		}

		// The render call sits in the loop's update clause, so each marker is rendered right after
		// next() fetches it.
		for (iterator = this.orbs.iterator(); iterator.hasNext(); ((WarningMarker) beam).render(batch, parentAlpha)) {
			beam = iterator.next();
		}

		this.particles.render(batch);
		super.draw(batch, parentAlpha);
	}

	public final int getWaveScore() {
		return this.waveManager.getType();
	}

	public final boolean isWaveDone() {
		return this.waveManager.isGreatPlayed();
	}

	public final int getLaserCount() {
		return this.lasers.size;
	}

	public final int getBlobCount() {
		return this.enemyShots.size;
	}

	/**
	 * True only when all five damageable lists are empty; orbs, lasers and beams are not counted.
	 */
	public final boolean hasNoTargets() {
		return this.enemies.size <= 0 && this.missiles.size <= 0 && this.bosses.size <= 0
				&& this.playerBullets.size <= 0 && this.enemyShots.size <= 0;
	}

	/**
	 * Sends a hit of 999999999 to every entry in the five damageable lists; removal is left to
	 * act.
	 */
	public final void killAll() {
		Iterator iterator;
		Object obj;
		iterator = this.enemies.iterator();

		while (iterator.hasNext()) {
			obj = iterator.next();
			((EnemyBase) obj).takeDamage(999999999L);
		}

		iterator = this.missiles.iterator();
		while (iterator.hasNext()) {
			obj = iterator.next();
			((EnemyBase) obj).takeDamage(999999999L);
		}

		iterator = this.bosses.iterator();

		while (iterator.hasNext()) {
			obj = iterator.next();
			((EnemyBase) obj).takeDamage(999999999L);
		}

		iterator = this.playerBullets.iterator();

		while (iterator.hasNext()) {
			obj = iterator.next();
			((EnemyBase) obj).takeDamage(999999999L);
		}

		iterator = this.enemyShots.iterator();

		while (iterator.hasNext()) {
			obj = iterator.next();
			((EnemyBase) obj).takeDamage(999999999L);
		}

	}

	/**
	 * Applies a fixed 25 percent to each boss in playerBullets only.
	 */
	public final void boostAll() {
		Iterator iterator = this.playerBullets.iterator();

		while (iterator.hasNext()) {
			Object obj = iterator.next();
			((EnemyBase) ((EnemyBoss) obj)).takePercentDamage(25);
		}

	}

	/**
	 * A scratch list of category codes, 0 to 4, that pickRandomTarget refills on each call.
	 */
	Array candidates;

	/**
	 * Picks a non-empty list at random first, then an entry within it, so each list has equal odds
	 * whatever its size; with 1 missile and 9 enemies, the missile has a 1/2 chance and each enemy
	 * 1/18, and null comes back only when all five lists are empty.
	 */
	public final EnemyBase pickRandomTarget() {
		this.candidates.clear();
		if (this.missiles.size > 0) {
			this.candidates.add(0);
		}

		if (this.enemyShots.size > 0) {
			this.candidates.add(1);
		}

		if (this.bosses.size > 0) {
			this.candidates.add(2);
		}

		if (this.enemies.size > 0) {
			this.candidates.add(3);
		}

		if (this.playerBullets.size > 0) {
			this.candidates.add(4);
		}

		if (this.candidates.size > 0) {
			// MathUtils.random(n) includes n, so size - 1 keeps the index in range.
			switch ((Integer) this.candidates.get(MathUtils.random(this.candidates.size - 1))) {
			case 0:
				return (EnemyBase) this.missiles.get(MathUtils.random(this.missiles.size - 1));
			case 1:
				return (EnemyBase) this.enemyShots.get(MathUtils.random(this.enemyShots.size - 1));
			case 2:
				return (EnemyBase) this.bosses.get(MathUtils.random(this.bosses.size - 1));
			case 3:
				return (EnemyBase) this.enemies.get(MathUtils.random(this.enemies.size - 1));
			case 4:
				return (EnemyBase) this.playerBullets.get(MathUtils.random(this.playerBullets.size - 1));
			}
		}

		return null;
	}
}
