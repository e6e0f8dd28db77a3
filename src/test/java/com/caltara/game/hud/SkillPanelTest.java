package com.caltara.game.hud;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.jalnetor.game.bean.GameData;
import com.caltara.ui.SupplementDialog;
import com.jalnetor.game.guide.TutorialGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class SkillPanelTest {
	@After public void stop() { GameHost.stop(); }

	/** Nuke and shield spend their counters; a nuke with none left offers five for 200 diamonds; with too few, the diamond offer closes back to it and shows its price, and opens again on screen. */
	@Test public void skillsSpendAndBuyCharges() {
		Driver.startToMenuPastTutorial();
		GameHost.onGame(() -> TutorialGroup.finished = true); // a save past the battle tutorial
		Driver.startFirstStage();
		final PanelManager pm = PanelManager.instance;
		final ScoreCounter sc = ScoreCounter.instance;
		final int bombs = sc.playerLevel, shields = sc.playerSpeed;
		assertEquals(true, bombs > 0);
		Driver.tap(pm.bgLayer.hudunButton);
		Driver.waitFor("a shield spent", () -> sc.playerSpeed == shields - 1, 10);
		for (int i = 0; i < bombs; i++) {
			final int left = bombs - i - 1;
			Driver.tap(pm.bgLayer.hedanButton);
			Driver.waitFor("a nuke spent", () -> sc.playerLevel == left && !pm.bgLayer.nuking, 10);
		}
		assertEquals(0, sc.playerLevel);
		assertEquals(bombs, PlayerState.instance.skill);

		Driver.tap(pm.bgLayer.hedanButton);
		Driver.waitFor("the buy dialog", () -> pm.gameOverPanel.getStage() != null && GameScreen.paused, 10);
		GameHost.onGame(() -> GameData.addZuanShi(250 - GameData.getZuanShi()));
		Driver.tap((com.badlogic.gdx.scenes.scene2d.Actor) Driver.field(pm.gameOverPanel, "buyButton"));
		assertEquals("恭喜已成功购买物品!", Driver.closeMessage());
		assertEquals(5, sc.playerLevel);
		assertEquals(50, GameData.getZuanShi());

		// too few diamonds: the diamond offer opens over the buy dialog; its X goes back there, with its price, twice; whose X resumes the battle
		final SupplementDialog offer = pm.gameOverPanel.panel;
		for (int i = 0; i < 2; i++) {
			Driver.tap(pm.gameOverPanel, "buyButton");
			Driver.waitFor("the diamond offer on screen", () -> offer.getParent() == pm.gameOverPanel && offer.getActions().size == 0 && offer.getX() == 0, 10);
			Driver.tap(offer, "closeButton");
			Driver.waitFor("the offer closed", () -> offer.getParent() == null, 10);
			assertEquals(true, pm.gameOverPanel.getStage() != null && !pm.gameOverPanel.hidden);
		}
		Driver.tap((Actor) Driver.field(pm.gameOverPanel, "closeButton"));
		Driver.waitFor("the battle resumed", () -> pm.gameOverPanel.getStage() == null && !GameScreen.paused, 20);
	}
}
