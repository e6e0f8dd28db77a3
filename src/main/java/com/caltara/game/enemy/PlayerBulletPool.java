/*
 * Pool that creates EnemyFlyer objects; BulletManager keeps it as enemyPool and draws from it in
 * spawnRain.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Pool;

final class PlayerBulletPool extends Pool {
	final BulletManager owner;

	PlayerBulletPool(final BulletManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new EnemyFlyer();
	}
}
