package com.jalnetor.game.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.gameactions.GameScreen;
import com.widget.TypewriterPopup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class MenuTutorialTest {

	@After
	public void stop() {
		GameHost.stop();
	}

	/** A new player's hangar greets with hints, then only the next button of the lesson takes a tap; past the first battle the lesson goes on. */
	@Test
	public void guideLocksAllButTheNextButton() {
		Driver.startToMenu();
		Driver.toHangar();
		final GameScreen menu = GameScreen.instance;
		final TypewriterPopup hint = TypewriterPopup.instance;
		Driver.waitFor("the welcome hint", () -> hint.active, 30);
		for (int i = 0; i < 100 && TutorialGuide.step < 2; i++) {
			if ((Boolean) Driver.field(hint, "ready")) Driver.tap(hint);
			GameHost.idle(200);
		}
		assertEquals(2, TutorialGuide.step);
		Driver.waitFor("the hints closed", () -> !hint.active, 20);

		Driver.tap((Actor) Driver.field(menu.homeTopBar, "bianGengButton"));
		GameHost.idle(1000);
		assertFalse(menu.sceneStack.contains(5));
		Driver.toFirstStageInfo();
		assertEquals(4, TutorialGuide.step);
		Driver.tap((Actor) Driver.field(menu.levelInfoPanel, "closeButton"));
		GameHost.idle(1000);
		assertEquals(24, GameScreen.currentSceneId);

		// the battle, with its own tutorial, then back on the map the lesson goes on
		Driver.tap(menu.levelInfoPanel.startButton);
		assertEquals(5, TutorialGuide.step);
		Driver.waitForBattle();
		Driver.playBattleTutorial();
		Driver.waitFor("the map's hint after the battle", () -> TutorialGuide.step == 6 && hint.active, 120);
		for (int i = 0; i < 100 && TutorialGuide.step < 7; i++) {
			if ((Boolean) Driver.field(hint, "ready")) Driver.tap(hint);
			GameHost.idle(200);
		}
		assertEquals(7, TutorialGuide.step);
	}
}
