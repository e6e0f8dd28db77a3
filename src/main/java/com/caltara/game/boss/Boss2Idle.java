/*
 * Ends a phase-1 reposition so move() turns the attack controller on.
 */
package com.caltara.game.boss;

final class Boss2Idle
  implements Runnable
{
  final Boss2 boss;
  
  Boss2Idle(Boss2 wonderfulBoss)
  {
    this.boss = wonderfulBoss;
  }
  
  @Override
  public final void run()
  {
    this.boss.state = 1;
  }
}
