/*
 * Checks the top bar's buttons in order. At full stamina the stamina plus only shows a message.
 * The coin plus and the button held in fenXiangButton open pages 9 and 39, and each is closed
 * again. The button held in vipButton then leaves scene stack [0, 6, 7] with the hangar removed.
 */
package com.caltara.ui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.gameactions.GameScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class HomeTopBarTest {
	@After public void stop() { GameHost.stop(); }

	/** The stamina plus at full stamina only says so; coin plus and VIP badge open coin shop and VIP (closed again); achievements replace the hangar. */
	@Test public void topBarButtonsOpenTheirPages() {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		Actor[] plus = (Actor[]) Driver.field(menu.homeTopBar, "plusButtons");
		Driver.tap(plus[0]);
		// No scene opens here, only a message, so the test closes the message and moves on.
		assertEquals("体力已满，无需购买", Driver.closeMessage());
		Driver.tap(plus[1]);
		Driver.waitForScene(9);
		Driver.tap((Actor) Driver.field(menu.coinShopPanel, "closeButton"));
		// Closing is awaited on both the scene stack and the stage, because the panel can leave
		// one before the other.
		Driver.waitFor("the coin shop closed", () -> !menu.sceneStack.contains(9) && menu.coinShopPanel.getStage() == null, 20);
		Driver.tap((Actor) Driver.field(menu.homeTopBar, "fenXiangButton"));
		Driver.waitForScene(39);
		Driver.tap((Actor) Driver.field(menu.vipPanel, "closeButton"));
		Driver.waitFor("VIP closed", () -> !menu.sceneStack.contains(39) && menu.vipPanel.getStage() == null, 20);
		Driver.tap((Actor) Driver.field(menu.homeTopBar, "vipButton"));
		Driver.waitForScene(6);
		Driver.waitFor("the hangar left", () -> menu.planeSelector.getStage() == null, 20);
		// The two closed pages must have left the stack, so only 6 and 7 sit over 0.
		assertEquals("[0, 6, 7]", menu.sceneStack.toString());
	}
}
