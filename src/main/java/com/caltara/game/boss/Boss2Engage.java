/*
 * Runs after the phase-change retreat: plays action_1, enters phase 3 with a reposition countdown
 * and restarts the attack controller.
 */
package com.caltara.game.boss;

final class Boss2Engage
  implements Runnable
{
  final Boss2 boss;
  
  Boss2Engage(Boss2 wonderfulBoss)
  {
    this.boss = wonderfulBoss;
  }
  
  @Override
  public final void run()
  {
    this.boss.spine.setAnimation("action_1", "action_2");
    this.boss.phase = 3;
    this.boss.state = 2;
    this.boss.attackController.restart();
  }
}
