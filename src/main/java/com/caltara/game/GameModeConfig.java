/*
 * Holds per-mode tuning numbers parsed once from a tab-separated text file into a table of float
 * rows. The shared instance is created in a static block, so parsing runs when the class is first
 * used, and a read or parse failure surfaces then. Callers either resetDefaults() or loadRow(n) to
 * fill the current values, then read them through the getters.
 */
package com.caltara.game;

import app.ui.TextUtils;

public final class GameModeConfig {

	public static GameModeConfig instance;
	private float[][] rows;
	private float spawnRate;
	private float hpScale;
	private float fireInterval;
	private float moveSpeed;
	private float dropRate;
	private float bulletSpeed;
	private float difficulty;
	private float bossScale;
	private float scoreScale;
	
	static {
		instance = new GameModeConfig();
	}

	GameModeConfig() {
		String content = TextUtils
				.readTextFile("Caltara2/gamemodedata.txt");
		// Only the text after the first '#' is kept; with "head#1\t2@3\t4" this leaves
		// "1\t2@3\t4", split below into rows [1, 2] and [3, 4].
		content = TextUtils.splitString(content, "#")[1].trim();

		String content2[] = TextUtils.splitString(content, "@");
		rows = new float[content2.length][];

		for (int i = 0; i < rows.length; i++) {
			String[] cols = TextUtils.tokenize(content2[i], "\t");
			rows[i] = new float[cols.length];

			for (int j = 0; j < cols.length; j++) {
				// Each cell must parse as a float, or construction throws NumberFormatException.
				rows[i][j] = Float.parseFloat(cols[j].trim());
			}
		}

	}

	public final void resetDefaults() {
		spawnRate = 1.0F;
		hpScale = 1.0F;
		fireInterval = 1.0F;
		moveSpeed = 1.0F;
		scoreScale = 1.0F;
		dropRate = 0.0F;
		difficulty = 1.0F;
		bossScale = 1.0F;
	}

	/**
	 * The row needs at least nine columns, read in the order shown; column 2 is bullet speed,
	 * unlike the field order.
	 */
	public final void loadRow(int row) {
		spawnRate = rows[row][0];
		hpScale = rows[row][1];
		bulletSpeed = rows[row][2];
		fireInterval = rows[row][3];
		moveSpeed = rows[row][4];
		scoreScale = rows[row][5];
		dropRate = rows[row][6];
		difficulty = rows[row][7];
		bossScale = rows[row][8];
	}

	public final float getSpawnRate() {
		return spawnRate;
	}

	public final float getHpScale() {
		return hpScale;
	}

	public final float getFireInterval() {
		return fireInterval;
	}

	public final float getMoveSpeed() {
		return moveSpeed;
	}

	public final float getScoreScale() {
		return scoreScale;
	}

	public final float getDropRate() {
		return dropRate;
	}

	public final float getBulletSpeed() {
		return bulletSpeed;
	}

	public final float getDifficulty() {
		return difficulty;
	}

	public final float getBossScale() {
		return bossScale;
	}
}
