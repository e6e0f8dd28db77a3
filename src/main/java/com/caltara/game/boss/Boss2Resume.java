/*
 * Ends a plain phase-3 reposition so move() picks the next action.
 */
package com.caltara.game.boss;

final class Boss2Resume
  implements Runnable
{
  final Boss2 boss;
  
  Boss2Resume(Boss2 wonderfulBoss)
  {
    this.boss = wonderfulBoss;
  }
  
  @Override
  public final void run()
  {
    this.boss.state = 1;
  }
}
