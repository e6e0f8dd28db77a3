package com.caltara.ui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class BossSelectPanelTest {
	@After public void stop() { GameHost.stop(); }

	/** M7: with stage 5 reached, boss opens the boss page; a drop slot shows its item; start fights boss 0 at its stamina cost. */
	@Test public void bossPageShowsDropsAndStartsTheFight() {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		GameHost.onGame(() -> {
			for (int i = 0; i <= 5; i++) ((DataGuanqia) GameData.dataGuanqia.get(i)).xingji = i < 5 ? 2 : 1;
		});
		Driver.tap(menu.newsPanel.bossButton);
		Driver.waitForScene(11);
		Driver.waitForScene(12);
		Actor[] slots = (Actor[]) Driver.field(menu.equipPanel, "dropSlots");
		Driver.tap(slots[0]);
		Driver.waitForScene(23);
		Driver.tap((Actor) Driver.field(menu.hintPanel, "closeButton"));
		Driver.waitFor("the item detail closed", () -> menu.hintPanel.getStage() == null, 20);
		Driver.tap((Actor) Driver.field(menu.inventoryPanel, "startButton"));
		Driver.waitFor("the battle", () -> JalneTorGame.jalneTor.getScreen() instanceof com.caltara.game.GameScreen, 60);
		assertEquals(0, com.caltara.game.PlayerState.instance.getTargetId());
		assertEquals(8, com.caltara.game.PlayerState.instance.getSpeedBonus());
	}
}
