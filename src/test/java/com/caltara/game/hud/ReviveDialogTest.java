/*
 * Loses the first stage and works through the revive dialog. The VIP button shows the VIP panel
 * inside the dialog. A revive that is not paid for fails with a message, and the game stays paused
 * with the dialog up. Exit leads to the lose screen, whose left button opens scene 22.
 */
package com.caltara.game.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static host.Driver.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.game.GameScreen;
import com.jalnetor.game.guide.TutorialGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class ReviveDialogTest {
	@After public void stop() { GameHost.stop(); }

	/** On death, VIP revive (none left) offers VIP, paid revive fails unpaid; exit: lose screen, upgrade link. */
	@Test public void deathOffersReviveThenLoseScreen() {
		startToMenuPastTutorial();
		GameHost.onGame(() -> TutorialGroup.finished = true); // a save past the battle tutorial
		startFirstStage();
		final PanelManager pm = PanelManager.instance;
		final ReviveDialog revive = pm.menuPanel;
		for (long end = System.currentTimeMillis() + 240000; revive.getStage() == null; GameHost.idle(100)) {
			// The check also fails if resultPanel appears, which means the stage was won instead
			// of lost.
			assertTrue("the plane dies", System.currentTimeMillis() < end && pm.resultPanel.getStage() == null);
			GameHost.onGame(Driver::flyIntoEnemy);
		}
		tap((Actor) field(revive, "vipButton"));
		waitFor("the VIP offer", () -> revive.vipPanel.getParent() == revive, 10);
		// Takes the VIP panel off the dialog on the game thread before the revive button is
		// tapped.
		GameHost.onGame(() -> revive.vipPanel.remove());
		tap((Actor) field(revive, "reviveButton"));
		// closeMessage returns the text of the message it dismisses; this is the text shown for a
		// failed purchase.
		assertEquals("很遗憾!您购买失败!", closeMessage());
		assertTrue(GameScreen.paused && revive.getStage() != null);
		tap((Actor) field(revive, "exitButton"));
		// The wait includes isTouchable, so the tap on the left button is not dropped while the
		// panel still ignores input.
		waitFor("the lose screen", () -> pm.statsPanel.getStage() != null && pm.statsPanel.isTouchable(), 10);
		tap((Actor) field(pm.statsPanel, "leftButton"));
		waitForScene(22); // the plane upgrade page
	}
}
