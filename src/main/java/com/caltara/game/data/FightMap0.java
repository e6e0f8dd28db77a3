/*
 * Holds wave parameters that MapConfig.load fills in, and derives three values that grow linearly
 * with phase. Each getter returns start + (phase - 1) * step, so a phase of 1 or less gives the
 * start value.
 */
package com.caltara.game.data;

public final class FightMap0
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

  public FightMap0(MapConfig mapConfig)
  {
    this.owner = mapConfig;
  }

  public final int getStageValue()
  {
    // With startX 10, stepX 5 and phase 3, the loop adds 5 twice and returns 20.
    int i = this.startX;
    for (int j = 0; j < this.phase - 1; ++j)
      i += this.stepX;
    return i;
  }

  public final float getSwitchTime()
  {
    float f = this.startSpeed;
    for (int i = 0; i < this.phase - 1; ++i)
      f += this.speedStep;
    return f;
  }

  public final int getTotal()
  {
    int i = this.startY;
    for (int j = 0; j < this.phase - 1; ++j)
      i += this.stepY;
    return i;
  }
}
