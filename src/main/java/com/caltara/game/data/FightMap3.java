/*
 * Keeps parameters from lv_fightMap3.txt and derives two integers that grow linearly with the
 * public phase field. MapConfig.pickRandomValue also reads phase when kills is 2.
 */
package com.caltara.game.data;

public final class FightMap3
{
  final MapConfig owner;
  protected int rows;
  protected int startX;
  protected int stepX;
  protected float startSpeed;
  protected float speedStep;
  protected int startY;
  protected int stepY;
  public int phase;

  public FightMap3(MapConfig mapConfig)
  {
    this.owner = mapConfig;
  }

  public final int pickCountdown()
  {
    // With startX 30, stepX -5 and phase 4, the result is 30 - 15 = 15.
    int i = this.startX;
    for (int j = 0; j < this.phase - 1; ++j)
      i += this.stepX;
    return i;
  }

  public final int getCount()
  {
    int i = this.startY;
    for (int j = 0; j < this.phase - 1; ++j)
      i += this.stepY;
    return i;
  }
}
