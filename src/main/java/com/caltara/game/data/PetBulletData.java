/*
 * Loads six pet bullet files into shared static lists and returns one frame's block of rows on
 * request. parsePet returns the frames for petBullets and also appends to petCounts, petSteps and
 * petFlags, so the four lists stay index-aligned. load clears every list before refilling it, and
 * the getters need load to have run first.
 */
package com.caltara.game.data;

import app.ui.TextUtils;
import com.badlogic.gdx.utils.Array;

public final class PetBulletData
{
  public static Array petBullets;
  public static Array petFlags;
  public static Array petCounts;
  public static Array petSteps;

  public static int getPetCount(int index)
  {
    // Returns the frame count declared in section 2 of file index, which equals the length of that
    // file's frames array.
    return ((Integer)petCounts.get(index)).intValue();
  }

  public static void load()
  {
    if (petBullets == null)
      petBullets = new Array();
    petBullets.clear();
    if (petFlags == null)
      petFlags = new Array();
    petFlags.clear();
    if (petCounts == null)
      petCounts = new Array();
    petCounts.clear();
    if (petSteps == null)
      petSteps = new Array();
    petSteps.clear();
    for (int i = 0; i < 6; ++i)
      petBullets.add(parsePet("Caltara2/bullet-pet" + i + ".txt"));
  }

  public static int[][] getPetFrame(int index, int frame)
  {
    int[][][] frames = (int[][][])petBullets.get(index);
    // Frames past the end are clamped: with 4 frames, a request for frame 6 returns frames[3].
    int i = frame > frames.length - 1 ? frames.length - 1 : frame;
    return frames[i];
  }

  private static int[][][] parsePet(String path)
  {
    // The "#" sections hold the step in 1, the frame and column counts in 2, and the data rows in
    // 3.
    String[] sections = TextUtils.splitString(TextUtils.readTextFile(path), "#");
    String[] parts = TextUtils.splitString(sections[2].trim(), "\t");
    int frameCount = Integer.parseInt(parts[0].trim());
    int columnCount = Integer.parseInt(parts[1].trim());
    petCounts.add(frameCount);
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
    // Consecutive rows with the same first field make up one frame, and they must appear in
    // ascending order. For example, first fields 0,1,1,2 give rowsPerFrame {1,2,1}.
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
      // offset moves past each frame's rows, so frame f copies the next rowsPerFrame[f] rows,
      // keeping only the first columnCount fields of each.
      frames[f] = new int[rowsPerFrame[f]][columnCount];
      for (int r = offset; r < rowsPerFrame[f] + offset; ++r)
        for (int c = 0; c < columnCount; ++c)
          frames[f][(r - offset)][c] = rows[r][c];
      offset += rowsPerFrame[f];
    }
    int step = Integer.parseInt(sections[1].trim());
    petSteps.add(step);
    int[] flags = (int[])null;
    // A negative step records null. Otherwise each flag is field 6 of the frame's first row, which
    // needs at least seven columns.
    if (step >= 0)
    {
      flags = new int[frameCount];
      for (int f = 0; f < frameCount; ++f)
        flags[f] = frames[f][0][6];
    }
    petFlags.add(flags);
    return frames;
  }
}
