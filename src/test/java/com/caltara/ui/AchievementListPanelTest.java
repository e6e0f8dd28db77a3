/*
 * Buys the first diamond pack while billing answers paid, then opens the achievement list. Every
 * type 8 row must show progress equal to the amount bought, capped at its requirement. The first
 * reached row is scrolled into view and claimed. The claim must pay its coins and save a flag
 * under "领取" plus the row's index.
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

import billing.Billing;
import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class AchievementListPanelTest {

	@After
	public void stop() {
		// Resets billing to unpaid, so a paid answer cannot reach the next test.
		Billing.answerPaid(false);
		GameHost.stop();
	}

	/** Bought diamonds advance the diamond achievements; the list shows it and the reached one is claimed. */
	@Test
	public void progressAndClaim() {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		Driver.tap(((Actor[]) Driver.field(menu.homeTopBar, "plusButtons"))[2]);
		Driver.waitForScene(10);
		// Billing answers paid only around the purchase tap; closeMessage dismisses the result
		// message.
		Billing.answerPaid(true);
		Driver.tap(CoinShopPanelTest.firstRowButton(menu.zuanShiPanel, DiamondCard.class));
		Driver.closeMessage();
		Billing.answerPaid(false);
		CoinShopPanelTest.close(menu.zuanShiPanel);
		// The amount bought is the num of the first diamond pack, the one on the row that was
		// tapped.
		int bought = GameData.dataZuanshi.get(0).num;

		Driver.tap((Actor) Driver.field(menu.homeTopBar, "vipButton"));
		Driver.waitForScene(6);
		AchievementItem reached = null;
		for (AchievementItem row : Driver.findAll(menu.achievementListPanel, AchievementItem.class)) {
			if (row.mission.type != 8) continue;
			assertEquals(Math.min(bought, row.mission.xuqiu), row.mission.jindu);
			// Only the first row whose progress meets its requirement is kept; the test needs at
			// least one type 8 row reached by this purchase.
			if (reached == null && row.mission.jindu >= row.mission.xuqiu) reached = row;
		}
		final AchievementItem row = reached;
		GameHost.onGame(() -> menu.achievementListPanel.scrollPane.scrollTo(row.getX(), row.getY(), row.getWidth(), row.getHeight()));
		// Waits until the visual scroll has caught up with the target scroll, so the claim button
		// is tapped at its final position.
		Driver.waitFor("the row in view", () -> menu.achievementListPanel.scrollPane.getVisualScrollY() == menu.achievementListPanel.scrollPane.getScrollY(), 20);
		int coins = GameData.getJinBi();
		Driver.tap(row.claimButton);
		Driver.waitFor("the claim", () -> row.mission.lingqu, 10);
		assertEquals(coins + row.mission.jiangliNum, GameData.getJinBi());
		// indexOf with identity true finds this exact mission object in dataChengjiu.
		int index = GameData.dataChengjiu.indexOf(row.mission, true);
		assertTrue(Driver.savedPrefs("StormPlaneX2").getBoolean("领取" + index, false));
	}
}
