/*
 * Keeps a particle at this actor's position, copying the coordinates each frame while the actor is
 * visible.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.particle.ParticleLive;

final class ParticleFollower extends Actor {
	ParticleLive particle = null;

	@Override
	public final void act(float delta) {
		// A visible follower needs particle set first, since it is used without a null check.
		if (isVisible()) {
			this.particle.set(getX(), getY());

			super.act(delta);
		}
	}
}
