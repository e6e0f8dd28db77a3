/*
 * Pool that creates EnemyBomber objects, which BulletManager.spawnEnemyShot obtains and act frees
 * back.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Pool;

final class BulletPool extends Pool {
	final BulletManager owner;

	BulletPool(final BulletManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new EnemyBomber();
	}
}
