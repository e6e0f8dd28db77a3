package com.caltara.ui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.GameData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import billing.Billing;
import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class CoinShopPanelTest {

	@After
	public void stop() {
		Billing.answerPaid(false);
		GameHost.stop();
	}

	/** The buy button of the panel's first row, once a finger there hits it. */
	static Actor firstRowButton(final Group panel, final Class<? extends Group> row) {
		final Actor[] button = new Actor[1];
		Driver.waitFor("the rows", () -> {
			button[0] = (Actor) Driver.field(Driver.findAll(panel, row).first(), "buyButton");
			Vector2 p = button[0].localToStageCoordinates(new Vector2(button[0].getWidth() / 2, button[0].getHeight() / 2));
			return panel.getStage().hit(p.x, p.y, true) == button[0];
		}, 20);
		return button[0];
	}

	static void close(Group panel) {
		Driver.tap((Actor) Driver.field(panel, "closeButton"));
		Driver.waitFor("closed", () -> panel.getStage() == null, 20);
	}

	/** M14: coin packs go to billing (unpaid: nothing); a paid diamond pack; diamonds exchanged for coins. */
	@Test
	public void packsAndExchange() {
		Driver.startToMenuPastTutorial();
		GameScreen menu = GameScreen.instance;
		Actor[] plus = (Actor[]) Driver.field(menu.loginPanel, "plusButtons");
		int coins = GameData.getJinBi(), diamonds = GameData.getZuanShi();
		Driver.tap(plus[1]);
		Driver.waitForScene(9);
		Driver.tap(firstRowButton(menu.teamPanel, CoinShopItem.class));
		assertEquals("很遗憾!您购买失败!", Driver.closeMessage());
		assertEquals("TOOL15", Billing.requests.get(Billing.requests.size() - 1));
		assertEquals(coins, GameData.getJinBi());
		close(menu.teamPanel);

		Driver.tap(plus[2]);
		Driver.waitForScene(10);
		Billing.answerPaid(true);
		Driver.tap(firstRowButton(menu.guildPanel, DiamondCard.class));
		assertEquals("恭喜您!购买成功!", Driver.closeMessage());
		Billing.answerPaid(false);
		assertEquals(diamonds + GameData.dataZuanshi.get(0).num, GameData.getZuanShi());
		close(menu.guildPanel);

		Driver.tap(plus[1]);
		Driver.waitForScene(9);
		Driver.tap(menu.teamPanel.rightCoinFront);
		Driver.tap(firstRowButton(menu.teamPanel, CoinShopItem.class));
		assertEquals("兑换成功", Driver.closeMessage());
		assertEquals(diamonds + GameData.dataZuanshi.get(0).num - GameData.dataJinbi.get(0).jiage[1], GameData.getZuanShi());
		assertEquals(coins + GameData.dataJinbi.get(0).num[1], GameData.getJinBi());
	}
}
