/*
 * Checks the gift page opened from the top bar. A typed code is granted by the test server once,
 * and a second submission leaves the coins unchanged. The page's feedback button opens a message
 * page, and the message sent there is added to GameData.dataliuyan after the server's own entry
 * and is recorded in GameServer.requests.
 */
package com.caltara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.GameData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class GiftCodePanelTest {

	@After
	public void stop() {
		GameHost.stop();
	}

	/** A gift code typed on the gift page is granted by the server once; a message sent to service comes back. */
	@Test
	public void giftCodeIsGrantedOnceAndMessagesComeBack() {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		Driver.tap((Actor) Driver.field(menu.homeTopBar, "bangDingButton"));
		Driver.waitForScene(35);
		Driver.typeInto((Actor) Driver.field(menu.giftCodePanel, "codeInputImage"), "JALNETOR0001");
		Actor confirm = (Actor) Driver.field(menu.giftCodePanel, "confirmButton");
		Driver.tap(confirm);
		assertTrue(Driver.closeMessage().contains("金币x1000"));
		// The exact totals show that the menu starts at 0 coins and 0 diamonds, so the balances
		// equal what the code grants.
		assertEquals(1000, GameData.getJinBi());
		assertEquals(50, GameData.getZuanShi());
		// The code is still in the field, so this resubmits it. The message text is not checked;
		// only the coin total that follows is.
		Driver.tap(confirm);
		Driver.closeMessage();
		assertEquals(1000, GameData.getJinBi());

		Driver.tap((Actor) Driver.field(menu.giftCodePanel, "feedbackButton"));
		Driver.waitForScene(37);
		Driver.typeInto((Actor) Driver.field(menu.messagePanel, "inputField"), "飞机打不动");
		Driver.tap((Actor) Driver.field(menu.messagePanel, "sendButton"));
		Driver.closeMessage();
		// the list the server holds (its welcome), then mine
		assertEquals(2, GameData.dataliuyan.size);
		assertEquals(2, GameData.dataliuyan.get(0).type);
		assertTrue(GameData.dataliuyan.get(1).context.endsWith("飞机打不动"));
		// The request log holds the raw text sent, so the message must appear in it.
		assertTrue(GameServer.requests.toString().contains("飞机打不动"));
	}
}
