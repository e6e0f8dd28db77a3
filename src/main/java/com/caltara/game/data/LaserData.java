/*
 * Parses laser_data.txt into a list of MissileConfig objects, one for each line of the section
 * after the first "#". A line's position in the file becomes its index in lasers. Only the first
 * call parses anything, because later calls find the list already created.
 */
package com.caltara.game.data;

import app.ui.TextUtils;
import com.badlogic.gdx.utils.Array;
import com.d.a.a.missile.MissileConfig;

public final class LaserData
{
  public static Array lasers;

  public static void load()
  {
    // lasers is never cleared here, so parsing again means setting it back to null first.
    if (lasers == null)
    {
      lasers = new Array();
      String[] lines = TextUtils.tokenize(TextUtils.readTextFile("Caltara2/laser_data.txt"), "#");
      // Only section 1 is read; any text before the first "#" is skipped.
      lines = TextUtils.tokenize(lines[1].trim(), "\r\n");
      for (int i = 0; i < lines.length; ++i)
      {
        // Each line needs at least eleven tab-separated fields. Fields 2, 3 and 8 are true for any
        // nonzero value, field 9 is not read, and field 10 is a comma list of any length.
        String[] fields = TextUtils.tokenize(lines[i].trim(), "\t");
        MissileConfig config = new MissileConfig();
        config.bodyIndex = Integer.parseInt(fields[0].trim());
        config.headIndex = Integer.parseInt(fields[1].trim());
        config.looping = (Integer.parseInt(fields[2].trim()) != 0);
        config.followsOwner = (Integer.parseInt(fields[3].trim()) != 0);
        config.tailIndex = Integer.parseInt(fields[4].trim());
        config.loopLimit = Integer.parseInt(fields[5].trim());
        config.targetMode = Integer.parseInt(fields[6].trim());
        config.baseDuration = Integer.parseInt(fields[7].trim());
        config.continuous = (Integer.parseInt(fields[8].trim()) != 0);
        // For example, field 10 "3,5,8" gives frames {3, 5, 8}.
        String[] offsetFields = TextUtils.tokenize(fields[10].trim(), ",");
        config.frames = new int[offsetFields.length];
        for (int k = 0; k < offsetFields.length; ++k)
          config.frames[k] = Integer.parseInt(offsetFields[k].trim());
        lasers.add(config);
      }
    }
  }
}
