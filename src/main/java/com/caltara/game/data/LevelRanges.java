package com.caltara.game.data;

/**
 * Stage id ranges {first, last} of the story map, one row per plane after the first: a stage in
 * row i recommends plane i + 1.
 */
public final class LevelRanges
{
  public static int[][] normal = { { 0, 13 }, { 14, 35 }, { 36, 59 } };
  public static int[][] hard = { { 0, 13 }, { 14, 35 }, { 36, 59 } };
}
