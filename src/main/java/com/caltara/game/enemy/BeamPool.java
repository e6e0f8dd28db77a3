/*
 * Pool that creates a new SlidingItem whenever BulletManager.spawnBeam obtains one and no freed
 * beam is waiting.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Pool;
import com.caltara.game.fish.SlidingItem;

final class BeamPool extends Pool {
	final BulletManager owner;

	BeamPool(final BulletManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected final Object newObject() {
		return new SlidingItem();
	}
}
