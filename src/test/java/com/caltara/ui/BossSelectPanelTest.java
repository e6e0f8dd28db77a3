package com.caltara.ui;

import static org.junit.Assert.assertEquals;

import com.anim.actor.AnimationActor;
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

	/** With stage 5 reached, boss opens the boss page; a drop slot shows its item, again with one title; a slide keeps the slots' animations; start fights boss 0 at its stamina cost. */
	@Test public void bossPageShowsDropsAndStartsTheFight() {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		GameHost.onGame(() -> {
			for (int i = 0; i <= 5; i++) ((DataGuanqia) GameData.dataGuanqia.get(i)).xingji = i < 5 ? 2 : 1;
		});
		Driver.tap(menu.modeSelectPanel.bossButton);
		Driver.waitForScene(11);
		Driver.waitForScene(12);
		Actor[] slots = (Actor[]) Driver.field(menu.bossSelectPanel, "dropSlots");
		Driver.tap(slots[0]);
		Driver.waitForScene(23);
		Driver.tap((Actor) Driver.field(menu.hintPanel, "closeButton"));
		Driver.waitFor("the item detail closed", () -> menu.hintPanel.getStage() == null, 20);
		// opened again, the item detail holds one title animation, not one per opening
		Driver.tap(slots[0]);
		Driver.waitForScene(23);
		assertEquals(1, Driver.findAll(menu.hintPanel, AnimationActor.class).size);
		Driver.tap((Actor) Driver.field(menu.hintPanel, "closeButton"));
		Driver.waitFor("the item detail closed", () -> menu.hintPanel.getStage() == null, 20);
		// after a slide the box drop's slot plays the animation that build gives it
		Driver.tap((Actor) Driver.field(menu.bossSelectPanel, "rightArrow"));
		Driver.waitFor("boss 1", () -> menu.bossSelectPanel.bossIndex == 1 && menu.bossSelectPanel.slideState == 0, 20);
		assertEquals("action_1", ((AnimationActor) slots[3]).getCurrent(0).getAnimation().getName());
		Driver.tap((Actor) Driver.field(menu.bossSelectPanel, "leftArrow"));
		Driver.waitFor("boss 0", () -> menu.bossSelectPanel.bossIndex == 0 && menu.bossSelectPanel.slideState == 0, 20);
		Driver.tap((Actor) Driver.field(menu.bossStagePanel, "startButton"));
		Driver.waitFor("the battle", () -> JalneTorGame.jalneTor.getScreen() instanceof com.caltara.game.GameScreen, 60);
		assertEquals(0, com.caltara.game.PlayerState.instance.getTargetId());
		assertEquals(8, com.caltara.game.PlayerState.instance.getSpeedBonus());
	}
}
