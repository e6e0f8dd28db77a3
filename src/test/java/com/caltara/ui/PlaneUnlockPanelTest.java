/*
 * Unlocks plane 1 for coins and plane 2 for diamonds through page 51, reached from the hangar's
 * buy button. When the coins are short, the first tap opens the offer dialog with type 1 instead.
 * After coins and then diamonds are added, each unlock empties the balance, marks the plane owned,
 * closes the panel, and saves ownership under the "StormPlaneX2" preferences. The helper browses
 * right one plane at a time, so it must be called for plane 1 before plane 2.
 */
package com.caltara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class PlaneUnlockPanelTest {
	@After public void stop() { GameHost.stop(); }

	/** Plane 1 unlocks for its coins (a shortage offers coins first), plane 2 for its diamonds; both saved. */
	@Test public void planesUnlockForCoinsOrDiamonds() {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		Actor unlock = openUnlockOfNextPlane(menu, 1);
		Driver.tap(unlock);
		Driver.waitForScene(52);
		// The same unlock button is kept and tapped again after the coins are added.
		assertEquals(1, SupplementDialog.type);
		Driver.tap((Actor) Driver.field(menu.supplementDialog, "closeButton"));
		Driver.waitFor("the offer closed", () -> menu.supplementDialog.getStage() == null, 20);
		GameHost.onGame(() -> GameData.addJinBi(30000));
		Driver.tap(unlock);
		Driver.waitFor("plane 1 bought", () -> ((DataFeiji) GameData.dataFeiji.get(1)).yongyou && menu.planeUnlockPanel.getStage() == null, 20);
		// The balance ends at zero, so the unlock spent everything held, including the 30000 that
		// was added.
		assertEquals(0, GameData.getJinBi());
		// Buying plane 1 also chooses it.
		assertEquals(1, GameData.feijiID);
		assertEquals("恭喜您购买成功", Driver.closeMessage());

		// The diamonds are added before browsing to plane 2, so its unlock can be paid at once.
		GameHost.onGame(() -> GameData.addZuanShi(500));
		Driver.tap(openUnlockOfNextPlane(menu, 2));
		Driver.waitFor("plane 2 bought", () -> ((DataFeiji) GameData.dataFeiji.get(2)).yongyou && menu.planeUnlockPanel.getStage() == null, 20);
		assertEquals(0, GameData.getZuanShi());
		// Both ownership flags are read back from the saved preferences rather than from memory.
		assertTrue(Driver.savedPrefs("StormPlaneX2").getBoolean("飞机拥有1") && Driver.savedPrefs("StormPlaneX2").getBoolean("飞机拥有2"));
	}

	/** Browses right to the plane and taps its buy button; answers the unlock button of page 51. */
	static Actor openUnlockOfNextPlane(GameScreen menu, int plane) {
		// The hangar's current plane must be one before the requested plane, because a single
		// right tap is expected to land on it.
		final PlaneSelector hangar = menu.planeSelector;
		Driver.tap((Actor) Driver.field(hangar, "rightArrow"));
		Driver.waitFor("plane " + plane, () -> PlaneSelector.currentPlane == plane && hangar.slideDirection == 0, 20);
		Driver.tap((Actor) Driver.field(hangar, "buyButton"));
		Driver.waitForScene(51);
		return (Actor) Driver.field(menu.planeUnlockPanel, "unlockButton");
	}
}
