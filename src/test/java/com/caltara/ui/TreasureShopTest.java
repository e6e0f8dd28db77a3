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

	static int balance(int currency) {
		return currency == 0 ? GameData.getJinBi() : currency == 1 ? GameData.getZuanShi() : GameData.getjuanzhouNum();
	}

	/** M11: the activity badge opens the treasure hunt; each of the four chests takes its price and shows what it gave. */
	@Test
	public void eachChestIsPaidAndRewarded() {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		GameHost.onGame(() -> {
			GameData.setInitJinBi(5000);
			GameData.setInitZuanShi(100);
			GameData.addjuanzhouNum(6);
		});
		Driver.tap(menu.loginPanel.activityButton);
		Driver.waitForScene(34);
		TreasureShop shop = menu.cityPanel;
		Actor[] chests = { shop.jinbiButton, shop.zuanshiButton, shop.juanzhouButton, shop.bonusButton };
		final RewardPanel panel = (RewardPanel) Driver.field(shop, "rewardPanel");
		for (int i = 0; i < 4; i++) {
			DataXunbao chest = GameData.dataXunbao.get(i);
			int before = balance(chest.xiaofeiType);
			Driver.tap(chests[i]);
			Driver.waitFor("the rewards of chest " + i, () -> (Integer) Driver.field(panel, "state") >= 3, 30);
			int gained = 0;
			for (int[] reward : (int[][]) Driver.field(panel, "rewards")) {
				if (reward[0] == new int[] { 6, 7, 5 }[chest.xiaofeiType]) gained += GameData.getItemRes(reward[0], reward[1]).num;
			}
			assertEquals(before - chest.xiaofeiNum + gained, balance(chest.xiaofeiType));
			Driver.closeMessage();
			Driver.waitFor("the reward panel to open up", () -> (Integer) Driver.field(panel, "state") == 4, 20);
			Driver.tap((Actor) Driver.field(panel, "overlay"));
			Driver.waitFor("the reward panel to close", () -> panel.getStage() == null, 20);
		}
	}
}
