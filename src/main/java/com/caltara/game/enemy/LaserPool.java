/*
 * Pool that creates EatingFish objects for BulletManager.spawnLaser; act frees each one once
 * isAlive returns false.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Pool;
import com.caltara.game.fish.EatingFish;

final class LaserPool extends Pool {
	final BulletManager owner;

	LaserPool(final BulletManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new EatingFish();
	}
}
