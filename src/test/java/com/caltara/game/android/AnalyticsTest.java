/*
 * Drives the menu on Robolectric to check that a plane upgrade purchase, the prompt shown when
 * money runs short and the start of a challenge each leave a record in the analytics class's call
 * log. Money and stage progress are set on the game thread so the upgrade and the challenge page
 * open. The test then empties the money to force the prompt, closes both dialogs and starts the
 * third challenge entry.
 */
package com.caltara.game.android;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.gameactions.GameScreen;
import com.caltara.ui.ChallengeEntry;
import com.jalnetor.game.bean.GameData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.tendcloud.tenddata.TalkingDataGA;
import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	@After public void stop() { GameHost.stop(); }

	/** A purchase, a shortage prompt and a mission start reach the analytics SDK. */
	@Test public void eventsReachAnalytics() {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		// 100000 pays for the upgrade; the stage values open the upgrade path.
		GameHost.onGame(() -> { GameData.addJinBi(100000); for (int i = 0; i < 5; i++) GameData.setGuanqia(i, 4); GameData.setGuanqia(5, 1); });
		Driver.tap((Actor) Driver.field(menu.planeSelector, "upgradeButton"));
		Driver.waitForScene(22);
		Object upgrade = Driver.field(menu, "planeUpgradeDialog");
		Driver.tap((Actor) Driver.field(upgrade, "upgradeOneButton"));
		// The log is searched as text, so a purchase entry with this item and count 1 anywhere in
		// it matches.
		Driver.waitFor("the purchase event", () -> TalkingDataGA.calls.toString().contains("onPurchase 升级飞机 1 "), 10);

		// With no money the same upgrade tap can't be paid and opens page 52 instead.
		GameHost.onGame(() -> GameData.setInitJinBi(0));
		Driver.tap((Actor) Driver.field(upgrade, "upgradeOneButton"));
		Driver.waitForScene(52);
		// List.contains needs this exact entry, with the count of 1.
		assertTrue(TalkingDataGA.calls.contains("onEvent 金币不足界面出来 {次数=1}"));
		Driver.tap((Actor) Driver.field(menu.supplementDialog, "closeButton"));
		// Each close is awaited until the dialog leaves its stage, so the next tap reaches what
		// lies beneath it.
		Driver.waitFor("the prompt to close", () -> menu.supplementDialog.getStage() == null, 20);
		Driver.tap((Actor) Driver.field(upgrade, "closeButton"));
		Driver.waitFor("the upgrade to close", () -> ((Actor) upgrade).getStage() == null, 20);

		Driver.tap(menu.modeSelectPanel.tiaozhanButton);
		Driver.waitForScene(29);
		Driver.tap((Actor) Driver.field(Driver.findAll(menu.challengePanel, ChallengeEntry.class).get(2), "fightButton"));
		Driver.waitFor("the mission start", () -> TalkingDataGA.calls.toString().contains("onBegin 挑战"), 30);
	}
}
