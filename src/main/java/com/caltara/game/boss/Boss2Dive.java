/*
 * Starts the right-to-left sweep: plays action_4, runs the attack controller and marks the sweep
 * as state 4.
 */
package com.caltara.game.boss;

final class Boss2Dive
  implements Runnable
{
  final Boss2 boss;
  
  Boss2Dive(Boss2 wonderfulBoss)
  {
    this.boss = wonderfulBoss;
  }
  
  @Override
  public final void run()
  {
    this.boss.spine.setAnimation("action_4", "action_2");
    this.boss.attackController.setRunning(true);
    this.boss.state = 4;
  }
}
