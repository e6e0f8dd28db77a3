/*
 * Builds enemy and wave data for a level. loadLevel picks a map file from the player's shot and
 * kill counts, and parseMap turns it into the shared grid, one 13-value row per wave, which
 * getTotal then sums. createEnemy, createRandomEnemy and buildWave return int arrays filled with
 * randomly chosen weaponTable rows. buildWave reads RoundStoneData.stoneShapes, so that data must
 * be loaded first.
 */
package com.caltara.game.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import app.ui.TextUtils;
import com.caltara.game.PlayerState;
import com.caltara.game.enemy.RoundData;

public final class MapLoader {
	/**
	 * Holds six empty rows until a map is parsed, and getTotal throws on them because column 11
	 * does not exist yet.
	 */
	public static int[][] grid = { new int[0], new int[0], new int[0], new int[0], new int[0], new int[0] };
	/**
	 * Each row is {dx, shot count, shot vertical value}, copied into slots 7 to 9 of the enemy
	 * arrays.
	 */
	private static final int[][] weaponTable = { { 120, 7, 300 }, { 150, 6, 300 }, { 240, 3, 600 }, { 240, 3, 300 } };

	public static void loadLevel() {
		int id = PlayerState.instance.getTargetId();
		// Shots 0 and 1 share map0, 2 uses map1, and 4 chooses by kills 0 to 4. Any other value,
		// including 3, leaves grid as it was.
		switch (PlayerState.instance.getShots()) {
		case 0:
			parseMap(TextUtils.readTextFile("Caltara2/map0_" + id + ".txt"));
			break;
		case 1:
			parseMap(TextUtils.readTextFile("Caltara2/map0_" + id + ".txt"));
			break;
		case 2:
			parseMap(TextUtils.readTextFile("Caltara2/map1_" + id + ".txt"));
			break;
		case 4:
			switch (PlayerState.instance.getKills()) {
			case 0:
				parseMap(TextUtils.readTextFile("Caltara2/map100_" + id + ".txt"));
				break;
			case 1:
				parseMap(TextUtils.readTextFile("Caltara2/map200_" + id + ".txt"));
				break;
			case 2:
				parseMap(TextUtils.readTextFile("Caltara2/map300_" + id + ".txt"));
				break;
			case 3:
				parseMap(TextUtils.readTextFile("Caltara2/map400_" + id + ".txt"));
				break;
			case 4:
				parseMap(TextUtils.readTextFile("Caltara2/map500_" + id + ".txt"));
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	private static void parseMap(java.lang.String dataString) {
		if (dataString != null) {
			java.lang.String[] strs = TextUtils.splitString(dataString.trim(), "#");
			dataString = strs[1].trim();
			java.lang.String[] strs1 = TextUtils.splitString(dataString, "\r\n");
			// Every row keeps 13 columns: a line with fewer than 13 comma values throws, and extra
			// values are dropped.
			grid = new int[strs1.length][13];
			for (int i = 0; i < grid.length; i++) {
				java.lang.String[] strs2 = TextUtils.splitString(strs1[i].trim(), ",");
				for (int j = 0; j < 13; j++) {
					grid[i][j] = Integer.parseInt(strs2[j].trim());
				}
			}
			Gdx.app.log("关卡map", "关卡map 初始化完毕 共有===" + grid.length + " ==波");
		} else {
			System.out.println("文件错误 hanzi.txt====null");
		}
	}

	public static int[] createEnemy(int x, int y) {
		// 创建一个敌机参数
		int type = MathUtils.random(weaponTable.length - 1);
		int maxHp = 120;
		int scoreValue = 10;
		int hp = 1;
		int side = 0;
		int angle = 0;
		int dx = weaponTable[type][0];
		int shotCount = weaponTable[type][1];
		int shotV = weaponTable[type][2];
		// MathUtils.random(100) spans 0 to 100 inclusive, so 1 comes up for 30 of the 101 values.
		int shotH = MathUtils.random(100) < 30 ? 1 : -1;
		int speed = 1000;
		int prop = -1;
		// Slots 3 and 4 hold the given x and y, where createRandomEnemy stores type and power
		// instead.
		int[] result = { maxHp, scoreValue, hp, x, y, side, angle, dx, shotCount, shotV, shotH, speed, prop };
		return result;
	}

	public static int[] createRandomEnemy(int difficulty, boolean isHuge) {
		// 创建一个敌机参数
		int type;
		int maxHp = 50;
		if (isHuge) {
			maxHp = 120;
		}
		int power = difficulty;
		int scoreValue = 1;
		int hp = 0;
		type = MathUtils.random(RoundData.bomberRounds.length - 1);
		int side = MathUtils.random(1);
		int angle = -1;
		if (difficulty > 3) {
			// Example: difficulty 10 gives 1 when the roll is 0 to 29, about 30% of rolls.
			angle = MathUtils.random(100) < difficulty + 20 ? 1 : 0;
		}
		int shotType = MathUtils.random(weaponTable.length - 1);
		int dx = weaponTable[shotType][0];
		int shotCount = weaponTable[shotType][1];
		int shotV = weaponTable[shotType][2];
		int shotH = MathUtils.random(100) < 30 ? 1 : -1;
		int speed = 200;
		int prop = -1;
		int random = MathUtils.random(100);
		// Rolls 0 to 49 pick a prop. Then r of 0–9 gives 0, 10–19 gives 1, 20–59 gives 2, 60–99
		// gives 3, and 100 leaves -1.
		if (random < 50) {
			int r = MathUtils.random(100);
			if (r < 10) {
				prop = 0;
			} else if (r < 20) {
				prop = 1;
			} else if (r < 60) {
				prop = 2;
			} else if (r < 100) {
				prop = 3;
			}
		}

		// Huge enemies always get angle -1, overriding the roll above.
		if (isHuge) {
			angle = -1;
		}
		int[] result = { maxHp, scoreValue, hp, type, power, side, angle, dx, shotCount, shotV, shotH, speed, prop };
		return result;
	}

	public static int[][] buildWave(int difficulty) {
		// Difficulty 2 gives 35 rows: 34 stone rows and one closing row.
		int[][] result = new int[difficulty * 5 + 25][];
		for (int i = 0; i < result.length - 1; i++) {
			// Slot 9 falls by 6 per difficulty step, giving 188 at difficulty 2.
			result[i] = new int[] { 0, 3, 4, MathUtils.random(RoundStoneData.stoneShapes.size - 1), 0, MathUtils.random(83), -1, -1, 240, 200 - difficulty * 6, 600, -1, 300, -1 };
			if (i == 0) {
				// Only the first stone row gets 180 in slot 0.
				result[i][0] = 180;
			}
		}
		result[result.length - 1] = new int[] { 60, 3, 1, MathUtils.random(3), 0, -1, -1, -1, 240, -1, 600, 500, 300, -1 };
		return result;
	}

	public static int getTotal() {
		int total = 0;
		for (int i = 0; i < grid.length; i++) {
			total += MapLoader.grid[i][11];
		}
		return total;
	}

}
