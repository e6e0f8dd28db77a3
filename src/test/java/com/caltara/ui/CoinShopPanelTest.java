/*
 * Checks the coin and diamond shops that open from the top bar's plus buttons. Each row's buy
 * button is found only after the row has finished sliding in and a stage hit test at the button's
 * centre returns that button. Each purchase is then matched to the texts for the billing product
 * that was last requested. Billing.answerPaid decides whether a purchase succeeds. It is set to
 * paid only around the diamond rows and reset in stop, so a failing test does not leave later
 * tests paid.
 */
package com.caltara.ui;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.caltara.gameactions.GameScreen;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.game.bean.DataJinbi;
import com.jalnetor.game.bean.DataZuanshi;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.talkindata;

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
		// Row 0 is the first row in the order findAll returns.
		return rowButton(panel, row, 0);
	}

	/** The buy button of the panel's row i (in the order shown), once the row has slid in and a finger there hits it. */
	static Actor rowButton(final Group panel, final Class<? extends Group> row, final int i) {
		final Actor[] button = new Actor[1];
		Driver.waitFor("the rows", () -> {
			Group r = Driver.findAll(panel, row).get(i);
			// The two row types report that they have slid in differently: a CoinShopItem counts
			// "tick" past 5, while any other row type waits for its "stage" field to reach 2. In
			// both cases the row must also have no running actions.
			boolean slid = r instanceof CoinShopItem ? (Integer) Driver.field(r, "tick") > 5 : (Integer) Driver.field(r, "stage") == 2;
			if (!slid || r.getActions().size > 0) return false;
			button[0] = (Actor) Driver.field(r, "buyButton");
			Vector2 p = button[0].localToStageCoordinates(new Vector2(button[0].getWidth() / 2, button[0].getHeight() / 2));
			// The hit test uses touchable only, so the check passes only when nothing else, such
			// as a row still moving or an overlay, covers the button's centre. Until then the
			// lambda returns false and waitFor keeps polling.
			return panel.getStage().hit(p.x, p.y, true) == button[0];
		}, 20);
		return button[0];
	}

	/** The product that billing was asked for last, as its index in the product tables. */
	static int lastProduct() {
		// The last billing request is looked up by alias in talkindata.mALIAS. If the alias is not
		// there, indexOf gives -1 and the mTitle lookups in the caller throw.
		return Arrays.asList(talkindata.mALIAS).indexOf(Billing.requests.get(Billing.requests.size() - 1));
	}

	static void close(Group panel) {
		Driver.tap((Actor) Driver.field(panel, "closeButton"));
		Driver.waitFor("closed", () -> panel.getStage() == null, 20);
	}

	/** Each coin row charges its own pack (unpaid: nothing); each diamond row, paid, grants its own pack; diamonds exchanged for coins. */
	@Test
	public void packsAndExchange() {
		Driver.startToMenuPastTutorial();
		GameScreen menu = GameScreen.instance;
		Actor[] plus = (Actor[]) Driver.field(menu.homeTopBar, "plusButtons");
		// These are the starting balances. The coin total is checked after the failed coin
		// purchases and again after the exchange.
		int coins = GameData.getJinBi(), diamonds = GameData.getZuanShi();
		Driver.tap(plus[1]);
		Driver.waitForScene(9);
		Array<CoinShopItem> coinRows = Driver.findAll(menu.coinShopPanel, CoinShopItem.class);
		assertEquals(4, coinRows.size);
		for (int i = 0; i < coinRows.size; i++) {
			Driver.tap(rowButton(menu.coinShopPanel, CoinShopItem.class, i));
			assertEquals("很遗憾!您购买失败!", Driver.closeMessage());
			DataJinbi row = (DataJinbi) Driver.field(coinRows.get(i), "data");
			assertEquals(row.infor[0], talkindata.mTitle[lastProduct()]);
			assertEquals("立即获得" + row.num[0] + "金币", talkindata.mTitle_info[lastProduct()]);
		}
		// Every coin purchase was unpaid and failed, so the coin balance must be unchanged.
		assertEquals(coins, GameData.getJinBi());
		close(menu.coinShopPanel);

		Driver.tap(plus[2]);
		Driver.waitForScene(10);
		Array<DiamondCard> diamondRows = Driver.findAll(menu.zuanShiPanel, DiamondCard.class);
		assertEquals(4, diamondRows.size);
		Billing.answerPaid(true);
		for (int i = 0; i < diamondRows.size; i++) {
			int before = GameData.getZuanShi();
			Driver.tap(rowButton(menu.zuanShiPanel, DiamondCard.class, i));
			assertEquals("恭喜您!购买成功!", Driver.closeMessage());
			DataZuanshi row = (DataZuanshi) Driver.field(diamondRows.get(i), "diamondData");
			assertEquals(row.infor, talkindata.mTitle[lastProduct()]);
			assertEquals("立即获得" + (GameData.getZuanShi() - before) + "钻石", talkindata.mTitle_info[lastProduct()]);
		}
		// Paid answers are turned off before the exchange. The diamond balance is read again here
		// so the exchange check starts from what the paid packs granted.
		Billing.answerPaid(false);
		diamonds = GameData.getZuanShi();
		close(menu.zuanShiPanel);

		Driver.tap(plus[1]);
		Driver.waitForScene(9);
		// After rightCoinFront is tapped, the first row's button exchanges diamonds for coins. The
		// check uses column 1 of jiage and num, while the unpaid rows above were compared by their
		// index-0 text.
		Driver.tap(menu.coinShopPanel.rightCoinFront);
		Driver.tap(firstRowButton(menu.coinShopPanel, CoinShopItem.class));
		assertEquals("兑换成功", Driver.closeMessage());
		assertEquals(diamonds - GameData.dataJinbi.get(0).jiage[1], GameData.getZuanShi());
		assertEquals(coins + GameData.dataJinbi.get(0).num[1], GameData.getJinBi());
	}
}
