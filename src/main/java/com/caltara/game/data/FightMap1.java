package com.caltara.game.data;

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

  public final int getRepeatCount()
  {
    return this.repeatCount;
  }

  /**
   * Returns startX + (repeatCount - 1) * stepX, e.g. start 10, step 5 and count 3 give 20. Counts
   * of 0 and 1 both return startX.
   */
  public final int computeX()
  {
    int i = this.startX;
    for (int j = 0; j < this.repeatCount - 1; ++j)
      i += this.stepX;
    return i;
  }

  public final int computeY()
  {
    int i = this.startY;
    for (int j = 0; j < this.repeatCount - 1; ++j)
      i += this.stepY;
    return i;
  }
}
