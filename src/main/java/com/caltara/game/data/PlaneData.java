/*
 * Parses planeData.txt into a stats table and a set of frame lists, replacing both arrays on each
 * call. Section 1 gives one stats row per line, and rows may differ in width. Section 2 is cut on
 * "@" into blocks, and each line of a block becomes a triple of integers.
 */
package com.caltara.game.data;

import app.ui.TextUtils;

public final class PlaneData
{
  public static int[][] planeStats;
  public static int[][][] planeFrames;

  public static void load()
  {
    String text = TextUtils.readTextFile("Caltara2/planeData.txt");
    String[] sections = TextUtils.splitString(text, "#");
    String[] statLines = TextUtils.splitString(sections[1].trim(), "\r\n");
    planeStats = new int[statLines.length][];
    for (int i = 0; i < planeStats.length; ++i)
    {
      String[] statFields = TextUtils.splitString(statLines[i].trim(), "\t");
      planeStats[i] = new int[statFields.length];
      for (int j = 0; j < planeStats[i].length; ++j)
        planeStats[i][j] = Integer.parseInt(statFields[j].trim());
    }
    // Block i of section 2 becomes planeFrames[i].
    String[] frameBlocks = TextUtils.splitString(sections[2].trim(), "@");
    planeFrames = new int[frameBlocks.length][][];
    for (int i = 0; i < planeFrames.length; ++i)
    {
      String[] frameLines = TextUtils.splitString(frameBlocks[i].trim(), "\r\n");
      // Each line keeps only its first three fields, so every line needs at least three.
      planeFrames[i] = new int[frameLines.length][3];
      for (int j = 0; j < frameLines.length; ++j)
      {
        String[] frameFields = TextUtils.splitString(frameLines[j].trim(), "\t");
        for (int k = 0; k < 3; ++k)
          planeFrames[i][j][k] = Integer.parseInt(frameFields[k].trim());
      }
    }
  }
}
