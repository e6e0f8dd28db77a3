/*
 * Keeps the current player's run state in one shared instance created in a static block. reset()
 * sets the starting values for a run, and the setters and getters then pass single values in and
 * out as play proceeds. Some values can also be written directly through public fields.
 * setPowerLevel and getFeijiPower read plane data from GameData rather than storing it here.
 */
package com.caltara.game;

import com.jalnetor.game.bean.GameData;
import com.caltara.game.data.FightPowerData;

public final class PlayerState {

	public static PlayerState instance;
	public String tag = "";
	public int stage = 0;
	public boolean powerEnough;
	public boolean dead;
	public int rank = 0;
	public int skill = 0;
	public int weaponId;
	public int ammo;
	public int bombs;
	public int missiles;
	public boolean bonus;
	public int shots;
	public int hits;
	public int kills;
	public int score = 0;
	public int x;
	public int y;
	/**
	 * Only changed by setTargetId with a value other than -1, and set to 0 by reset().
	 */
	private int targetId;
	private int skillCooldown;
	private int comboLevel;
	private boolean bossMode;
	private int reloadTimer;
	private boolean bombReady;
	private int pendingSkill;
	private int pickupTimer;
	private int stageTimer;
	private int weaponType;
	private int lives;
	private int powerLevel;
	private int baseAttack;
	private int defenseBonus;
	private int speedBonus;
	private int luckBonus;
	private int shieldBonus;
	private int damageTaken;
	private int slotIndex;
	/**
	 * Stored by reference through setCollisionGrid; reset() sets it to null, so callers must
	 * supply a grid before reading it.
	 */
	private int[][] collisionGrid;
	private boolean invincible;
	private boolean stopped;
	private int hitCooldown;
	private int lockTargetX;
	private int lockTargetY;
	private boolean locked;
	private int fireLevel;
	private boolean autoFire;
	private int feijiIndex;
	private int subIndex;
	private int routeIndex;
	private int routeStep;
	private int hp;
	private int energy;
	private int speedLevel;
	public float scaleFactor;

	static {
		instance = new PlayerState();
	}


	/**
	 * Plain setter; reset() sets the slot back to 0.
	 */
	public final void setSlotIndex(int slotIndex) {
		this.slotIndex = slotIndex;
	}

	public final boolean isInvincible() {
		return invincible;
	}

	/**
	 * Within this class only reset() turns invincibility back off.
	 */
	public final void enableInvincible() {
		invincible = true;
	}

	public final boolean isStopped() {
		return stopped;
	}

	/**
	 * One-way until reset(), which is the only place here that clears it.
	 */
	public final void stop() {
		stopped = true;
	}

	public final int getScore() {
		return score;
	}

	public final int getBaseAttack() {
		return baseAttack;
	}

	public final int getDefenseBonus() {
		return defenseBonus;
	}

	public final int getSpeedBonus() {
		return speedBonus;
	}

	public final int getLuckBonus() {
		return luckBonus;
	}

	public final int getShieldBonus() {
		return shieldBonus;
	}

	public final int getDamageTaken() {
		return damageTaken;
	}

	public final int getSlotIndex() {
		return slotIndex;
	}

	/**
	 * Uses this object's feijiIndex as an index into GameData.dataFeiji, so the index must be
	 * within that list.
	 */
	public final int getFeijiPower() {
		return GameData.dataFeiji.get(feijiIndex).getPower();
	}

	/**
	 * Sets the starting values for a run: three lives, fire level 1, scale factor 1, power counted
	 * as enough, and -1 for the weapon id, ammo, bombs, missiles, lock coordinates and pending
	 * skill.
	 */
	public final void reset() {
		feijiIndex = 0;
		subIndex = 0;
		routeIndex = 0;
		routeStep = 0;
		hp = 0;
		lockTargetX = -1;
		lockTargetY = -1;
		locked = false;
		targetId = 0;
		skillCooldown = 0;
		comboLevel = 0;
		bossMode = false;
		reloadTimer = 0;
		pendingSkill = -1;
		energy = 0;
		pickupTimer = 0;
		stageTimer = 0;
		weaponType = 0;
		speedLevel = 0;
		lives = 3;
		powerLevel = 0;
		scaleFactor = 1.0F;
		powerEnough = true;
		dead = false;
		weaponId = -1;
		ammo = -1;
		bombs = -1;
		missiles = -1;
		autoFire = false;
		bombReady = false;
		bonus = false;
		hitCooldown = 0;
		hits = 0;
		kills = 0;
		shots = 0;
		x = 0;
		y = 0;
		score = 0;
		baseAttack = 0;
		defenseBonus = 0;
		speedBonus = 0;
		luckBonus = 0;
		shieldBonus = 0;
		damageTaken = 0;
		slotIndex = 0;
		collisionGrid = null;
		invincible = false;
		stopped = false;
		fireLevel = 1;
		tag = "";
		stage = 0;
		rank = 0;
		skill = 0;
	}

	
	/**
	 * Choosing a plane also sets subIndex back to 0.
	 */
	public final void setFeijiIndex(int feijiIndex) {
		this.feijiIndex = feijiIndex;
		subIndex = 0;
	}

	public final void setAutoFire(boolean autoFire) {
		this.autoFire = autoFire;
	}

	public final void setCollisionGrid(int[][] collisionGrid) {
		this.collisionGrid = collisionGrid;
	}

	public final int getFeijiIndex() {
		return feijiIndex;
	}

	/**
	 * Choosing a route also restarts its step counter at 0.
	 */
	public final void setRouteIndex(int routeIndex) {
		this.routeIndex = routeIndex;
		routeStep = 0;
	}

	public final void setBonus(boolean bonus) {
		this.bonus = bonus;
	}

	public final int getRouteIndex() {
		return routeIndex;
	}

	// -1 locks the current target instead of changing it
	public final void setTargetId(int targetId) {
		if (targetId == -1) {
			locked = true;
		} else {
			this.targetId = targetId;
			locked = false;
		}
	}

	public final int getLockTargetX() {
		return lockTargetX;
	}

	public final void setLives(int lives) {
		this.lives = lives;
	}

	public final int getLockTargetY() {
		return lockTargetY;
	}

	public final void setEnergy(int energy) {
		this.energy = energy;
	}

	public final int getHp() {
		return hp;
	}

	public final void setLockTargetX(int lockTargetX) {
		this.lockTargetX = lockTargetX;
	}

	public final boolean isLocked() {
		return locked;
	}

	public final void setLockTargetY(int lockTargetY) {
		this.lockTargetY = lockTargetY;
	}

	public final int getTargetId() {
		return targetId;
	}

	public final void setHp(int hp) {
		this.hp = hp;
	}

	public final int getEnergy() {
		return energy;
	}

	public final void setWeaponType(int weaponType) {
		this.weaponType = weaponType;
	}

	public final int getWeaponType() {
		return weaponType;
	}

	public final void setSpeedLevel(int speedLevel) {
		this.speedLevel = speedLevel;
	}

	public final int getSpeedLevel() {
		return speedLevel;
	}

	/**
	 * Works from the plane chosen by GameData.feijiID, not from this object's feijiIndex.
	 */
	public final void setPowerLevel(int power) {

		GameData.dataFeiji.get(GameData.feijiID).getPower();
		// The two power values go to FightPowerData, and its result is read as a percentage: 85
		// gives a scaleFactor of 0.85.
		int pwfz = FightPowerData.getPower(
				GameData.dataFeiji.get(GameData.feijiID).getPower(), power);
		// Equal power counts as enough: plane power 500 against required 500 sets powerEnough to
		// true.
		if (GameData.dataFeiji.get(GameData.feijiID).getPower() >= power) {
			powerEnough = true;
		} else {
			powerEnough = false;
		}
		scaleFactor = pwfz / 100f;
		powerLevel = power;

	}

	public final int getPowerLevel() {
		return powerLevel;
	}

	public final void setWeaponId(int weaponId) {
		this.weaponId = weaponId;
	}

	public final float getScaleFactor() {
		return scaleFactor;
	}

	public final void setBombs(int bombs) {
		this.bombs = bombs;
	}

	public final void setMissiles(int missiles) {
		this.missiles = missiles;
	}

	public final boolean isPowerEnough() {
		return powerEnough;
	}

	public final void setAmmo(int ammo) {
		this.ammo = ammo;
	}

	public final boolean isDead() {
		return dead;
	}

	/**
	 * Within this class only reset() clears this flag, though dead is also a public field.
	 */
	public final void markDead() {
		dead = true;
	}

	public final void setShots(int shots) {
		this.shots = shots;
	}

	public final int getWeaponId() {
		return weaponId;
	}

	public final void setHits(int hits) {
		this.hits = hits;
	}

	public final int getBombs() {
		return bombs;
	}

	public final void setKills(int kills) {
		this.kills = kills;
	}

	public final void setFireLevel(int fireLevel) {
		this.fireLevel = fireLevel;
	}

	public final int getMissiles() {
		return missiles;
	}

	public final int getAmmo() {
		return ammo;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	public final void setAttackBonus(int baseAttack) {
		this.baseAttack = baseAttack;
	}

	public final boolean isAutoFire() {
		return autoFire;
	}

	public final int getShots() {
		return shots;
	}

	public final void setDefenseBonus(int defenseBonus) {
		this.defenseBonus = defenseBonus;
	}

	public final int getHits() {
		return hits;
	}

	public final void setSpeedBonus(int speedBonus) {
		this.speedBonus = speedBonus;
	}

	public final int getKills() {
		return kills;
	}

	public final void setLuckBonus(int luckBonus) {
		this.luckBonus = luckBonus;
	}

	public final void setShieldBonus(int shieldBonus) {
		this.shieldBonus = shieldBonus;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes to it are seen here.
	 */
	public final int[][] getCollisionGrid() {
		return collisionGrid;
	}

	public final int getFireLevel() {
		return fireLevel;
	}

	public final void setDamageTaken(int damageTaken) {
		this.damageTaken = damageTaken;
	}
}
