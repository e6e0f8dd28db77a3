package com.caltara.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.GameData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class VipPanelTest {

	@After
	public void stop() {
		GameHost.stop();
	}

	/** Coins, diamonds, scrolls, shields, bombs: the order of the icons beside which the offer's VIP strip (SupplementContent) draws a check-in row's amounts. */
	static int[] stock() {
		return new int[] { GameData.getJinBi(), GameData.getZuanShi(), GameData.getjuanzhouNum(), GameData.gethudunNum(), GameData.getbombNum() };
	}

	static void assertGranted(int[] row, int[] before) {
		int[] after = stock();
		for (int i = 0; i < after.length; i++) after[i] -= before[i];
		assertArrayEquals("what the VIP row gave, by its kind, in the strip's order", row, after);
	}

	/** M15, M16: a VIP 2 player's check-in at entry grants its rewards; the VIP badge buys VIP 3 with diamonds and grants VIP 3's row, which the offer's strip showed as the next level's. */
	@Test
	public void checkInAndLevelForDiamonds() {
		Driver.startWithSave("vip等级", 2, "钻石", 300);
		GameScreen menu = GameScreen.instance;
		Driver.waitForScene(53);
		Driver.tap((Actor) Driver.field(menu.rankPanel, "closeButton"));
		Driver.waitForScene(40);
		int[] before = stock();
		int[][] reward = GameData.dataVipQiandao.get(1); // columns 0 and 1: coins, diamonds
		Actor claim = (Actor) Driver.field(menu.shopPanel, "claimButton");
		Driver.tapAt(claim, claim.getWidth() / 2, claim.getHeight() - 5); // its top: the rest is below the screen
		assertGranted(reward[2], before);
		assertEquals(300 + reward[2][1], GameData.getZuanShi());

		Driver.pastTutorial();
		Driver.tap((Actor) Driver.field(menu.loginPanel, "fenXiangButton"));
		Driver.waitForScene(39);
		int price = GameData.dataVip.get(2).zuanshijiage;
		before = stock();
		before[1] -= price;
		Driver.tap((Actor) Driver.field(menu.vipPanel, "upgradeButton"));
		assertEquals(3, GameData.vipLv);
		assertEquals(GameData.dataVip.get(2).num[5], GameData.tiliMax);
		assertGranted(GameData.dataVipQiandao.get(2)[2], before);
		assertEquals(3, Driver.savedPrefs("StormPlaneX2").getInteger("vip等级", 0));
	}
}
