/*
 * Runs the event list against the server named by the jalnetor.server system property. The
 * hero-team event opens and closes its help and invite dialogs, and entering another player's code
 * brings coins to 1000. Once server calls link a friend to this player, claiming the friend's row
 * brings coins to 3000. In the endless event, a buy brings coins back to 1000, and charge starts a
 * battle whose PlayerState tag holds "p0:1".
 */
package com.caltara.ui;

import static host.Driver.*;
import static org.junit.Assert.*;

import com.alibaba.fastjson.JSONPath;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.game.PlayerState;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;

import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class ActivityListPanelTest {
	@After public void stop() { GameHost.stop(); }

	/** Another player's call to the server; answers the id it replies. */
	static String post(String name, String body) throws Exception {
		var c = new URL(System.getProperty("jalnetor.server") + "/" + name).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.getBytes("UTF-8"));
		return (String) JSONPath.read(new String(c.getInputStream().readAllBytes(), "UTF-8"), "$.object.id");
	}

	/**
	 * Waits for the event list scene, taps the claim button of the event at the given position,
	 * then waits for the scene it opens.
	 */
	static void open(int activity, int scene) {
		waitForScene(25);
		tap(findAll(GameScreen.instance.activityListPanel, ActivityItem.class).get(activity), "claimButton");
		waitForScene(scene);
	}

	/**
	 * Reads the dialog from the named GameScreen field before tapping the button that opens it. It
	 * then closes the dialog with its closeButton and waits until the dialog leaves the stage.
	 */
	static void openAndClose(Object owner, String button, int scene, String panel) {
		Actor dialog = (Actor) field(GameScreen.instance, panel);
		tap(owner, button);
		waitForScene(scene);
		tap(dialog, "closeButton");
		waitFor("a close", () -> dialog.getStage() == null, 20);
	}

	/** Server activities; hero team: help, my code, inviter's code, claim a friend; endless: buy, start. */
	@Test public void activitiesFromTheServer() throws Exception {
		startToMenuPastTutorial();
		GameScreen menu = GameScreen.instance;
		Object bar = field(menu, "footerPanel");
		// Another player is created on the server before the events open; its id is later typed in
		// as the invite code.
		String inviter = post("heroTeam", "{\"id\":0}");
		tap(menu.modeSelectPanel.huodongButton);
		waitForScene(25);
		assertEquals(2, findAll(menu.activityListPanel, ActivityItem.class).size);
		open(1, 42);
		openAndClose(bar, "helpButton", 48, "achievementPanel");
		openAndClose(menu.inviteRewardPanel, "inviteFriendButton", 49, "inviteDialog");
		tap(menu.inviteRewardPanel, "inviteCodeButton");
		waitForScene(50);
		typeInto((Actor) field(menu.inviteCodeDialog, "inputBox"), inviter);
		tap(menu.inviteCodeDialog, "sendButton");
		closeMessage();
		assertEquals(1000, GameData.getJinBi());

		String friend = post("heroTeam", "{\"id\":0}");
		// A player "f" with power 3000 joins activity 1, and createJiang links the friend's id to
		// this player's GameData.id. Claiming the friend's row then adds 2000, taking coins from
		// 1000 to 3000.
		post("activityInfoGo", "{\"uid\":\"f\",\"power\":3000,\"activityId\":1}");
		// The friend id is written into the JSON without quotes.
		post("createJiang", "{\"uid\":\"f\",\"myId\":" + friend + ",\"fid\":" + GameData.id + "}");
		tap(bar, "backButton");
		open(1, 42);
		tap(findAll(menu.inviteRewardPanel, HeroTeamRow.class).get(0).claimButton);
		closeMessage();
		assertEquals(3000, GameData.getJinBi());

		tap(bar, "backButton");
		open(0, 27);
		// The first endless buy button costs 2000 here: 3000 - 2000 = 1000.
		tap(((Actor[]) field(menu.wujinRewardPanel, "buyButtons"))[0]);
		closeMessage();
		assertEquals(1000, GameData.getJinBi());
		tap(menu.flightPanel, "chargeButton");
		waitFor("the endless battle", () -> JalneTorGame.jalneTor.getScreen() instanceof com.caltara.game.GameScreen, 90);
		// The battle's tag must contain "p0:1" after the endless purchase.
		assertTrue(PlayerState.instance.tag.contains("p0:1"));
	}
}
