package com.caltara.ui;

import static org.junit.Assert.assertEquals;

import com.anim.actor.AnimationActor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;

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

	/**
	 * M15: a VIP 2 player buys VIP 3 with diamonds through the first popup's VIP Go (the top bar shows it);
	 * the check-in at entry grants its rewards; the VIP badge buys VIP 4.
	 */
	@Test
	public void checkInAndLevelForDiamonds() {
		Driver.startWithSave("vip等级", 2, "钻石", 1000);
		GameScreen menu = GameScreen.instance;
		Driver.waitForScene(53);
		Driver.waitFor("the loading ended", () -> JalneTorGame.getGameStage().getRoot().isTouchable(), 20);
		Driver.tap(((Actor[]) Driver.field(menu.rankPanel, "itemButtons"))[0]);
		Driver.waitForScene(39);
		Driver.tap((Actor) Driver.field(menu.vipPanel, "upgradeButton"));
		assertEquals(3, GameData.vipLv);
		AnimationActor badge = (AnimationActor) Driver.field(menu.loginPanel, "fenXiangButton");
		assertEquals("action_3", badge.getCurrent(0).getAnimation().getName());
		Driver.tap((Actor) Driver.field(menu.vipPanel, "closeButton"));
		Driver.waitFor("the VIP page closed", () -> menu.vipPanel.getStage() == null, 20);
		Driver.tap((Actor) Driver.field(menu.rankPanel, "closeButton"));
		Driver.waitForScene(40);
		int coins = GameData.getJinBi();
		int[][] reward = GameData.dataVipQiandao.get(2); // columns 0 and 1: coins, diamonds
		int diamonds = 1000 - GameData.dataVip.get(2).zuanshijiage + reward[2][1];
		assertEquals(diamonds, GameData.getZuanShi());
		Actor claim = (Actor) Driver.field(menu.shopPanel, "claimButton");
		Driver.tapAt(claim, claim.getWidth() / 2, claim.getHeight() - 5); // its top: the rest is below the screen
		assertEquals(coins + reward[2][0], GameData.getJinBi());
		assertEquals(diamonds + reward[2][1], GameData.getZuanShi());

		Driver.pastTutorial();
		Driver.tap(badge);
		Driver.waitForScene(39);
		Driver.tap((Actor) Driver.field(menu.vipPanel, "upgradeButton"));
		assertEquals(4, GameData.vipLv);
		assertEquals(GameData.dataVip.get(3).num[5], GameData.tiliMax);
		int price = GameData.dataVip.get(3).zuanshijiage;
		assertEquals(diamonds + reward[2][1] - price + GameData.dataVipQiandao.get(3)[2][1], GameData.getZuanShi());
		assertEquals(4, Driver.savedPrefs("StormPlaneX2").getInteger("vip等级", 0));
	}
}
