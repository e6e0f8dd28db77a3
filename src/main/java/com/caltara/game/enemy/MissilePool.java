/*
 * Pool that creates SmallEnemy objects for BulletManager.spawnMissile, which act frees back once
 * they are invisible.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Pool;

final class MissilePool extends Pool {
	final BulletManager owner;

	MissilePool(final BulletManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new SmallEnemy();
	}
}
