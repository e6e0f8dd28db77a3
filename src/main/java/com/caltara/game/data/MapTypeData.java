/*
 * Reads maptype.txt once, keeping the second tab column of each line after the first "#" as an int
 * in mapTypes, in line order.
 */
package com.caltara.game.data;

import app.ui.TextUtils;

public final class MapTypeData {
	public static int[] mapTypes;
	/**
	 * True means not yet loaded; load sets it to false so later calls return at once.
	 */
	private static boolean loaded = true;

	public static void load() {
		if (!loaded)
			return;

		java.lang.String data = TextUtils.readTextFile("Caltara2/maptype.txt");
		data = data.trim();
		java.lang.String[] strs1 = TextUtils.splitString(data, "#");

		data = strs1[1].trim();
		strs1 = TextUtils.splitString(data, "\r\n");
		mapTypes = new int[strs1.length];
		for (int i = 0; i < strs1.length; i++) {
			java.lang.String[] strs2 = TextUtils.splitString(strs1[i].trim(), "\t");
			mapTypes[i] = Integer.parseInt(strs2[1].trim());
		}

		loaded = false;
	}

}
