/*
 * Checks the treasure hunt shop opened from the top bar's activity button. Each chest must charge
 * its price in its own currency, the reward panel must list what it gave, and a prop's icon must
 * open a detail naming that prop. The second test steps the reward panel by hand to check that
 * prizes fade in with elapsed time. Balances are set on the game thread before the shop opens, so
 * every chest can be paid for.
 */
package com.caltara.ui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.game.hud.RewardPanel;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.DataXunbao;
import com.jalnetor.game.bean.GameData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class TreasureShopTest {

	@After
	public void stop() {
		GameHost.stop();
	}

	/**
	 * Maps a chest's xiaofeiType to a balance: 0 is coins, 1 is diamonds and any other value is
	 * scrolls.
	 */
	static int balance(int currency) {
		return currency == 0 ? GameData.getJinBi() : currency == 1 ? GameData.getZuanShi() : GameData.getjuanzhouNum();
	}

	/**
	 * M11: the activity badge opens the treasure hunt; each of the four chests takes its price and shows what it gave. The coin
	 * chest, opened twice (seeded to give a nuke, then a shield), names its prize in the reward panel and the prize's detail
	 * as the popup names it.
	 */
	@Test
	public void eachChestIsPaidAndRewarded() {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		GameHost.onGame(() -> {
			GameData.setInitJinBi(10000);
			GameData.setInitZuanShi(100);
			GameData.addjuanzhouNum(6);
		});
		Driver.tap(menu.homeTopBar.activityButton);
		Driver.waitForScene(34);
		TreasureShop shop = menu.treasureShop;
		Actor[] chests = { shop.jinbiButton, shop.zuanshiButton, shop.juanzhouButton, shop.bonusButton };
		final RewardPanel panel = (RewardPanel) Driver.field(shop, "rewardPanel");
		int props = 0;
		for (int k = 0; k < 5; k++) {
			// k from 0 to 4 gives i = 0, 0, 1, 2, 3, so the coin chest is opened twice and each
			// other chest once.
			int i = Math.max(0, k - 1);
			DataXunbao chest = GameData.dataXunbao.get(i);
			int before = balance(chest.xiaofeiType);
			// The two coin openings pass 4 and then 5; the other chests pass -1.
			Driver.tap(chests[i], k < 2 ? 4 + k : -1);
			// A state of 3 or more means the panel's rewards are set.
			Driver.waitFor("the rewards of chest " + i, () -> (Integer) Driver.field(panel, "state") >= 3, 30);
			int gained = 0;
			for (int[] reward : (int[][]) Driver.field(panel, "rewards")) {
				// Only a reward of the currency's own kind (6 coins, 7 diamonds, 5 scrolls,
				// indexed by xiaofeiType) adds back to the balance. For example, a price of 100
				// and a 50-coin prize from 1000 coins must leave 950.
				if (reward[0] == new int[] { 6, 7, 5 }[chest.xiaofeiType]) gained += GameData.getItemRes(reward[0], reward[1]).num;
			}
			assertEquals(before - chest.xiaofeiNum + gained, balance(chest.xiaofeiType));
			String[] lines = Driver.closeMessage().split("\n");
			Driver.waitFor("the reward panel to open up", () -> (Integer) Driver.field(panel, "state") == 4, 20);
			int[][] rewards = (int[][]) Driver.field(panel, "rewards");
			for (int j = 0; j < rewards.length; j++) {
				// Only kind 4 rewards, the props, are counted and opened in the detail popup.
				if (rewards[j][0] != 4) continue;
				props++;
				String label = ((String[]) Driver.field(panel, "labels"))[j];
				assertEquals(label + "x1", lines[j + 1].replaceAll("[,!]$", ""));
				Driver.tap(((Actor[]) Driver.field(panel, "icons"))[j]);
				Driver.waitForScene(47);
				assertEquals(label, Driver.field(menu.chatPanel, "itemName"));
				Driver.tap((Actor) Driver.field(menu.chatPanel, "closeButton"));
				Driver.waitFor("the detail to close", () -> menu.chatPanel.getStage() == null, 20);
			}
			Driver.tap((Actor) Driver.field(panel, "overlay"));
			Driver.waitFor("the reward panel to close", () -> panel.getStage() == null, 20);
		}
		// Over the five openings, exactly two props must appear.
		assertEquals(2, props);
	}

	/** The prizes fade in at the pace of play: a tenth of a second adds a tenth to the first icon's alpha. */
	@Test
	public void prizesFadeInAtThePaceOfPlay() {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		GameHost.onGame(() -> GameData.setInitJinBi(10000));
		Driver.tap(menu.homeTopBar.activityButton);
		Driver.waitForScene(34);
		final RewardPanel panel = (RewardPanel) Driver.field(menu.treasureShop, "rewardPanel");
		Driver.tap(menu.treasureShop.jinbiButton, 4);
		final Actor[] icon = new Actor[1];
		// Waits until the first icon is part way in, with alpha between 0 and 0.6, so adding 0.1
		// stays measurable below full opacity.
		Driver.waitFor("the first prize fading in", () -> (Integer) Driver.field(panel, "state") >= 1
				&& (icon[0] = ((Actor[]) Driver.field(panel, "icons"))[0]).getColor().a > 0 && icon[0].getColor().a < 0.6f, 30);
		GameHost.onGame(() -> {
			float before = icon[0].getColor().a;
			// Stepping the panel by 0.1 seconds must raise the icon's alpha by 0.1, within 0.01.
			panel.act(0.1f);
			assertEquals(before + 0.1f, icon[0].getColor().a, 0.01f);
		});
	}
}
