/*
 * Parses moneyMap.txt into one coin layout and one entry list per block, and mazeData.txt into a
 * grid of integers. The header before the first "@" gives tile width, tile height and column
 * count. Each later block holds a comma-separated cell grid before "~" and entry lines after it.
 * coinPaths and coinPositions get one Array per block in the same order, and both are replaced on
 * every call.
 */
package com.caltara.game.data;

import app.ui.TextUtils;
import com.badlogic.gdx.utils.Array;

public final class MoneyMap
{
  public static Array coinPaths;
  public static Array coinPositions;
  public static int[][] mazeGrid;
  public static int tileWidth;
  public static int tileHeight;
  public static int columnCount;
  public static int mapPixelHeight;
  public static int mapPixelWidth;

  public static void load()
  {
    coinPaths = new Array();
    coinPositions = new Array();
    String text = TextUtils.readTextFile("Caltara2/moneyMap.txt");
    String[] blocks = text.split("@");
    String[] header = blocks[0].trim().split(",");
    tileWidth = Integer.parseInt(header[0].trim());
    tileHeight = Integer.parseInt(header[1].trim());
    columnCount = Integer.parseInt(header[2].trim());
    // The width is fixed by the header, so 10 columns of 32-pixel tiles give 320.
    mapPixelWidth = columnCount * tileWidth;
    for (int i = 0; i < blocks.length - 1; ++i)
    {
      String[] blockParts = blocks[(i + 1)].split("~");
      String[] cellFields = blockParts[0].trim().split(",");
      String[] entryLines = blockParts[1].trim().split("\r\n");
      int[] cells = new int[cellFields.length];
      // The height is reset for every block from that block's cell count, so after load it holds
      // the last block's value. The integer division drops any partial last row.
      mapPixelHeight = (cells.length / columnCount * tileHeight);
      Array coins = new Array();
      Array entries = new Array();
      for (int j = 0; j < cells.length; ++j)
      {
        cells[j] = Integer.parseInt(cellFields[j].trim());
        // A cell v above 0 becomes type v - 1 at the tile centre. With 32-pixel tiles, 10 columns
        // and 40 cells (height 128), cell 13 lands at x 112, y 80.
        if (cells[j] - 1 >= 0)
          coins.add(new int[] { cells[j] - 1, j % columnCount * tileWidth + tileWidth / 2, mapPixelHeight - j / columnCount * tileHeight - tileHeight / 2 });
      }
      for (int j = 0; j < entryLines.length; ++j)
      {
        String[] entryFields = entryLines[j].trim().split(",");
        // Each entry keeps its three comma fields with the second one raised by 1, so "2,3,4"
        // becomes {2, 4, 4}.
        entries.add(new int[] { Integer.parseInt(entryFields[0].trim()), Integer.parseInt(entryFields[1].trim()) + 1, Integer.parseInt(entryFields[2].trim()) });
      }
      coinPaths.add(coins);
      coinPositions.add(entries);
    }
    // Only section 1 of mazeData.txt is read, one tab-separated row per line; rows may differ in
    // length.
    String[] mazeLines = TextUtils.splitString(TextUtils.readTextFile("Caltara2/mazeData.txt"), "#");
    mazeLines = TextUtils.splitString(mazeLines[1].trim(), "\r\n");
    mazeGrid = new int[mazeLines.length][];
    for (int k = 0; k < mazeGrid.length; ++k)
    {
      String[] mazeFields = TextUtils.splitString(mazeLines[k].trim(), "\t");
      mazeGrid[k] = new int[mazeFields.length];
      for (int l = 0; l < mazeGrid[k].length; ++l)
        mazeGrid[k][l] = Integer.parseInt(mazeFields[l].trim());
    }
  }
}
