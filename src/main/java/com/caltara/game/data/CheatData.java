/*
 * Parses a table file once into a base point and four tables of four-float rows, then exposes
 * fields 2 and 3 of each row through getters. The needsLoad flag starts true in the static
 * initializer, so load parses only on its first call unless some caller sets the flag back to
 * true. The getters read the static arrays directly, so load has to run before any of them is
 * called.
 */
package com.caltara.game.data;

import app.ui.TextUtils;
import com.badlogic.gdx.Gdx;

public final class CheatData {
	private static float[][] tableA;
	private static float baseX;
	private static float baseY;
	private static float[][] tableB;
	private static float[][] tableC;
	private static float[][] tableD;
	/**
	 * It is public, so other code can set it to true and force the next load call to parse again.
	 */
	public static boolean needsLoad;
	
	static {
		needsLoad = true;
	}
	
	/**
	 * Returns field 2 of row n, where n must be below the number of lines in section 2.
	 */
	public static float getTableAX(final int n) {
		return CheatData.tableA[n][2];
	}
	
	public static void load() {
		if (CheatData.needsLoad) {
			// The flag is cleared before parsing, so a parse that throws partway still leaves it
			// false and later calls do not try again.
			CheatData.needsLoad = false;
			String[] sections = null;
			
			// A local copy of the cheat table takes precedence over the bundled one
			if (Gdx.files.local("Caltara2/tjCheatCode.txt").exists()) {
				sections = TextUtils.splitString(TextUtils.readLocalTextFile("Caltara2/tjCheatCode.txt").trim(), "#");
			}
			else {
				sections = TextUtils.splitString(TextUtils.readTextFile("Caltara2/tjCheatCode.txt").trim(), "#");
			}
			// Section 1 is used only for its first line, whose first two tab fields become baseX
			// and baseY; any further lines are ignored.
			final String[] baseLines = TextUtils.splitString(sections[1].trim(), "\r\n");
			final float[] baseValues = new float[2];
			final String[] baseFields = TextUtils.splitString(baseLines[0].trim(), "\t");
			for (int i = 0; i < baseValues.length; ++i) {
				baseValues[i] = Float.parseFloat(baseFields[i].trim());
			}
			CheatData.baseX = baseValues[0];
			CheatData.baseY = baseValues[1];
			final String[] linesA = TextUtils.splitString(sections[2].trim(), "\r\n");
			// Each line of section 2 becomes one row. It needs at least four tab fields, and any
			// extra fields are dropped. Sections 3, 4 and 5 fill tables B, C and D the same way.
			CheatData.tableA = new float[linesA.length][4];
			for (int j = 0; j < CheatData.tableA.length; ++j) {
				final String[] fieldsA = TextUtils.splitString(linesA[j].trim(), "\t");
				for (int k = 0; k < 4; ++k) {
					CheatData.tableA[j][k] = Float.parseFloat(fieldsA[k].trim());
				}
			}
			final String[] linesB = TextUtils.splitString(sections[3].trim(), "\r\n");
			CheatData.tableB = new float[linesB.length][4];
			for (int j = 0; j < CheatData.tableB.length; ++j) {
				final String[] fieldsB = TextUtils.splitString(linesB[j].trim(), "\t");
				for (int k = 0; k < 4; ++k) {
					CheatData.tableB[j][k] = Float.parseFloat(fieldsB[k].trim());
				}
			}
			final String[] linesC = TextUtils.splitString(sections[4].trim(), "\r\n");
			CheatData.tableC = new float[linesC.length][4];
			for (int j = 0; j < CheatData.tableC.length; ++j) {
				final String[] fieldsC = TextUtils.splitString(linesC[j].trim(), "\t");
				for (int k = 0; k < 4; ++k) {
					CheatData.tableC[j][k] = Float.parseFloat(fieldsC[k].trim());
				}
			}
			// Section 5 is the last one read, so the file needs at least six "#"-separated parts,
			// counting the text before the first "#".
			final String[] linesD = TextUtils.splitString(sections[5].trim(), "\r\n");
			CheatData.tableD = new float[linesD.length][4];
			for (int j = 0; j < CheatData.tableD.length; ++j) {
				final String[] fieldsD = TextUtils.splitString(linesD[j].trim(), "\t");
				for (int k = 0; k < 4; ++k) {
					CheatData.tableD[j][k] = Float.parseFloat(fieldsD[k].trim());
				}
			}
		}
	}
	
	public static float getBaseX() {
		return CheatData.baseX;
	}
	
	/**
	 * The Y getters read field 3 in the same way the X getters read field 2; fields 0 and 1 of
	 * each row are stored but have no getter.
	 */
	public static float getTableAY(final int n) {
		return CheatData.tableA[n][3];
	}
	
	public static float getBaseY() {
		return CheatData.baseY;
	}
	
	public static float getTableBX(final int n) {
		return CheatData.tableB[n][2];
	}
	
	public static float getTableBY(final int n) {
		return CheatData.tableB[n][3];
	}
	
	public static float getTableCX(final int n) {
		return CheatData.tableC[n][2];
	}
	
	public static float getTableCY(final int n) {
		return CheatData.tableC[n][3];
	}
	
	public static float getTableDX(final int n) {
		return CheatData.tableD[n][2];
	}
	
	public static float getTableDY(final int n) {
		return CheatData.tableD[n][3];
	}
}
