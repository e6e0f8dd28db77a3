/*
 * Ends the centre-blast wait by returning the boss to the reposition countdown.
 */
package com.caltara.game.boss;

final class Boss2Attack
  implements Runnable
{
  final Boss2 boss;
  
  Boss2Attack(Boss2 wonderfulBoss)
  {
    this.boss = wonderfulBoss;
  }
  
  @Override
  public final void run()
  {
    this.boss.state = 2;
  }
}
