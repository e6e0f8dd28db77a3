/*
 * Holds four constant int arrays as public static finals; only the references are final, so their
 * elements can still be changed.
 */
package com.caltara.game.data;

public final class SpriteBounds
{
  public static final int[] boundsA = { -30, -30, 60, 60 };
  public static final int[] boundsB = { -24, -24, 48, 48 };
  public static final int[] boundsC = { -30, -60, 60, 120 };
  public static final int[] boundsD = { 50, 55, 15, 13 };
}
