/*
 * Pool that creates WarningMarker objects for BulletManager.spawnOrb, freed back once isActive
 * turns false.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Pool;

final class OrbPool extends Pool {
	final BulletManager owner;

	OrbPool(final BulletManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new WarningMarker();
	}
}
