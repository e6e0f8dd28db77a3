/*
 * Ends the left-to-right sweep so move() picks the next phase-3 action.
 */
package com.caltara.game.boss;

final class Boss2Settle
  implements Runnable
{
  final Boss2 boss;
  
  Boss2Settle(Boss2 wonderfulBoss)
  {
    this.boss = wonderfulBoss;
  }
  
  @Override
  public final void run()
  {
    this.boss.state = 1;
  }
}
