/*
 * Pool for ParticleLayer that builds a new ParticleFollower, without a particle, whenever none is
 * free.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.utils.Pool;

final class ParticlePool extends Pool {
   final ParticleLayer owner;

   ParticlePool(ParticleLayer owner) {
      this.owner = owner;
   }

   protected final Object newObject() {
      return new ParticleFollower();
   }
}
