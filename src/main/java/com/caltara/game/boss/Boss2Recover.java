/*
 * Reached at the centre point: parks the boss in state 0 and spawns a blast 50 units below it.
 */
package com.caltara.game.boss;

import com.caltara.game.plane.PlaneGroup;

final class Boss2Recover
  implements Runnable
{
  final Boss2 boss;
  
  Boss2Recover(Boss2 wonderfulBoss)
  {
    this.boss = wonderfulBoss;
  }
  
  @Override
  public final void run()
  {
    this.boss.state = 0;
    PlaneGroup.getPlane().explosionGroup.spawnBlast(8, 100, this.boss.getX(), this.boss.getY() - 50.0F);
  }
}
