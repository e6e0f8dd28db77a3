/*
 * Maps the gap between two power values to a power figure using two range tables read from a text
 * file. load fills the left and right tables. getPower then uses the left table when the first
 * value is larger and the right table when the second is larger, searching it by the absolute
 * difference. load must run before getPower receives unequal values, because both tables start out
 * null.
 */
package com.caltara.game.data;

import com.badlogic.gdx.utils.Array;
import app.ui.TextUtils;

public final class FightPowerData {

	public static int defaultPower = 100;;
	private static Array leftPowers;
	private static Array rightPowers;

	public static int getPower(int resultPowerL, int resultPowerR) {
		// Equal inputs skip both tables and give 100.
		int power = 100;
		if (resultPowerL > resultPowerR) {
			power = lookup(leftPowers, resultPowerL - resultPowerR);
		} else if (resultPowerL < resultPowerR) {
			power = lookup(rightPowers, resultPowerR - resultPowerL);
		}
		return power;
	}

	private static int lookup(Array a, int x) {
		int power = 0;
		// Each row is read as {low, high, power}, and a row matches when low < x <= high. With no
		// match the last row's power is kept, so gaps and out-of-range differences fall to the
		// last row, and an empty table gives 0. Example: rows {0,50,90},{50,100,80} with x=50 give
		// 90.
		for (int[] b : (Array<int[]>) a) {
			if (b[0] < x && b[1] >= x) {
				power = b[2];
				break;
			} else {
				power = b[2];
			}
		}
		return power;
	}

	// section 1 of the file fills the left table, section 2 the right one
	public static void load() {
		if (leftPowers == null) {
			leftPowers = new Array();
		}
		// Clearing lets load run again without duplicating rows.
		leftPowers.clear();
		if (rightPowers == null) {
			rightPowers = new Array();
		}
		rightPowers.clear();

		java.lang.String data = TextUtils.readTextFile("Caltara2/fightpower.txt");
		data = data.trim();
		// Text before the first "#" is ignored.
		java.lang.String[] sections = TextUtils.splitString(data, "#");

		data = sections[1].trim();
		java.lang.String[] strs1 = TextUtils.splitString(data, "\r\n");
		for (int i = 0; i < strs1.length; i++) {
			java.lang.String[] strs2 = TextUtils.splitString(strs1[i].trim(), "\t");
			int[] fp = new int[strs2.length];
			for (int j = 0; j < fp.length; j++) {
				fp[j] = Integer.parseInt(strs2[j].trim());
			}
			leftPowers.add(fp);
		}
		data = sections[2].trim();
		strs1 = TextUtils.splitString(data, "\r\n");
		for (int i = 0; i < strs1.length; i++) {
			java.lang.String[] strs2 = TextUtils.splitString(strs1[i].trim(), "\t");
			int[] fp = new int[strs2.length];
			for (int j = 0; j < fp.length; j++) {
				fp[j] = Integer.parseInt(strs2[j].trim());
			}
			rightPowers.add(fp);
		}
	}
}
