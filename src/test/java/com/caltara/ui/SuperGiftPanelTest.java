package com.caltara.ui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.GameData;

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

	/** M17: the server's notice; a prize claimed with a phone number at the server; the super gift pack bought. */
	@Test
	@SuppressWarnings("unchecked")
	public void noticePrizeAndSuperGift() {
		GameServer.start();
		final Map<Long, String[]> awards = (Map<Long, String[]>) Driver.field(GameServer.class, "awards");
		awards.put(1L, new String[] { "02:00:00:00:00:00", "一等奖，请填写手机号码领奖！", null });
		Driver.startToMenu();
		GameScreen menu = GameScreen.instance;
		Driver.pastTutorial();
		List<String> notices = (List<String>) Driver.field(GameServer.class, "notices");
		assertEquals(notices.get(notices.size() - 1), Driver.field(menu.signInPanel, "text"));

		Driver.waitForScene(45);
		AwardItemPanel prize = Driver.findAll(menu.summonPanel, AwardItemPanel.class).first();
		Driver.typeInto((Actor) Driver.field(prize, "phoneField"), "13800138000");
		Driver.tap((Actor) Driver.field(prize, "submitButton"));
		Driver.waitFor("the number at the server", () -> "13800138000".equals(awards.get(1L)[2]), 20);
		Driver.closeMessage();
		Driver.waitFor("the prize closed", () -> menu.summonPanel.getStage() == null, 20);

		final Actor box = (Actor) Driver.field(menu.flightPanel, "superBoxAnim");
		Driver.tap(box);
		Driver.waitForScene(54);
		int diamonds = GameData.getZuanShi(), coins = GameData.getJinBi();
		Billing.answerPaid(true);
		Driver.tap((Actor) Driver.field(menu.endPanel, "buyButton"));
		assertEquals("恭喜您!购买成功!", Driver.closeMessage());
		assertEquals(diamonds + 300, GameData.getZuanShi());
		assertEquals(coins + 3000, GameData.getJinBi());
		Driver.waitFor("the super box gone", () -> box.getStage() == null, 20);
	}
}
