/*
 * Reads mapdown.txt into three integer tables: the route table comes from the text before the
 * first "#", and the left and right route lists come from the next two sections. Each block starts
 * with a header line that is dropped. leftRoutes and rightRoutes start as a single empty route
 * until load replaces them, and findRouteByKey searches the route table by its second field.
 */
package com.caltara.game.data;

import app.ui.TextUtils;

public final class MapRoutes
{
  private static int[][] routeTable;
  public static int[][] leftRoutes = { new int[0] };
  public static int[][] rightRoutes = { new int[0] };

  public static void load()
  {
    String text = TextUtils.readTextFile("Caltara2/mapdown.txt").trim();
    String[] sections = TextUtils.splitString(text, "#");
    String[] lines = TextUtils.splitString(sections[0].trim(), "\r\n");
    // The first line of each block is a header and is skipped
    routeTable = new int[lines.length - 1][];
    for (int i = 0; i < routeTable.length; ++i)
    {
      // String.split with a tab drops trailing empty fields, so a row's length follows its last
      // non-empty field.
      String[] fields = lines[(i + 1)].trim().split("\t");
      routeTable[i] = new int[fields.length];
      for (int j = 0; j < routeTable[i].length; ++j)
        routeTable[i][j] = Integer.parseInt(fields[j].trim());
    }
    leftRoutes = parseRoutes(sections[1].trim());
    rightRoutes = parseRoutes(sections[2].trim());
  }

  public static int[] findRouteByKey(int key)
  {
    // A linear scan returns the first row whose field 1 equals key, or null when no row matches.
    for (int[] route : routeTable)
      if (route[1] == key)
        return route;
    return null;
  }

  private static int[][] parseRoutes(String block)
  {
    String[] lines = TextUtils.splitString(block, "\r\n");
    // The header line is skipped, so a block that holds only a header gives an empty array.
    int[][] routes = new int[lines.length - 1][];
    for (int i = 0; i < lines.length - 1; ++i)
    {
      String[] fields = TextUtils.splitString(lines[(i + 1)].trim(), "\t");
      routes[i] = new int[fields.length];
      for (int j = 0; j < fields.length; ++j)
        routes[i][j] = Integer.parseInt(fields[j].trim());
    }
    return routes;
  }
}
