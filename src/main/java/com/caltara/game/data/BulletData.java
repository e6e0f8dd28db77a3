/*
 * Loads four bullet pattern files into shared static lists and hands out one frame's block of rows
 * on request. load empties and refills every list. parseBullet returns the frame array that goes
 * into bullets, and as a side effect it appends to bulletCounts, bulletSteps and bulletFlags, so
 * one index points at the same file in all four lists. getBulletFrame can only be used after load
 * has run.
 */
package com.caltara.game.data;

import app.ui.TextUtils;
import com.badlogic.gdx.utils.Array;

public final class BulletData
{
  public static Array bullets;
  public static Array bulletFlags;
  public static Array bulletCounts;
  public static Array bulletSteps;

  public static void load()
  {
    if (bullets == null)
      bullets = new Array();
    // Clearing first stops a second load from appending after the old entries, which would shift
    // every index.
    bullets.clear();
    if (bulletFlags == null)
      bulletFlags = new Array();
    bulletFlags.clear();
    if (bulletCounts == null)
      bulletCounts = new Array();
    bulletCounts.clear();
    if (bulletSteps == null)
      bulletSteps = new Array();
    bulletSteps.clear();
    for (int i = 0; i < 4; ++i)
      bullets.add(parseBullet("Caltara2/bullet-p" + i + ".txt"));
    bullets.get(0);
  }

  public static int[][] getBulletFrame(int index, int frame)
  {
    int[][][] frames = (int[][][])bullets.get(index);
    // Frames past the end are clamped to the last one, so with 3 frames a request for frame 7
    // returns frames[2].
    int i = frame > frames.length - 1 ? frames.length - 1 : frame;
    return frames[i];
  }

  private static int[][][] parseBullet(String path)
  {
    // After splitting on "#", section 1 holds the step, section 2 the frame count and column
    // count, and section 3 the data rows.
    String[] sections = TextUtils.splitString(TextUtils.readTextFile(path), "#");
    String[] parts = TextUtils.splitString(sections[2].trim(), "\t");
    int frameCount = Integer.parseInt(parts[0].trim());
    int columnCount = Integer.parseInt(parts[1].trim());
    bulletCounts.add(frameCount);
    parts = TextUtils.splitString(sections[3].trim(), "\r\n");
    int[][] rows = new int[parts.length][];
    int[][][] frames = new int[frameCount][][];
    for (int k = 0; k < rows.length; ++k)
    {
      String[] fields = TextUtils.splitString(parts[k], "\t");
      rows[k] = new int[fields.length];
      for (int l = 0; l < rows[k].length; ++l)
        rows[k][l] = Integer.parseInt(fields[l].trim());
    }
    // Count how many consecutive rows belong to each frame index
    int[] rowsPerFrame = new int[frameCount];
    int frameIndex = 0;
    int rowCount = 0;
    // Rows must be grouped by their first field in ascending frame order. The scan stops at the
    // first row whose frame index is above frameCount - 1. For example, first fields 0,0,1,1,1
    // give rowsPerFrame {2,3}.
    for (int r = 0; (r < rows.length) && (rows[r][0] <= frameCount - 1); ++r)
      if (rows[r][0] == frameIndex)
      {
        ++rowCount;
        if ((r + 1 > rows.length - 1) || (rows[(r + 1)][0] != frameIndex))
        {
          rowsPerFrame[frameIndex] = rowCount;
          ++frameIndex;
          rowCount = 0;
        }
      }
    int offset = 0;
    for (int f = 0; f < rowsPerFrame.length; ++f)
    {
      // Each frame takes the next rowsPerFrame[f] rows, starting at offset, and copies only the
      // first columnCount fields of each row.
      frames[f] = new int[rowsPerFrame[f]][columnCount];
      for (int r = offset; r < rowsPerFrame[f] + offset; ++r)
        for (int c = 0; c < columnCount; ++c)
          frames[f][(r - offset)][c] = rows[r][c];
      offset += rowsPerFrame[f];
    }
    int step = Integer.parseInt(sections[1].trim());
    bulletSteps.add(step);
    int[] flags = (int[])null;
    // A negative step stores a null flags entry. Otherwise each frame's flag is field 6 of its
    // first row, which needs columnCount of at least 7.
    if (step >= 0)
    {
      flags = new int[frameCount];
      for (int f = 0; f < frameCount; ++f)
        flags[f] = frames[f][0][6];
    }
    bulletFlags.add(flags);
    return frames;
  }
}
