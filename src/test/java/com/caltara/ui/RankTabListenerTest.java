/*
 * Drives the whole game under Robolectric against the test server. Three scores are posted for
 * rank group 10 of activity 1, with the player's own uid second. The ranking panel is then opened
 * from the activity's flight panel, and each tab is switched to and checked for its row count.
 * Last, a nickname change is typed in and must reach both GameData and the server. GameHost.stop
 * after the test shuts the running game down.
 */
package com.caltara.ui;

import static host.Driver.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.GameData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.GameHost;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class RankTabListenerTest {
	@After public void stop() { GameHost.stop(); }

	/**
	 * The wait needs both conditions. Checking only the row count could pass on rows still left
	 * from the previous tab before tabIndex has moved.
	 */
	static void tab(int tab, int rows) {
		tap(GameScreen.instance.rankPanel.tabButtons[tab]);
		waitFor(rows + " rows on tab " + tab, () -> GameScreen.instance.rankPanel.tabIndex == tab
				&& findAll(GameScreen.instance.rankPanel, RankRow.class).size == rows, 20);
	}

	/** The event ranking from the server: my rank, top list, history, rules; a new nickname. */
	@Test public void rankingFromTheServer() throws Exception {
		startToMenuPastTutorial();
		GameScreen menu = GameScreen.instance;
		// Scores 500, 400 and 300 put the player's own uid in the middle of the three.
		String[][] scores = { { "a", "500" }, { GameData.uid, "400" }, { "b", "300" } };
		for (String[] s : scores) {
			ActivityListPanelTest.post("uploadScore", "{\"uid\":\"" + s[0] + "\",\"groupId\":10,\"activityId\":1,\"score\":" + s[1] + "}");
		}
		tap(menu.modeSelectPanel.huodongButton);
		ActivityListPanelTest.open(0, 27);
		tap(menu.flightPanel, "rankButton");
		waitForScene(32);
		assertEquals("tab buttons after a second build", 3, findAll(menu.rankPanel, ImageButton.class).size);
		waitFor("my rank", () -> GameData.dataPaihang1.size == 2, 20);
		// The second entry of dataPaihang1 carries the player's own uploaded 400.
		assertEquals(400, GameData.dataPaihang1.get(1).score);
		// Tab 1 lists all three uploaded scores, tab 2 one row and tab 3 none.
		tab(1, 3);
		tab(2, 1);
		tab(3, 0);
		assertTrue(String.join("", menu.rankPanel.ruleLines).contains("规则"));

		typeInto((Actor) field(menu.rankPanel, "editNameButton"), "飞行员");
		assertEquals("您的昵称修改成功", closeMessage());
		assertEquals("飞行员", GameData.name);
		// The server's request log must hold the new name as a JSON field, which proves it was
		// sent and not only stored locally.
		assertTrue(GameServer.requests.toString().contains("\"name\":\"飞行员\""));
	}
}
