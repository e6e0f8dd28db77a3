/*
 * Upgrades plane 0 through the dialog opened by the hangar's upgrade button. With no coins, +1
 * opens the offer dialog with type 1 and leaves the level at 0. After a million coins are added,
 * +1 costs the level-0 price, +10 takes the plane to level 11, and that level is saved under the
 * "StormPlaneX2" preferences.
 */
package com.caltara.ui;

import static org.junit.Assert.assertEquals;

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
public class PlaneUpgradeDialogTest {
	@After public void stop() { GameHost.stop(); }

	/** +1 without coins offers coins (52); with coins +1 and +10 raise the plane's level for their price, saved. */
	@Test public void upgradeSpendsCoinsOrOffersThem() {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		// The dialog is read from the menu with Driver.field rather than from a public field.
		final PlaneUpgradeDialog dialog = (PlaneUpgradeDialog) Driver.field(menu, "planeUpgradeDialog");
		final DataFeiji plane = (DataFeiji) GameData.dataFeiji.get(0);
		Driver.tap((Actor) Driver.field(menu.planeSelector, "upgradeButton"));
		Driver.waitForScene(22);
		Driver.tap(dialog.upgradeOneButton);
		Driver.waitForScene(52);
		assertEquals(1, SupplementDialog.type);
		assertEquals(0, plane.lv);
		Driver.tap((Actor) Driver.field(menu.supplementDialog, "closeButton"));
		Driver.waitFor("the offer closed", () -> menu.supplementDialog.getStage() == null, 20);

		GameHost.onGame(() -> GameData.addJinBi(1000000));
		// The price of going from level 0 to level 1 is read before the tap, while the plane is
		// still at level 0, so the exact balance can be checked afterwards: 1000000 - price.
		int price = plane.getJinbishengji(0);
		Driver.tap(dialog.upgradeOneButton);
		Driver.waitFor("level 1", () -> plane.lv == 1, 15);
		assertEquals(1000000 - price, GameData.getJinBi());
		Driver.tap(dialog.upgradeTenButton);
		// From level 1, +10 gives level 11. The test also waits for purchasing to clear, so the
		// purchase has finished before the saved level is read.
		Driver.waitFor("level 11", () -> plane.lv == 11 && !dialog.purchasing, 20);
		assertEquals(11, Driver.savedPrefs("StormPlaneX2").getInteger("飞机等级0"));
	}
}
