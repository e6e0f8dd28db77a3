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

	/** M4: the wingman slot opens the bag on its tab; an item is bought (paid), equipped, upgraded for coins and unequipped after a tab change. */
	@Test public void bagBuysEquipsUpgradesAndUnequips() {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		final BackpackPanel bag = menu.bagPanel;
		Driver.tap(menu.flightPanel.slotButtons[1]);
		Driver.waitForScene(17);
		assertEquals(1, GameData.zhuangbeiType);
		billing.Billing.answerPaid(true);
		Driver.tap(card(bag).buyButton);
		assertEquals("恭喜您!购买成功!", Driver.closeMessage());
		final PlaneEquipCard card = card(bag);
		assertEquals(true, card.beibaoData.yongyou);
		Driver.tap(card.equipButton);
		final DataFeiji plane = (DataFeiji) GameData.dataFeiji.get(0);
		Driver.waitFor("equipped", () -> plane.zhuangbeiID[1] == card.beibaoIndex && card.beibaoData.zhuangbei, 15);
		GameHost.onGame(() -> GameData.addJinBi(100000));
		Driver.tap(card.upgradeButton);
		Driver.waitFor("item level 1", () -> card.beibaoData.lv == 1, 15);
		assertEquals(100000 - card.itemData.getJinbishengji(0), GameData.getJinBi());

		Driver.tap(bag.tabButtons[2]);
		Driver.waitFor("the missile tab", () -> GameData.zhuangbeiType == 2, 15);
		assertEquals(2, card(bag).beibaoData.type);
		Driver.tap(bag.tabButtons[1]);
		Driver.waitFor("the wingman tab", () -> GameData.zhuangbeiType == 1, 15);
		Driver.tap(card(bag).unequipButton);
		Driver.waitFor("unequipped", () -> plane.zhuangbeiID[1] == -1 && !card.beibaoData.zhuangbei, 15);
	}

	/** The first card of the bag once it has slid in. */
	static PlaneEquipCard card(final BackpackPanel bag) {
		final PlaneEquipCard[] first = new PlaneEquipCard[1];
		Driver.waitFor("a card in place", () -> (first[0] = Driver.findAll(bag, PlaneEquipCard.class).first()).getX() < 1
				&& first[0].getActions().size == 0, 20);
		return first[0];
	}
}
