/*
 * Last step of a particle's flight: stops its ParticleLive and hides the follower, so that
 * ParticleLayer.act then returns it to the pool.
 */
package com.caltara.game.hud;

/** 粒子飞行完成后停止粒子并隐藏 */
final class ParticleHideRunnable implements Runnable {
   final ParticleFollower follower;

   ParticleHideRunnable(ParticleFollower follower) {
      this.follower = follower;
   }

   public final void run() {
      this.follower.particle.setLive(false);
      this.follower.setVisible(false);
   }
}
