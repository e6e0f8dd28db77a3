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
public class BackpackPanelTest {
	@After public void stop() { GameHost.stop(); billing.Billing.answerPaid(false); }

	/**
	 * M4: the wingman slot opens the bag on its tab; an item is bought (paid), equipped, upgraded for coins; after a tab
	 * change a second one is bought and equipped over it, the first card offers Equip again, and the second is unequipped.
	 */
	@Test public void bagBuysEquipsUpgradesAndUnequips() {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		final BackpackPanel bag = menu.backpackPanel;
		Driver.tap(menu.planeSelector.slotButtons[1]);
		Driver.waitForScene(17);
		assertEquals(1, GameData.zhuangbeiType);
		billing.Billing.answerPaid(true);
		Driver.tap(card(bag, 0).buyButton);
		assertEquals("恭喜您!购买成功!", Driver.closeMessage());
		final PlaneEquipCard first = card(bag, 0);
		assertEquals(true, first.beibaoData.yongyou);
		Driver.tap(first.equipButton);
		final DataFeiji plane = (DataFeiji) GameData.dataFeiji.get(0);
		Driver.waitFor("equipped", () -> plane.zhuangbeiID[1] == first.beibaoIndex && first.beibaoData.zhuangbei, 15);
		GameHost.onGame(() -> GameData.addJinBi(100000));
		Driver.tap(card(bag, 0).upgradeButton);
		Driver.waitFor("item level 1", () -> first.beibaoData.lv == 1, 15);
		assertEquals(100000 - first.itemData.getJinbishengji(0), GameData.getJinBi());

		Driver.tap(bag.tabButtons[2]);
		Driver.waitFor("the missile tab", () -> GameData.zhuangbeiType == 2, 15);
		assertEquals(2, card(bag, 0).beibaoData.type);
		Driver.tap(bag.tabButtons[1]);
		Driver.waitFor("the wingman tab", () -> GameData.zhuangbeiType == 1, 15);
		Driver.tap(card(bag, 1).buyButton);
		assertEquals("恭喜您!购买成功!", Driver.closeMessage());
		final PlaneEquipCard second = card(bag, 1);
		Driver.tap(second.equipButton);
		Driver.waitFor("equipped over the first", () -> plane.zhuangbeiID[1] == second.beibaoIndex && !first.beibaoData.zhuangbei, 15);
		final PlaneEquipCard old = card(bag, 0);
		GameHost.onGame(() -> assertEquals("the old card offers Equip", true, old.equipButton.getStage() != null && old.unequipButton.getStage() == null));
		Driver.tap(card(bag, 1).unequipButton);
		Driver.waitFor("unequipped", () -> plane.zhuangbeiID[1] == -1 && !second.beibaoData.zhuangbei, 15);
		assertEquals(false, Driver.savedPrefs("StormPlaneX2").getBoolean("是否装备" + first.beibaoIndex, true));
	}

	/** The card of the bag at the index once it has slid in (or was built without the slide). */
	static PlaneEquipCard card(final BackpackPanel bag, final int index) {
		final PlaneEquipCard[] found = new PlaneEquipCard[1];
		Driver.waitFor("card " + index + " in place", () -> (found[0] = Driver.findAll(bag, PlaneEquipCard.class).get(index)).appearFrame >= 5
				&& found[0].getX() < 1 && found[0].getActions().size == 0, 20);
		return found[0];
	}
}
