/*
 * Loads sprite tables once from numbered text files into public lists grouped by enemy kind.
 * loadArmed handles bomber and boss files, building a WaveSpawner with BulletEmitter weapons,
 * while loadNormal and loadStone copy tab-separated int rows. Each file adds exactly one entry to
 * each list it is given, so index i in a kind's stats, times, fires and paths lists refers to file
 * i. Bomber and boss stats hold WaveSpawner objects, while small, normal and stone stats hold int
 * arrays.
 */
package com.caltara.game.data;

import com.badlogic.gdx.utils.Array;

import app.ui.TextUtils;
import com.caltara.game.attack.BulletEmitter;
import com.caltara.game.attack.WaveSpawner;

public final class SpriteData {
	public static Array bomberStats;
	public static Array smallStats;
	public static Array normalStats;
	public static Array bossStats;
	public static Array stoneStats;
	public static Array bomberTimes;
	public static Array smallTimes;
	public static Array normalTimes;
	public static Array bossTimes;
	public static Array stoneTimes;
	/**
	 * For bomber and boss, the fires lists hold the offset row of each file.
	 */
	public static Array bomberFires;
	public static Array smallFires;
	public static Array normalFires;
	public static Array bossFires;
	public static Array bomberPaths;
	public static Array bossPaths;
	/**
	 * True until the first load finishes, so repeated calls return without reading any files.
	 */
	private static boolean loaded = true;

	public static void load() {
		if (!loaded) {
			return;
		}
		int i = 0;

		// New lists are made before the loops because the loaders only append to them.
		bomberStats = new Array();
		bomberTimes = new Array();
		smallStats = new Array();
		normalStats = new Array();
		stoneStats = new Array();
		bossStats = new Array();
		bossTimes = new Array();
		bomberFires = new Array();
		bossFires = new Array();
		smallTimes = new Array();
		normalTimes = new Array();
		stoneTimes = new Array();
		smallFires = new Array();
		normalFires = new Array();
		bomberPaths = new Array();
		bossPaths = new Array();
		// The loop bounds fix the list sizes: 7 bomber, 8 boss, 3 small, 2 normal and 3 stone
		// entries.
		for (i = 0; i < 7; i++) {
			loadArmed("Xplane2/bomber" + i + ".txt", bomberStats, bomberTimes, bomberFires, bomberPaths);
		}
		for (i = 0; i < 8; i++) {
			loadArmed("Xplane2/boss" + i + ".txt", bossStats, bossTimes, bossFires, bossPaths);
		}
		for (i = 0; i < 3; i++) {
			loadNormal("Xplane2/small" + i + ".txt", smallStats, smallTimes, smallFires);
		}
		for (i = 0; i < 2; i++) {
			loadNormal("Xplane2/normal" + i + ".txt", normalStats, normalTimes, normalFires);
		}
		for (i = 0; i < 3; i++) {
			loadStone("Xplane2/stone" + i + ".txt", stoneStats, stoneTimes);
		}
		loaded = false;
	}

	private static void loadStone(java.lang.String file, Array stats, Array times) {
		int i;

		java.lang.String data = TextUtils.readTextFile(file);
		// Section 1 is one tab row of stats and section 2 is one tab row of times; text before the
		// first "#" is skipped.
		java.lang.String[] strs = TextUtils.splitString(data, "#");
		// stats
		java.lang.String[] tStrs = TextUtils.splitString(strs[1].trim(), "\t");
		int[] a = new int[tStrs.length];
		for (i = 0; i < a.length; i++) {
			a[i] = Integer.parseInt(tStrs[i].trim());
		}
		stats.add(a);
		// times
		tStrs = TextUtils.splitString(strs[2].trim(), "\t");
		a = new int[tStrs.length];
		for (int j = 0; j < a.length; j++) {
			a[j] = Integer.parseInt(tStrs[j].trim());
		}
		times.add(a);
	}

	/**
	 * Uses the same layout as loadStone, plus a third section of fire values that is added to
	 * fires.
	 */
	private static void loadNormal(java.lang.String file, Array stats, Array times, Array fires) {
		java.lang.String data;
		java.lang.String[] strs;
		java.lang.String[] tStrs;
		int i;

		data = TextUtils.readTextFile(file);
		strs = TextUtils.splitString(data, "#");
		// stats
		tStrs = TextUtils.splitString(strs[1].trim(), "\t");
		int[] a = new int[tStrs.length];
		for (i = 0; i < a.length; i++) {
			a[i] = Integer.parseInt(tStrs[i].trim());
		}
		stats.add(a);
		// times
		tStrs = TextUtils.splitString(strs[2].trim(), "\t");
		a = new int[tStrs.length];
		for (int j = 0; j < a.length; j++) {
			a[j] = Integer.parseInt(tStrs[j].trim());
		}
		times.add(a);
		// fires
		tStrs = TextUtils.splitString(strs[3].trim(), "\t");
		a = new int[tStrs.length];
		for (int j = 0; j < a.length; j++) {
			a[j] = Integer.parseInt(tStrs[j].trim());
		}
		fires.add(a);
	}

	private static void loadArmed(java.lang.String file, Array stats, Array times, Array fires, Array paths) {
		java.lang.String data;
		java.lang.String[] strs;
		java.lang.String[] tStrs;
		int i;

		data = TextUtils.readTextFile(file);
		strs = TextUtils.splitString(data, "#");

		// The sections after the first "#" are, in order: times, offsets, weapons, groups and
		// moves.
		java.lang.String timesString = strs[1];
		java.lang.String offsetString = strs[2];
		java.lang.String weaponString = strs[3];
		java.lang.String groupString = strs[4];
		java.lang.String moveString = strs[5];
		// times
		tStrs = TextUtils.splitString(timesString.trim(), "\t");

		int[] a = new int[tStrs.length];
		for (i = 0; i < a.length; i++) {
			a[i] = Integer.parseInt(tStrs[i].trim());
		}
		times.add(a);
		// groups: the first four columns are numbers, the rest are comma separated points
		int[][] arr;
		java.lang.String[] groupStrs;
		java.lang.String[] strs1 = TextUtils.splitString(groupString.trim(), "\r\n");
		Array arrayList = new Array();
		// A line with fewer than four tab columns leaves the missing leading numbers at 0.
		arr = new int[strs1.length][4];
		for (i = 0; i < strs1.length; i++) {
			groupStrs = TextUtils.splitString(strs1[i].trim(), "\t");
			Array arrayList1 = new Array();
			for (int j = 0; j < groupStrs.length; j++) {
				// Each column from index 4 on becomes one int array, so a line with 4+n columns
				// gives n point lists.
				if (j >= 4) {
					tStrs = TextUtils.splitString(groupStrs[j].trim(), ",");
					int[] arr1 = new int[tStrs.length];
					for (int k = 0; k < arr1.length; k++) {
						arr1[k] = Integer.parseInt(tStrs[k].trim());
					}
					arrayList1.add(arr1);
				} else {
					arr[i][j] = Integer.parseInt(groupStrs[j].trim());
				}
			}
			arrayList.add(arrayList1);
		}

		// Copies the nested lists into a plain int[][][], indexed by group line and then by point
		// list.
		int[][][] paths1 = new int[arrayList.size][][];
		for (i = 0; i < paths1.length; i++) {
			paths1[i] = new int[((Array) arrayList.get(i)).size][];
			for (int j = 0; j < paths1[i].length; j++) {
				paths1[i][j] = (int[]) ((Array) arrayList.get(i)).get(j);
			}
		}

		// weapon
		BulletEmitter[] bullets;
		int[][] lv;
		java.lang.String[] strs2 = TextUtils.splitString(weaponString.trim(), "\r\n");
		lv = new int[strs2.length][];
		bullets = new BulletEmitter[strs2.length];
		for (i = 0; i < lv.length; i++) {
			java.lang.String[] strs3 = TextUtils.splitString(strs2[i].trim(), "\t");
			bullets[i] = new BulletEmitter();
			lv[i] = new int[strs3.length];
			for (int k = 0; k < lv[i].length; k++) {
				lv[i][k] = Integer.parseInt(strs3[k].trim());
			}

			// Column 0 of each weapon line is not passed on. Columns 1 to 23 go to configure in
			// order, so each line needs at least 24 columns.
			bullets[i].configure(lv[i][1], lv[i][2], lv[i][3], lv[i][4], lv[i][5], lv[i][6], lv[i][7], lv[i][8], lv[i][9], lv[i][10], lv[i][11], lv[i][12], lv[i][13], lv[i][14], lv[i][15], lv[i][16], lv[i][17], lv[i][18], lv[i][19], lv[i][20],
					lv[i][21], lv[i][22], lv[i][23]);
		}

		// moves
		strs2 = TextUtils.splitString(moveString.trim(), "\r\n");
		int[][][] lm = new int[strs2.length][][];
		for (i = 0; i < lm.length; i++) {
			java.lang.String[] strs3 = TextUtils.splitString(strs2[i].trim(), "\t");
			// The first tab column of each move line is skipped, and every later column is a comma
			// list of ints.
			lm[i] = new int[strs3.length - 1][];
			for (int j = 0; j < strs3.length - 1; j++) {
				java.lang.String[] strs1s = TextUtils.splitString(strs3[j + 1].trim(), ",");
				lm[i][j] = new int[strs1s.length];
				for (int k = 0; k < strs1s.length; k++) {
					lm[i][j][k] = Integer.parseInt(strs1s[k].trim());
				}
			}
		}
		paths.add(lm);
		WaveSpawner spawner = new WaveSpawner();
		// a still holds the times row here, so a[2] is the third times value; the reassignment of
		// a below must stay after this call.
		spawner.init(a[2], paths1, arr, bullets);
		stats.add(spawner);
		strs2 = TextUtils.splitString(offsetString.trim(), "\t");
		a = new int[strs2.length];
		for (int j = 0; j < a.length; j++) {
			a[j] = Integer.parseInt(strs2[j].trim());
		}
		// The offset row goes into fires, not into the times or stats list.
		fires.add(a);
	}
}
