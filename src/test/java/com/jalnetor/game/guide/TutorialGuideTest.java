package com.jalnetor.game.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.caltara.ui.TreasureShop;
import com.jalnetor.main.JalneTorGame;

import app.prefs.GameSaver;

/**
 * At a step that waits on a button, every button but that one is locked; a step that waits on
 * no button locks nothing, so the player is never shut in. The step survives a save and load at
 * the steps GameSaver keeps.
 */
public class TutorialGuideTest {

	private static HeadlessApplication app;

	@BeforeClass
	public static void startApp() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = ".prefs/jalnetor-guide-test/";
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		JalneTorGame.config = Gdx.app.getPreferences("StormPlaneX2-ver");
	}

	@AfterClass
	public static void stopApp() {
		app.exit();
	}

	@After
	public void tearDown() {
		TutorialGuide.step = 0;
	}

	private static void assertOnlyOpen(int step, int... open) {
		for (int col = 0; col < TutorialGuide.COLUMNS; col++) {
			boolean expectOpen = false;
			for (int c : open) {
				expectOpen |= c == col;
			}
			assertEquals("step " + step + " column " + col, expectOpen,
					TutorialGuide.stepTable[step][col] < 0);
		}
	}

	@Test
	public void aButtonStepLeavesOnlyItsButtonOpen() {
		assertOnlyOpen(2, 18);   // chuangguan, ChapterButtonListener
		assertOnlyOpen(4, 24);   // start, StartButtonListener
		assertOnlyOpen(9, 13);   // wingman slot, ItemEquipListener
		assertOnlyOpen(10, 26);  // equip, EquipPlaneAction
		assertOnlyOpen(11, 29);  // bag close, CloseBackpackTask
		assertOnlyOpen(23, 35);  // diamond chest, ChestListener1
		assertOnlyOpen(28, 19);  // boss, BossButtonListener
	}

	@Test
	public void aStepThatWaitsOnNoButtonLocksNothing() {
		// Hints, battles, arrivals at a page, and the free steps after each lesson.
		int[] steps = {0, 1, 5, 6, 7, 8, 12, 13, 14, 15, 16, 17, 18, 20, 21, 24, 26, 27, 29};
		for (int step : steps) {
			assertOnlyOpen(step, allColumns());
		}
	}

	@Test
	public void theTreasureHuntStepAdvancesOnlyAtItsOwnStep() {
		TutorialGuide.step = 21;
		TreasureShop.advanceGuide();
		assertEquals(21, TutorialGuide.step);

		TutorialGuide.step = 22;
		TreasureShop.advanceGuide();
		assertEquals(23, TutorialGuide.step);
		assertOnlyOpen(23, 35);
		assertTrue(TutorialGuide.stepTable[23][34] >= 0);
	}

	private static int[] allColumns() {
		int[] all = new int[TutorialGuide.COLUMNS];
		for (int i = 0; i < all.length; i++) {
			all[i] = i;
		}
		return all;
	}

	@Test
	public void aSavedStepComesBackAfterLoad() {
		TutorialGuide.step = 7;
		GameSaver.save();
		// Step 9 is no checkpoint: saving there keeps 7.
		TutorialGuide.getInstance().goToStep(9);
		GameSaver.save();
		TutorialGuide.step = 0;
		GameSaver.load();
		assertEquals(7, TutorialGuide.step);
	}
}
