/*
 * Loads four sets of fight-map parameters and a table of black and white counts from text files,
 * and picks a value from the player's state. load must run on the shared instance before
 * pickRandomValue, getBlackWhiteValue or any fight-map getter is used. setStagePhase writes phases
 * into fightMap0, fightMap2 and fightMap1's repeat count, and pickRandomValue and the FightMap
 * getters then read them. The count tables are static, while the fight maps belong to each
 * instance; pickRandomValue uses the ones on instance.
 */
package com.caltara.game.data;

import com.badlogic.gdx.math.MathUtils;
import com.caltara.game.PlayerState;
import app.ui.TextUtils;

public final class MapConfig
{
  public static MapConfig instance = new MapConfig();
  private static int[][] blackWhiteCounts = (int[][])null;
  private static int[] blackWhiteTotals = (int[])null;
  public FightMap0 fightMap0;
  public FightMap1 fightMap1;
  public FightMap2 fightMap2;
  public FightMap3 fightMap3;
  /**
   * Cycling by phase wraps around this array. For example, phase 7 gives 7 % 5 = 2, which picks 3.
   */
  final int[] cycleOrder = { 0, 1, 3, 4, 2 };

  public static int pickRandomValue()
  {
    int i = 0;
    // With 0 or 1 shots, the result is the total column of the blackwhitenum row picked by target
    // id. With 2 it cycles by target id, with 3 it picks from {0, 1, 3}, with 4 it depends on
    // kills, and any other count gives a random 0 to 4.
    if ((PlayerState.instance.getShots() == 0) || (PlayerState.instance.getShots() == 1))
    {
      i = blackWhiteTotals[PlayerState.instance.getTargetId()];
    }
    else if (PlayerState.instance.getShots() == 4)
    {
      // Kills of 0, 2 and 3 cycle by the phase of fightMap0, fightMap3 and fightMap2 respectively;
      // any other kill count gives 0.
      switch (PlayerState.instance.getKills())
      {
      case 0:
        i = instance.cycleOrder[(instance.fightMap0.phase % instance.cycleOrder.length)];
        break;
      case 2:
        i = instance.cycleOrder[(instance.fightMap3.phase % instance.cycleOrder.length)];
        break;
      case 3:
        i = instance.cycleOrder[(instance.fightMap2.phase % instance.cycleOrder.length)];
        break;
      default:
        i = 0;
        break;
      }
    }
    else if (PlayerState.instance.getShots() == 2)
    {
      i = instance.cycleOrder[(PlayerState.instance.getTargetId() % instance.cycleOrder.length)];
    }
    else if (PlayerState.instance.getShots() == 3)
    {
      // MathUtils.random(2) includes both ends, so each of the three entries can be chosen.
      i = new int[] { 0, 1, 3 }[MathUtils.random(2)];
    }
    else
    {
      i = MathUtils.random(4);
    }

    return i;
  }

  public static int getBlackWhiteValue(int row, int column)
  {
    // Columns 0 and 1 map to stored columns 1 and 2, and any column above 1 returns -1. For a row
    // {5, 7, 9}, column 0 returns 7.
    return column > 1 ? -1 : blackWhiteCounts[row][(column + 1)];
  }

  public final void load()
  {
    // New objects are created on every load, which throws away phases set earlier, so
    // setStagePhase has to follow load.
    fightMap0 = new FightMap0(this);
    fightMap1 = new FightMap1(this);
    fightMap2 = new FightMap2(this);
    fightMap3 = new FightMap3(this);
    String[] fields = TextUtils.tokenize(TextUtils.readTextFile("Caltara2/lv_fightMap0.txt").trim(), "#");
    // Section 1 is split on tabs only, and the fields go to parseInt without trimming.
    fields = TextUtils.tokenize(fields[1], "\t");
    fightMap0.rows = Integer.parseInt(fields[0]);
    fightMap0.startX = Integer.parseInt(fields[1]);
    fightMap0.stepX = Integer.parseInt(fields[2]);
    fightMap0.startSpeed = Float.parseFloat(fields[3]);
    fightMap0.speedStep = Float.parseFloat(fields[4]);
    fightMap0.startY = Integer.parseInt(fields[5]);
    fightMap0.stepY = Integer.parseInt(fields[6]);
    fields = TextUtils.tokenize(TextUtils.readTextFile("Caltara2/lv_fightMap1.txt").trim(), "#");
    fields = TextUtils.tokenize(fields[1], "\t");
    // Only five fields are read for fightMap1; its repeatCount comes from setStagePhase instead.
    fightMap1.columns = Integer.parseInt(fields[0]);
    fightMap1.startX = Integer.parseInt(fields[1]);
    fightMap1.stepX = Integer.parseInt(fields[2]);
    fightMap1.startY = Integer.parseInt(fields[3]);
    fightMap1.stepY = Integer.parseInt(fields[4]);
    fields = TextUtils.tokenize(TextUtils.readTextFile("Caltara2/lv_fightMap2.txt").trim(), "#");
    fields = TextUtils.tokenize(fields[1], "\t");
    fightMap2.rows = Integer.parseInt(fields[0]);
    // fightMap2 reads startY and stepY from fields 1 and 2, before startX and stepX, which is a
    // different order from fightMap0 and fightMap3.
    fightMap2.startY = Integer.parseInt(fields[1]);
    fightMap2.stepY = Integer.parseInt(fields[2]);
    fightMap2.startX = Integer.parseInt(fields[3]);
    fightMap2.stepX = Integer.parseInt(fields[4]);
    fightMap2.startSpeed = Integer.parseInt(fields[5]);
    fightMap2.speedStep = Integer.parseInt(fields[6]);
    fields = TextUtils.tokenize(TextUtils.readTextFile("Caltara2/lv_fightMap3.txt").trim(), "#");
    fields = TextUtils.tokenize(fields[1], "\t");
    fightMap3.rows = Integer.parseInt(fields[0]);
    fightMap3.startX = Integer.parseInt(fields[1]);
    fightMap3.stepX = Integer.parseInt(fields[2]);
    fightMap3.startSpeed = Float.parseFloat(fields[3]);
    fightMap3.speedStep = Float.parseFloat(fields[4]);
    fightMap3.startY = Integer.parseInt(fields[5]);
    fightMap3.stepY = Integer.parseInt(fields[6]);
    fields = TextUtils.tokenize(TextUtils.readTextFile("Caltara2/blackwhitenum.txt").trim(), "#");
    fields = TextUtils.tokenize(fields[1].trim(), "\r\n");
    // Each row keeps three counts plus a total taken from field 3. The row index is the target id
    // that pickRandomValue looks up.
    blackWhiteCounts = new int[fields.length][3];
    blackWhiteTotals = new int[fields.length];
    for (int i = 0; i < blackWhiteCounts.length; ++i)
    {
      String[] rowFields = TextUtils.tokenize(fields[i].trim(), "\t");
      for (int j = 0; j < 3; ++j)
        blackWhiteCounts[i][j] = Integer.parseInt(rowFields[j].trim());
      blackWhiteTotals[i] = Integer.parseInt(rowFields[3].trim());
    }
  }

  public final void setStagePhase(int stage, int phase)
  {
    // Stage 0 goes to fightMap0, 3 to fightMap2 and 4 to fightMap1's repeat count; any other stage
    // is ignored.
    switch (stage)
    {
    case 0:
      fightMap0.phase = phase;
      break;
    case 3:
      fightMap2.phase = phase;
      break;
    case 4:
      fightMap1.repeatCount = phase;
      break;
    }
  }
}
