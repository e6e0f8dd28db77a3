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

	/** The first stage won below its HP goal (flown into enemies, shields and nukes used when hurt) shows stars and rewards,
	 *  the HP bar and saved best HP in percents; next saves and returns to the menu. */
	@Test public void wonStageShowsResultAndSaves() {
		Driver.startToMenuPastTutorial();
		GameHost.onGame(() -> TutorialGroup.finished = true); // a save past the battle tutorial
		final int coins = GameData.getJinBi();
		Driver.startFirstStage();
		final PanelManager pm = PanelManager.instance;
		final WinMenu win = pm.resultPanel;
		final com.caltara.game.plane.PlaneActor view = com.caltara.game.plane.PlaneGroup.getPlane();
		final Monster plane = view.getController();
		final float x0 = view.getX(), y0 = view.getY();
		final int goal = com.caltara.game.PlayerState.instance.getShieldBonus();
		for (long end = System.currentTimeMillis() + 600000; win.getStage() == null; GameHost.idle(500)) {
			assertTrue("the plane survives", System.currentTimeMillis() < end && pm.menuPanel.getStage() == null);
			if (plane.getHp() < plane.getMaxHp() / 2 && ScoreCounter.instance.playerSpeed > 0) Driver.tap(pm.bgLayer.hudunButton);
			else if (plane.getHp() < plane.getMaxHp() / 3 && ScoreCounter.instance.playerLevel > 0) Driver.tap(pm.bgLayer.hedanButton);
			else if (plane.getHpPercent() >= goal) { // a ram, then back to the start: a win below the HP goal
				GameHost.onGame(Driver::flyIntoEnemy);
				Driver.drag(JalneTorGame.getGameStage(), 240, 400, 240 + x0 - view.getX(), 400 + y0 - view.getY());
			}
		}
		Driver.waitFor("the counted result", () -> win.animPhase > 3, 60);
		final int hp = plane.getHpPercent();
		assertEquals("the HP bar is a percent of the goal", Math.min(100, hp * 100 / goal), (int) (Integer) Driver.field(win, "barThirdPercent"));
		assertTrue("no gem below the HP goal", hp >= goal || win.gemReward == 0);
		final int stars = (Integer) Driver.field(win, "starIndex");
		assertTrue(stars > 0);
		Driver.tap(win.nextButton);
		Driver.tap(win.nextButton);
		Driver.waitFor("the menu", () -> JalneTorGame.jalneTor.getScreen() instanceof com.caltara.gameactions.GameScreen, 90);
		assertTrue(WinMenu.calcMoneyReward() > 0 && GameData.getJinBi() >= coins + WinMenu.calcMoneyReward());
		assertEquals(stars + 1, Driver.savedPrefs("StormPlaneX2").getInteger("普通通关星级0"));
		assertEquals(hp, Driver.savedPrefs("StormPlaneX2").getInteger("普通通关血量0"));
	}
}
