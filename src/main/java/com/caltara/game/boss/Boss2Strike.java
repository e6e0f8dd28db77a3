/*
 * Starts the left-to-right sweep: plays action_5, runs the attack controller and marks the sweep
 * as state 4.
 */
package com.caltara.game.boss;

final class Boss2Strike
  implements Runnable
{
  final Boss2 boss;
  
  Boss2Strike(Boss2 wonderfulBoss)
  {
    this.boss = wonderfulBoss;
  }
  
  @Override
  public final void run()
  {
    this.boss.spine.setAnimation("action_5", "action_2");
    this.boss.attackController.setRunning(true);
    this.boss.state = 4;
  }
}
