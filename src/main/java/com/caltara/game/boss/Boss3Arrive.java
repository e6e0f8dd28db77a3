/*
 * Runs when the entry move finishes: stores the arrival point as the home position behind
 * getFloorY() and later returns, starts attacking and phase 1, and makes the boss damageable.
 */
package com.caltara.game.boss;

import com.caltara.game.plane.PlaneGroup;

final class Boss3Arrive implements Runnable
{
  final Boss3 boss;
  
  Boss3Arrive(Boss3 wonderfulBoss)
  {
    this.boss = wonderfulBoss;
  }
  
  @Override
  public final void run()
  {
    this.boss.startX = this.boss.getX();
    this.boss.startY = this.boss.getY();
    PlaneGroup.getPlane().setFiring(true);
    this.boss.startAttack();
    
    this.boss.spine.setAnimation("action_0", true);
    
    this.boss.phase = 1;
    this.boss.active = true;
  }
}
