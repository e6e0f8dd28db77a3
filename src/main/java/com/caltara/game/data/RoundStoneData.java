/*
 * Loads stone shapes once from round_stone.txt. The part after "#" is split on "@" into blocks,
 * and each block is split on the letter "s" into a type number and a grid of tab-separated ints.
 * stoneTypes[i] and stoneShapes[i] describe the same block.
 */
package com.caltara.game.data;

import com.badlogic.gdx.utils.Array;
import app.ui.TextUtils;

public final class RoundStoneData {
	public static int[] stoneTypes;
	public static Array stoneShapes;
	private static boolean loaded = true;

	public static void load() {
		if (!loaded) {
			return;
		}
		java.lang.String data = TextUtils.readTextFile("Caltara2/round_stone.txt");
		java.lang.String[] strs = TextUtils.splitString(data, "#");
		data = strs[1].trim();
		strs = TextUtils.splitString(data, "@");
		stoneTypes = new int[strs.length];
		stoneShapes = new Array();
		for (int i = 0; i < strs.length; i++) {
			// Only the first two pieces of this split are read, the type before "s" and the rows
			// after it.
			java.lang.String[] tStrs = TextUtils.splitString(strs[i].trim(), "s");
			stoneTypes[i] = Integer.parseInt(tStrs[0].trim());
			java.lang.String[] strs1 = TextUtils.splitString(tStrs[1].trim(), "\r\n");
			int[][] a = new int[strs1.length][];
			for (int j = 0; j < a.length; j++) {
				java.lang.String[] strs2 = TextUtils.splitString(strs1[j].trim(), "\t");
				a[j] = new int[strs2.length];
				for (int k = 0; k < a[j].length; k++) {
					a[j][k] = Integer.parseInt(strs2[k].trim());
				}
			}
			// Rows may differ in length, since each row's array is sized by its own column count.
			stoneShapes.add(a);
		}
		loaded = false;
	}
}
