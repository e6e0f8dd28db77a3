/*
 * Plays an endless run started from the event list and rams enemies until the death panel appears.
 * It then exits to the result panel. The test checks that the rank label matches the positive rank
 * held in GameData.resultScore, and that the last recorded upload request carries the live score.
 * GameServer.requests holds each request as a string that starts with its path.
 */
package com.caltara.game.hud;

import static host.Driver.*;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.game.ScoreCounter;
import com.caltara.gameactions.GameScreen;
import com.caltara.ui.ActivityItem;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGroup;
import com.jalnetor.main.JalneTorGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ResultPanelTest {
	@After public void stop() { GameHost.stop(); }

	/** An endless run from the event page ends; its score goes to the server and the rank it answers is shown. */
	@Test public void endlessScoreIsRanked() {
		startToMenuPastTutorial();
		GameHost.onGame(() -> TutorialGroup.finished = true); // a save past the battle tutorial
		GameScreen menu = GameScreen.instance;
		tap(menu.modeSelectPanel.huodongButton);
		waitForScene(25);
		tap(findAll(menu.activityListPanel, ActivityItem.class).get(0), "claimButton");
		waitForScene(27);
		tap(menu.flightPanel, "chargeButton");
		waitFor("the endless battle", () -> JalneTorGame.jalneTor.getScreen() instanceof com.caltara.game.GameScreen
				&& PanelManager.instance != null && JalneTorGame.getGameStage().getRoot().isTouchable(), 90);
		final PanelManager pm = PanelManager.instance;
		// The deadline is 240 s. Every 100 ms the plane is flown into an enemy on the game thread,
		// until the panel held in menuPanel is on stage.
		for (long end = System.currentTimeMillis() + 240000; pm.menuPanel.getStage() == null; GameHost.idle(100)) {
			assertTrue("the plane dies", System.currentTimeMillis() < end);
			GameHost.onGame(Driver::flyIntoEnemy);
		}
		tap((Actor) field(pm.menuPanel, "exitButton"));
		// Requiring a rank above zero keeps an unset rank from passing just because the label also
		// reads zero.
		waitFor("the rank", () -> GameData.resultScore != null && pm.statsPanel.rankLabel.value == GameData.resultScore.getRank()
				&& GameData.resultScore.getRank() > 0, 30);
		// The default is only the path, so if no upload was recorded the assertion fails and shows
		// that path as its message.
		String upload = "/uploadScore";
		// The loop keeps the last matching request, so a later upload replaces an earlier one.
		for (String r : GameServer.requests) if (r.startsWith("/uploadScore")) upload = r;
		// Looks for the JSON pair "score":N in the request text, where N is the score counter's
		// current value, e.g. "score":1520.
		assertTrue(upload, upload.contains("\"score\":" + ScoreCounter.instance.getScore()));
	}
}
