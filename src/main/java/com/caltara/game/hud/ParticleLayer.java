/*
 * Flies pooled ParticleFollower actors from a spawn point to (25, 740). spawnParticle takes a
 * follower from the pool, starts its particle effect and queues a 2 s move followed by
 * ParticleHideRunnable. act then frees every follower that has become invisible. reset must run
 * before the first spawn, since it creates the pool and the active list; it also recycles all
 * active followers.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.game.particle.EffManager;
import com.game.particle.ParticleLive;

/**
 * 粒子飞行层：在指定位置生成粒子，并使其飞向 (25, 740)，结束后隐藏并回收。
 */
public final class ParticleLayer extends Group {
   private Pool particlePool;
   private Array activeParticles;

   public final void reset() {
      if (this.particlePool == null) {
         this.particlePool = new ParticlePool(this);
      }

      if (this.activeParticles == null) {
         this.activeParticles = new Array();
      }

      // Every active follower is stopped, hidden, detached and freed, then the whole list is
      // emptied in one step.
      for (int i = 0; i < this.activeParticles.size; i++) {
         ParticleFollower follower = (ParticleFollower)this.activeParticles.get(i);
         follower.clearActions();
         follower.particle.setLive(false);
         follower.setVisible(false);
         follower.remove();
         this.particlePool.free(follower);
      }

      this.activeParticles.clear();
   }

   public final void spawnParticle(float x, float y) {
      ParticleFollower follower = (ParticleFollower)this.particlePool.obtain();
      // Pooled followers keep their ParticleLive, so one is created only the first time a follower
      // is used.
      if (follower.particle == null) {
         follower.particle = new ParticleLive();
      }

      follower.setVisible(true);
      follower.setPosition(x, y);
      follower.particle.init(x, y, true);
      EffManager.showParticleEffect(EffManager.EffType.heibaiDian, follower.particle, true, true);
      follower.clearActions();
      // The flight eases out with pow4Out over 2 s, and the runnable fires only once the move
      // ends.
      follower.addAction(
         Actions.sequence(
            Actions.moveTo(25.0F, 740.0F, 2.0F, Interpolation.pow4Out), Actions.run(new ParticleHideRunnable(follower))
         )
      );
      this.addActor(follower);
      this.activeParticles.add(follower);
   }

   public final void act(float delta) {
      super.act(delta);
      int size = this.activeParticles.size;

      for (int i = 0; i < size; i++) {
         ParticleFollower follower = (ParticleFollower)this.activeParticles.get(i);
         if (!follower.isVisible()) {
            this.particlePool.free(follower);
            // removeIndex shifts later entries down, so i is stepped back and size reread to check
            // the entry that moved into this slot.
            this.activeParticles.removeIndex(i);
            i--;
            size = this.activeParticles.size;
         }
      }
   }
}
