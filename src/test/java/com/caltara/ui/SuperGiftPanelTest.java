/*
 * Runs one long scenario against the test server, with the ranking period set by a system property
 * before the server starts. The shown notice must equal the server's last one. Then an endless
 * battle is played until the plane dies, and the test waits for the server to record an award for
 * this player's uid. That award is claimed with a phone number through the award dialog, and the
 * super gift pack is bought with billing answering paid. @After sets billing back to unpaid, so
 * later tests start from refused purchases.
 */
package com.caltara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.game.hud.PanelManager;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGroup;
import com.jalnetor.main.JalneTorGame;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import billing.Billing;
import host.Driver;
import host.GameHost;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SuperGiftPanelTest {

	@After
	public void stop() {
		Billing.answerPaid(false);
		GameHost.stop();
	}

	/**
	 * M17: the server's notice; an endless run ranked, the server's ranking period ends by its clock and
	 * the prize is claimed with a phone number at the server; the super gift pack bought.
	 */
	@Test
	@SuppressWarnings("unchecked")
	public void noticePrizeAndSuperGift() {
		// Set before GameServer.start so the server is started with this period value.
		System.setProperty("jalnetor.period", "15");
		GameServer.start();
		// The server's private awards map is read by reflection. The test reads element 0 of each
		// value as the uid and element 2 as the submitted phone number.
		final Map<Long, String[]> awards = (Map<Long, String[]>) Driver.field(GameServer.class, "awards");
		Driver.startToMenu();
		final GameScreen menu = GameScreen.instance;
		Driver.pastTutorial();
		List<String> notices = (List<String>) Driver.field(GameServer.class, "notices");
		// The panel's text must equal the last entry of the server's notice list.
		assertEquals(notices.get(notices.size() - 1), Driver.field(menu.noticePanel, "text"));

		GameHost.onGame(() -> TutorialGroup.finished = true); // a save past the battle tutorial
		Driver.tap(menu.modeSelectPanel.huodongButton);
		Driver.waitForScene(25);
		Driver.tap(Driver.findAll(menu.activityListPanel, ActivityItem.class).get(0), "claimButton");
		Driver.waitForScene(27);
		Driver.tap(menu.flightPanel, "chargeButton");
		Driver.waitFor("the endless battle", () -> JalneTorGame.jalneTor.getScreen() instanceof com.caltara.game.GameScreen
				&& PanelManager.instance != null && JalneTorGame.getGameStage().getRoot().isTouchable(), 90);
		final PanelManager pm = PanelManager.instance;
		// Loops until pm.menuPanel is on a stage, failing after 240 seconds. Each pass steers the
		// plane into an enemy on the game thread, then idles 100 ms.
		for (long end = System.currentTimeMillis() + 240000; pm.menuPanel.getStage() == null; GameHost.idle(100)) {
			assertTrue("the plane dies", System.currentTimeMillis() < end);
			GameHost.onGame(Driver::flyIntoEnemy);
		}
		Driver.tap((Actor) Driver.field(pm.menuPanel, "exitButton"));
		// A resultScore with a rank above 0 means the server has answered the score upload.
		Driver.waitFor("the rank", () -> GameData.resultScore != null && GameData.resultScore.getRank() > 0, 30);
		// A one-element array lets the lambda below store the award it finds.
		final String[][] prize = new String[1][];
		Driver.waitFor("the period's end", () -> {
			// The map is filled on the server's side, so it is scanned while holding the
			// GameServer class lock.
			synchronized (GameServer.class) {
				for (String[] award : awards.values()) if (award[0].equals(GameData.uid)) prize[0] = award;
			}
			return prize[0] != null;
		}, 30);

		Driver.tap((Actor) Driver.field(pm.statsPanel, "nextButton"));
		Driver.waitForScene(27);
		Driver.tap(menu.flightPanel, "backButton");
		Driver.waitForScene(25);
		Driver.tap(Driver.field(menu, "animatedBackdrop"), "backButton");
		Driver.waitForScene(45);
		AwardItemPanel claim = Driver.findAll(menu.awardDialog, AwardItemPanel.class).first();
		Driver.typeInto((Actor) Driver.field(claim, "phoneField"), "13800138000");
		Driver.tap((Actor) Driver.field(claim, "submitButton"));
		// prize[0] is the server's own array, so its third slot changing proves the number arrived
		// there.
		Driver.waitFor("the number at the server", () -> "13800138000".equals(prize[0][2]), 20);
		Driver.closeMessage();
		Driver.waitFor("the prize closed", () -> menu.awardDialog.getStage() == null, 20);

		final Actor box = (Actor) Driver.field(menu.planeSelector, "superBoxAnim");
		Driver.tap(box);
		Driver.waitForScene(54);
		int diamonds = GameData.getZuanShi(), coins = GameData.getJinBi();
		Billing.answerPaid(true);
		Driver.tap((Actor) Driver.field(menu.superGiftPanel, "buyButton"));
		assertEquals("恭喜您!购买成功!", Driver.closeMessage());
		// The pack adds 300 diamonds and 3000 coins to the balances read before the purchase.
		assertEquals(diamonds + 300, GameData.getZuanShi());
		assertEquals(coins + 3000, GameData.getJinBi());
		Driver.waitFor("the super box gone", () -> box.getStage() == null, 20);
	}
}
