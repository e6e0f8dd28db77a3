/*
 * Drives the first stage through its pause menu. The menu key pauses the game, and the music
 * toggle is tapped off and then on. Continue runs a countdown until the battle resumes, and a
 * second pause uses back to leave for the menu screen. Each tap is followed by a waitFor on
 * visible state, because taps take effect on the game thread over later frames.
 */
package com.caltara.game.hud;

import com.caltara.game.GameScreen;
import com.jalnetor.game.guide.TutorialGroup;
import com.jalnetor.main.JalneTorGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;
import sound.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class PauseMenuTest {
	/**
	 * Stops the game host after each test, so the next test starts a fresh one.
	 */
	@After public void stop() { GameHost.stop(); }

	/** The menu key pauses; music off/on; continue counts down and resumes; back returns to the menu. */
	@Test public void pauseMenuContinuesAndGoesBack() {
		Driver.startToMenuPastTutorial();
		GameHost.onGame(() -> TutorialGroup.finished = true); // a save past the battle tutorial
		Driver.startFirstStage();
		final PanelManager pm = PanelManager.instance;
		final PauseMenu menu = pm.mainPanel;
		Driver.tap(pm.bgLayer.menuButton);
		// Also waits until the continue button has no running actions, so the menu has finished
		// appearing before anything on it is tapped.
		Driver.waitFor("the pause menu", () -> menu.getStage() != null && GameScreen.paused && menu.continueButton.getActions().size == 0, 10);
		Driver.tap(menu.musicOffButton);
		Driver.waitFor("music off", () -> !SoundPlayer.musicEnabled && menu.musicOnButton.isVisible(), 5);
		Driver.tap(menu.musicOnButton);
		Driver.waitFor("music on", () -> SoundPlayer.musicEnabled && menu.musicOffButton.isVisible(), 5);
		Driver.tap(menu.continueButton);
		// playing turns true when the countdown starts; the menu stays on stage until the
		// countdown ends, which the next wait checks with a longer timeout.
		Driver.waitFor("the countdown", () -> menu.playing, 5);
		Driver.waitFor("the countdown to resume", () -> menu.getStage() == null && !GameScreen.paused, 20);

		Driver.tap(pm.bgLayer.menuButton);
		Driver.waitFor("the pause menu", () -> menu.getStage() != null && menu.backButton.getActions().size == 0, 10);
		Driver.tap(menu.backButton);
		// The menu screen class shares the simple name GameScreen with the battle screen imported
		// above, so it is named in full here.
		Driver.waitFor("the menu", () -> JalneTorGame.jalneTor.getScreen() instanceof com.caltara.gameactions.GameScreen, 90);
	}
}
