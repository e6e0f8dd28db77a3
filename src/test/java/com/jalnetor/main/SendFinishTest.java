/*
 * Buys the first coin pack from the coin shop twice through the billing stub. The shop is opened
 * by the top bar's second plus button, which leads to scene 9. The first buy is answered unpaid
 * and the second paid, and the coin count read before buying is the baseline for both. The @After
 * resets the stub's static paid flag, so a later test does not start with paid answers.
 */
package com.jalnetor.main;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.gameactions.GameScreen;
import com.caltara.ui.CoinShopItem;
import com.jalnetor.game.bean.DataJinbi;
import com.jalnetor.game.bean.GameData;
import com.widget.MessagePopup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import billing.Billing;
import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class SendFinishTest {
	@After public void stop() { Billing.answerPaid(false); GameHost.stop(); }

	/** An RMB coin pack asks billing; unpaid shows the failure popup and grants nothing; paid grants the coins, saved. */
	@Test public void onlyAPaidPackIsGranted() {
		Driver.startToMenuPastTutorial();
		Driver.tap(((Actor[]) Driver.field(GameScreen.instance.homeTopBar, "plusButtons"))[1]);
		Driver.waitForScene(9);
		final CoinShopItem pack = Driver.findAll(GameScreen.instance.coinShopPanel, CoinShopItem.class).get(0);
		// The buy button is looked up only once the pack's tick reaches 5 and it has no running
		// actions.
		Driver.waitFor("the packs", () -> (Integer) Driver.field(pack, "tick") >= 5 && pack.getActions().size == 0, 10);
		final Actor buy = (Actor) Driver.field(pack, "buyButton");
		final int coins = GameData.getJinBi();

		Driver.tap(buy);
		// Only the failure message is matched here; the stub recorded the request before it
		// answered.
		Driver.waitFor("the failure popup", () -> "很遗憾!您购买失败!".equals(Driver.field(MessagePopup.instance, "message")), 10);
		assertEquals("TOOL15", Billing.requests.get(0));
		assertEquals(coins, GameData.getJinBi());

		Driver.waitFor("the popup ready", () -> (Boolean) Driver.field(MessagePopup.instance, "ready"), 10);
		Driver.tap(MessagePopup.instance);
		// The popup must leave the stage before the second buy, so the message matched next can
		// only come from that buy.
		Driver.waitFor("the popup closed", () -> MessagePopup.instance.getStage() == null, 10);
		Billing.answerPaid(true);
		Driver.tap(buy);
		Driver.waitFor("the success popup", () -> "恭喜您!购买成功!".equals(Driver.field(MessagePopup.instance, "message")), 10);
		// The pack's own first amount is the grant. For example, 100 coins before and num[0] of
		// 5000 should give 5100.
		int got = ((DataJinbi) Driver.field(pack, "data")).num[0];
		assertEquals(coins + got, GameData.getJinBi());
		// The save file is read fresh here, so the grant must already be flushed; the -1 default
		// fails the check if the key is missing.
		assertEquals(coins + got, Driver.savedPrefs("StormPlaneX2").getInteger("金币", -1));
	}
}
