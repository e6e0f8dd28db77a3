/*
 * Drives the challenge mode from the menu. It sets stages 0 to 4 to 4 and stage 5 to 1 through
 * GameData.setGuanqia, opens the challenge panel, checks its three entries and its rules dialog,
 * then taps the third entry's fight button twice: once with no tries left and once with one. Every
 * change to game data is passed to GameHost.onGame rather than written directly, and each tap is
 * followed by a wait for the scene or screen it should bring up.
 */
package com.caltara.ui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.game.PlayerState;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class ChallengePanelTest {

	@After
	public void stop() {
		// JUnit runs this after every test, including a failed one, so the hosted game is always
		// stopped.
		GameHost.stop();
	}

	/** 挑战 opens three challenges; rules open and close; no try left offers more, a try starts the battle. */
	@Test
	public void challengeStartsItsBattle() {
		Driver.startToMenuPastTutorial();
		GameHost.onGame(() -> {
			// These stage values are set before the mode bar is tapped, so the challenge panel is
			// built from them.
			for (int i = 0; i < 5; i++) GameData.setGuanqia(i, 4);
			GameData.setGuanqia(5, 1);
		});
		final GameScreen menu = GameScreen.instance;
		Driver.tap(menu.modeSelectPanel.tiaozhanButton);
		Driver.waitForScene(29);
		assertEquals(3, Driver.findAll(menu.challengePanel, ChallengeEntry.class).size);

		Driver.tap(menu.challengePanel.helpButton);
		Driver.waitForScene(31);
		Driver.tap((Actor) Driver.field(menu.challengeRulesDialog, "closeButton"));
		Driver.waitFor("the rules to close", () -> menu.challengeRulesDialog.getStage() == null, 20);

		// no tries left: the offer dialog for challenges (52, type 3) instead of a fight
		Actor fight = (Actor) Driver.field(Driver.findAll(menu.challengePanel, ChallengeEntry.class).get(2), "fightButton");
		// The try count is set to zero before the tap, so the same fight button opens the offer
		// dialog instead of a battle; the same button reference is tapped again at the end.
		GameHost.onGame(() -> GameData.setInitTiaozhanNum(0));
		Driver.tap(fight);
		Driver.waitForScene(52);
		assertEquals(3, SupplementDialog.type);
		Driver.tap((Actor) Driver.field(menu.supplementDialog, "closeButton"));
		Driver.waitFor("the offer to close", () -> menu.supplementDialog.getStage() == null, 20);

		// With one try restored, the same button now starts the battle.
		GameHost.onGame(() -> GameData.setInitTiaozhanNum(1));
		Driver.tap(fight);
		Driver.waitFor("the challenge battle", () -> JalneTorGame.jalneTor.getScreen() instanceof com.caltara.game.GameScreen, 90);
		assertEquals(3, PlayerState.instance.getKills());
	}
}
