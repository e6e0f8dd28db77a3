/*
 * From the menu past the tutorial, opens the settings dialog from the top bar's button and turns
 * music and sound off. Both flags must then read false in the saved preferences. Next it opens
 * help, checks one item group per help row, and right-clicks the close button before a normal tap
 * must still close it. Last it opens about. Each step waits for a scene number or a condition,
 * because the game reacts on its own thread.
 */
package com.caltara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.GameData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

	@After
	public void stop() {
		GameHost.stop();
	}

	/** The top bar's settings button; music and sound off are saved at once; help and about open. */
	@Test
	public void togglesAreSavedAndHelpAndAboutOpen() {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		Driver.tap((Actor) Driver.field(menu.homeTopBar, "bianGengButton"));
		Driver.waitForScene(5);
		Driver.tap((Actor) Driver.field(menu.settingsDialog, "musicToggle"));
		Driver.tap((Actor) Driver.field(menu.settingsDialog, "soundToggle"));
		// Waits on the sound flag, the later of the two taps. The default true makes a missing key
		// count as not yet saved.
		Driver.waitFor("the toggles saved", () -> !Driver.savedPrefs("StormPlaneX2").getBoolean("音效", true), 10);
		Preferences saved = Driver.savedPrefs("StormPlaneX2");
		assertFalse(saved.getBoolean("音乐", true));
		assertFalse(saved.getBoolean("音效", true));

		Driver.tap((Actor) Driver.field(menu.settingsDialog, "helpButton"));
		Driver.waitForScene(19);
		// One HelpItemGroup is built for each row of dataBangzhu.
		assertEquals(GameData.dataBangzhu.size, Driver.findAll(menu.helpPanel, HelpItemGroup.class).size);
		final Actor close = (Actor) Driver.field(menu.helpPanel, "closeButton");
		GameHost.onGame(() -> { // a right click on the close button is refused and leaves every button working
			// Stage.touchDown takes screen coordinates, so the button's centre is mapped from
			// local to stage to screen space first.
			Vector2 p = close.getStage().stageToScreenCoordinates(close.localToStageCoordinates(new Vector2(close.getWidth() / 2, close.getHeight() / 2)));
			close.getStage().touchDown((int) p.x, (int) p.y, 0, Buttons.RIGHT);
			close.getStage().touchUp((int) p.x, (int) p.y, 0, Buttons.RIGHT);
		});
		// This plain tap after the right click must still work; the panel leaving the stage shows
		// that it closed.
		Driver.tap(close);
		Driver.waitFor("help closed", () -> menu.helpPanel.getStage() == null, 20);
		Driver.tap((Actor) Driver.field(menu.settingsDialog, "aboutButton"));
		Driver.waitForScene(20);
	}
}
