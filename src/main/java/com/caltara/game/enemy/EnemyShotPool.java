/*
 * Pool that creates EnemyStone objects for spawnBlob; BulletManager.act returns each one after it
 * turns invisible.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Pool;

final class EnemyShotPool extends Pool {
	final BulletManager owner;

	EnemyShotPool(final BulletManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new EnemyStone();
	}
}
