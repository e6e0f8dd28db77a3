/*
 * Keeps parameters from lv_fightMap2.txt and returns two values that grow linearly with phase.
 * MapConfig.setStagePhase sets phase through stage 3, and MapConfig.pickRandomValue also reads it.
 */
package com.caltara.game.data;

public final class FightMap2
{
  final MapConfig owner;
  protected int rows;
  protected int startX;
  protected int stepX;
  protected int startY;
  protected int stepY;
  protected int startSpeed;
  protected int speedStep;
  public int phase;

  public FightMap2(MapConfig mapConfig)
  {
    this.owner = mapConfig;
  }

  public final int getCount()
  {
    int i = this.startY;
    for (int j = 0; j < this.phase - 1; ++j)
      i += this.stepY;
    return i;
  }

  public final int getStageValue()
  {
    // With startSpeed 2, speedStep 1 and phase 5, the loop adds 1 four times and returns 6.
    int i = this.startSpeed;
    for (int j = 0; j < this.phase - 1; ++j)
      i += this.speedStep;
    return i;
  }
}
