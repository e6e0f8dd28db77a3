package com.caltara.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.anim.actor.AnimationActor;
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

	/**
	 * M15, M16: a VIP 2 player buys VIP 3 with diamonds through the first popup's VIP Go (the top bar shows it)
	 * and gets VIP 3's row, which the offer's strip showed as the next level's; the check-in at entry grants its
	 * row; the VIP badge buys VIP 4.
	 */
	@Test
	public void checkInAndLevelForDiamonds() {
		Driver.startWithSave("vip等级", 2, "钻石", 1000);
		GameScreen menu = GameScreen.instance;
		Driver.waitForScene(53);
		Driver.tap(((Actor[]) Driver.field(menu.freeResourcePopup, "itemButtons"))[0]);
		Driver.waitForScene(39);
		int[] before = stock();
		before[1] -= GameData.dataVip.get(2).zuanshijiage;
		Driver.tap((Actor) Driver.field(menu.vipPanel, "upgradeButton"));
		assertEquals(3, GameData.vipLv);
		assertEquals(GameData.dataVip.get(2).num[5], GameData.tiliMax);
		assertGranted(GameData.dataVipQiandao.get(2)[2], before);
		AnimationActor badge = (AnimationActor) Driver.field(menu.homeTopBar, "fenXiangButton");
		assertEquals("action_3", badge.getCurrent(0).getAnimation().getName());
		Driver.tap((Actor) Driver.field(menu.vipPanel, "closeButton"));
		Driver.waitFor("the VIP page closed", () -> menu.vipPanel.getStage() == null, 20);
		Driver.tap((Actor) Driver.field(menu.freeResourcePopup, "closeButton"));
		Driver.waitForScene(40);
		before = stock();
		Actor claim = (Actor) Driver.field(menu.vipCheckInDialog, "claimButton");
		Driver.tapAt(claim, claim.getWidth() / 2, claim.getHeight() - 5); // its top: the rest is below the screen
		assertGranted(GameData.dataVipQiandao.get(2)[2], before);

		Driver.pastTutorial();
		Driver.tap(badge);
		Driver.waitForScene(39);
		before = stock();
		before[1] -= GameData.dataVip.get(3).zuanshijiage;
		Driver.tap((Actor) Driver.field(menu.vipPanel, "upgradeButton"));
		assertEquals(4, GameData.vipLv);
		assertEquals(GameData.dataVip.get(3).num[5], GameData.tiliMax);
		assertGranted(GameData.dataVipQiandao.get(3)[2], before);
		assertEquals(4, Driver.savedPrefs("StormPlaneX2").getInteger("vip等级", 0));
	}
}
