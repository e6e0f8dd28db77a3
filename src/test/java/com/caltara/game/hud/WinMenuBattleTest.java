package com.caltara.game.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caltara.game.ScoreCounter;
import com.caltara.game.monster.Monster;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGroup;
import com.jalnetor.main.JalneTorGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class WinMenuBattleTest {
	@After public void stop() { GameHost.stop(); }

	/** B8: the first stage won (shields and nukes used when hurt) shows stars and rewards; next saves and returns to the menu. */
	@Test public void wonStageShowsResultAndSaves() {
		Driver.startToMenuPastTutorial();
		GameHost.onGame(() -> TutorialGroup.finished = true); // a save past the battle tutorial (B11)
		final int coins = GameData.getJinBi();
		Driver.startFirstStage();
		final PanelManager pm = PanelManager.instance;
		final WinMenu win = pm.resultPanel;
		final Monster plane = com.caltara.game.plane.PlaneGroup.getPlane().getController();
		for (long end = System.currentTimeMillis() + 600000; win.getStage() == null; GameHost.idle(500)) {
			assertTrue("the plane survives", System.currentTimeMillis() < end && pm.menuPanel.getStage() == null);
			if (plane.getHp() < plane.getMaxHp() / 2 && ScoreCounter.instance.playerSpeed > 0) Driver.tap(pm.bgLayer.hudunButton);
			else if (plane.getHp() < plane.getMaxHp() / 3 && ScoreCounter.instance.playerLevel > 0) Driver.tap(pm.bgLayer.hedanButton);
		}
		Driver.waitFor("the counted result", () -> win.animPhase > 3, 60);
		final int stars = (Integer) Driver.field(win, "starIndex");
		assertTrue(stars > 0);
		Driver.tap(win.nextButton);
		Driver.tap(win.nextButton);
		Driver.waitFor("the menu", () -> JalneTorGame.jalneTor.getScreen() instanceof com.caltara.gameactions.GameScreen, 90);
		assertTrue(WinMenu.calcMoneyReward() > 0 && GameData.getJinBi() >= coins + WinMenu.calcMoneyReward());
		assertEquals(stars + 1, Driver.savedPrefs("StormPlaneX2").getInteger("普通通关星级0"));
	}
}
