/*
 * Holds five parameters read from lv_fightMap1.txt by MapConfig.load, plus a repeat count set
 * through MapConfig.setStagePhase with stage 4. getValue and getTotal grow linearly with that
 * count, as start + (repeatCount - 1) * step.
 */
package com.caltara.game.data;

import com.badlogic.gdx.math.MathUtils;

public final class FightMap1
{
  final MapConfig owner;
  protected int columns;
  protected int startX;
  protected int stepX;
  protected int startY;
  protected int stepY;
  protected int repeatCount;

  public FightMap1(MapConfig mapConfig)
  {
    this.owner = mapConfig;
  }

  /**
   * A random extra delay of 0 to columns frames for the first wave row.
   */
  public final int pickRandomValue()
  {
    // columns is field 0 of lv_fightMap1.txt.
    return MathUtils.random(this.columns);
  }

  public final int getRepeatCount()
  {
    return this.repeatCount;
  }

  public final int getValue()
  {
    int i = this.startX;
    // With startX 4 and stepX 2, repeatCount 1 returns 4 and repeatCount 4 returns 10.
    for (int j = 0; j < this.repeatCount - 1; ++j)
      i += this.stepX;
    return i;
  }

  public final int getTotal()
  {
    int i = this.startY;
    for (int j = 0; j < this.repeatCount - 1; ++j)
      i += this.stepY;
    return i;
  }
}
