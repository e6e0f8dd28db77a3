/*
 * Starts from a save with zero stamina and drives the offer dialog through three of its types,
 * read from the static SupplementDialog.type. Type 0 is stamina, opened from the top bar's first
 * plus button and bought once refused and once paid. Type 2 is reached from the coin shop's first
 * row. Type 5 comes up when Back is pressed. Billing.answerPaid switches purchases between refused
 * and paid, and @After resets it.
 */
package com.caltara.ui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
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
public class SupplementDialogTest {

	@After
	public void stop() {
		Billing.answerPaid(false);
		GameHost.stop();
	}

	/** The offer dialog for stamina (unpaid: nothing; paid: full) and for diamonds; back asks before exit. */
	@Test
	public void offersAndExitConfirm() {
		Driver.startWithSave("体力", 0);
		Driver.pastTutorial();
		GameScreen menu = GameScreen.instance;
		SupplementDialog offer = menu.supplementDialog;
		Actor[] plus = (Actor[]) Driver.field(menu.homeTopBar, "plusButtons");
		Driver.tap(plus[0]);
		Driver.waitForScene(52);
		// The first plus button opens the offer as type 0.
		assertEquals(0, SupplementDialog.type);
		Actor[] buy = (Actor[]) Driver.field(offer, "buyButtons");
		Driver.tap(buy[0]);
		assertEquals("很遗憾!您购买失败!", Driver.closeMessage());
		// A refused purchase leaves stamina at the saved 0.
		assertEquals(0, GameData.getTiLi());
		Billing.answerPaid(true);
		Driver.tap(buy[0]);
		Driver.closeMessage();
		// Billing goes back to unpaid straight after the paid tap, so the later buy taps in this
		// test are refused. The paid purchase has filled stamina to tiliMax.
		Billing.answerPaid(false);
		assertEquals(GameData.tiliMax, GameData.getTiLi());
		Driver.waitFor("the offer closed", () -> offer.getStage() == null, 20);

		Driver.tap(plus[1]);
		Driver.waitForScene(9);
		Driver.tap(menu.coinShopPanel.rightCoinFront);
		Driver.tap(CoinShopPanelTest.firstRowButton(menu.coinShopPanel, CoinShopItem.class));
		Driver.waitForScene(52);
		assertEquals(2, SupplementDialog.type);
		Driver.tap(buy[2]);
		assertEquals("很遗憾!您购买失败!", Driver.closeMessage());
		// The billing request for the third buy button of a type 2 offer is TOOL10.
		assertEquals("TOOL10", Billing.requests.get(Billing.requests.size() - 1));
		CoinShopPanelTest.close(offer);

		// The Back key is sent to the current input processor on the game thread, as a device back
		// press would be.
		GameHost.onGame(() -> Gdx.input.getInputProcessor().keyDown(Keys.BACK));
		Driver.waitForScene(52);
		assertEquals(5, SupplementDialog.type);
		Driver.tap((Actor) Driver.field(offer, "noButton"));
		Driver.waitFor("the exit question closed", () -> offer.getStage() == null, 20);
	}
}
