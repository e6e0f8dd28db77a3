/*
 * Browses the hangar with its right arrow. Plane 1 is marked owned first, so choosing it sets
 * GameData.feijiID to 1, shows the upgrade button and changes the attack value. Plane 2 is
 * unowned, so browsing to it moves PlaneIds.planeId but leaves feijiID at 1 and shows the buy
 * button. Each step waits for slideDirection to return to 0, so the slide has ended before the
 * fields are read.
 */
package com.caltara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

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
public class PlaneSelectorTest {
	@After public void stop() { GameHost.stop(); }

	/** The arrows browse the hangar; an owned plane is chosen with its stats, an unowned one offers the buy button. */
	@Test public void arrowsBrowseAndChooseOwnedPlanes() {
		Driver.startToMenuPastTutorial();
		final PlaneSelector hangar = GameScreen.instance.planeSelector;
		final int att0 = GameData.att;
		// Ownership is changed before the first arrow tap, so plane 1 counts as owned when it is
		// reached.
		GameHost.onGame(() -> ((DataFeiji) GameData.dataFeiji.get(1)).yongyou = true);
		Actor right = (Actor) Driver.field(hangar, "rightArrow");
		Driver.tap(right);
		Driver.waitFor("plane 1", () -> PlaneSelector.currentPlane == 1 && hangar.slideDirection == 0, 20);
		assertEquals(1, GameData.feijiID);
		assertNotNull(((Actor) Driver.field(hangar, "upgradeButton")).getStage());
		assertNotEquals(att0, GameData.att);
		Driver.tap(right);
		Driver.waitFor("plane 2", () -> PlaneSelector.currentPlane == 2 && hangar.slideDirection == 0, 20);
		// An unowned plane is shown but not chosen, so feijiID keeps the last owned plane while
		// planeId follows the browsing.
		assertEquals(1, GameData.feijiID);
		assertEquals(2, PlaneIds.planeId);
		assertNotNull(((Actor) Driver.field(hangar, "buyButton")).getStage());
	}
}
