/*
 * Loads six missile files into a list of integer row tables and returns one row per requested
 * frame. load empties the list before refilling it, so the indexes 0 to 5 stay the same across
 * reloads.
 */
package com.caltara.game.data;

import app.ui.TextUtils;
import com.badlogic.gdx.utils.Array;

public final class MissileData
{
  public static Array missiles;

  public static void load()
  {
    if (missiles == null)
      missiles = new Array();
    missiles.clear();
    for (int i = 0; i < 6; ++i)
      missiles.add(parseMissile("Caltara2/missile-p" + i + ".txt"));
  }

  public static int[] getMissileFrame(int index, int frame)
  {
    int[][] frames = (int[][])missiles.get(index);
    // Clamped like the bullet frames, so with 4 rows a request for frame 9 returns row 3. Here
    // each row is one frame, whereas a bullet frame is a block of rows.
    int i = frame > frames.length - 1 ? frames.length - 1 : frame;
    return (int[])((int[][])missiles.get(index))[i];
  }

  private static int[][] parseMissile(String path)
  {
    String[] sections = TextUtils.splitString(TextUtils.readTextFile(path), "#");
    // Only section 1 of each file is parsed, and its rows may differ in length.
    String[] lines = TextUtils.splitString(sections[1].trim(), "\r\n");
    int[][] rows = new int[lines.length][];
    for (int i = 0; i < rows.length; ++i)
    {
      String[] fields = TextUtils.splitString(lines[i].trim(), "\t");
      rows[i] = new int[fields.length];
      for (int j = 0; j < rows[i].length; ++j)
        rows[i][j] = Integer.parseInt(fields[j].trim());
    }
    return rows;
  }
}
