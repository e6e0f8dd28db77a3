/*
 * Starts the game on a fresh save and follows the story shown on the logo screen. Two skips move
 * its private stage counter to 1 and then 2, and the story then gives way to a loaded start page.
 * The "故事" flag in the StormPlaneX2-cg preferences is then saved as false. In the menu, the
 * settings and About panels replay the story through the About panel's subPanel. The replay must
 * close again, leaving the About panel open and the game in the menu state.
 */
package com.caltara.game.intro;

import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.main.JalneTorGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class IntroScreenTest {
	@After public void stop() { GameHost.stop(); }

	/** The story plays on the first run, skip moves it on, it is marked seen; About replays it. */
	@Test public void storyShownOnceAndReplayedFromAbout() {
		Driver.start();
		Driver.waitFor("the story", () -> story() != null && story().getStage() != null, 90);
		final IntroScreen intro = story();
		// Each round waits for the skip button, taps it, then allows at most 2 s for the stage
		// field to reach that round's number.
		for (int stage = 1; stage <= 2; stage++) {
			Driver.waitFor("the skip button", () -> intro.skipButton.getStage() != null, 30);
			Driver.tap(intro.skipButton);
			// A final copy of the loop counter, so the lambda can read it.
			final int next = stage;
			Driver.waitFor("story part " + next, () -> (Integer) Driver.field(intro, "stage") == next, 2);
		}
		Driver.waitFor("the start page", () -> intro.getStage() == null && (Boolean) Driver.field(JalneTorGame.jalneTor.logoS, "loaded"), 30);
		// The default is true, so a missing key fails the assertion just as a true value would.
		assertFalse(Driver.savedPrefs("StormPlaneX2-cg").getBoolean("故事", true));

		Driver.enterMenu();
		Driver.pastTutorial();
		final GameScreen menu = GameScreen.instance;
		Driver.tap((Actor) Driver.field(menu.homeTopBar, "bianGengButton"));
		Driver.waitForScene(5);
		Driver.tap((Actor) Driver.field(menu.settingsDialog, "aboutButton"));
		Driver.waitForScene(20);
		Driver.tap((Actor) Driver.field(menu.aboutPanel, "startButton"));
		final Actor replay = (Actor) Driver.field(menu.aboutPanel, "subPanel");
		Driver.waitFor("the replay", () -> replay.getStage() != null, 5);
		Driver.waitFor("the replay's end", () -> replay.getStage() == null, 60);
		// Passes only when the About panel is still on stage and the game state is the menu state.
		assertFalse(menu.aboutPanel.getStage() == null || JalneTorGame.GAME_state != JalneTorGame.GAME_STATE_MENU);
	}

	/**
	 * Reads the private storyView of the logo screen by reflection. It answers null until the game
	 * and its logo screen exist, so polls made during startup do not throw.
	 */
	static IntroScreen story() {
		return JalneTorGame.jalneTor == null || JalneTorGame.jalneTor.logoS == null ? null
				: (IntroScreen) Driver.field(JalneTorGame.jalneTor.logoS, "storyView");
	}
}
