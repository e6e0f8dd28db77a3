package com.caltara.game.data;

import app.ui.TextUtils;
import com.badlogic.gdx.utils.Array;
import com.d.a.a.missile.MissileConfig;

public final class LaserData
{
  public static Array lasers;

  public static void load()
  {
    // Loads only once. Later calls keep the existing list, even if the file has changed.
    if (lasers == null)
    {
      lasers = new Array();
      // Only section 1 is read, and each of its CRLF lines becomes one MissileConfig.
      String[] lines = TextUtils.tokenize(TextUtils.readTextFile("Caltara2/laser_data.txt"), "#");
      lines = TextUtils.tokenize(lines[1].trim(), "\r\n");
      for (int i = 0; i < lines.length; ++i)
      {
        // Each line needs at least eleven tab-separated fields. Fields 2 and 3 are true for any
        // nonzero value, and field 10 is a comma list of any length.
        String[] fields = TextUtils.tokenize(lines[i].trim(), "\t");
        MissileConfig config = new MissileConfig();
        config.x = Integer.parseInt(fields[0].trim());
        config.y = Integer.parseInt(fields[1].trim());
        config.enabledC = (Integer.parseInt(fields[2].trim()) != 0);
        config.enabledD = (Integer.parseInt(fields[3].trim()) != 0);
        config.valueE = Integer.parseInt(fields[4].trim());
        config.valueF = Integer.parseInt(fields[5].trim());
        config.valueG = Integer.parseInt(fields[6].trim());
        config.valueH = Integer.parseInt(fields[7].trim());
        config.valueI = Integer.parseInt(fields[8].trim());
        config.valueJ = Integer.parseInt(fields[9].trim());
        String[] offsetFields = TextUtils.tokenize(fields[10].trim(), ",");
        config.offsets = new int[offsetFields.length];
        for (int k = 0; k < offsetFields.length; ++k)
          config.offsets[k] = Integer.parseInt(offsetFields[k].trim());
        lasers.add(config);
      }
    }
  }
}
