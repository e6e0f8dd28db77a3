package com.caltara.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import host.Driver;
import host.GameHost;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class DataUpdateTest {
	@After public void stop() { GameHost.stop(); }

	/** The version check at start brings the newer tables into local Caltara2/, read instead of the bundled ones; the server sets the price flag. */
	@Test public void newerTablesAreDownloadedAndRead() {
		long start = System.currentTimeMillis() - 2000;
		JalneTorGame.isDrawRMB = false;
		Driver.startToMenu();
		assertTrue(GameServer.requests.toString().contains("/updateInfo {"));
		assertTrue(GameServer.requests.contains("/version/bangzhu.txt"));
		assertTrue(new File("Caltara2/bangzhu.txt").lastModified() >= start);
		assertEquals("版本更新", GameData.dataBangzhu.peek().name);
		assertEquals(GameServer.version, GameData.ver);
		assertTrue(JalneTorGame.isDrawRMB);

		// a file the server lacks fails, and a file queued after it is still fetched
		final AndroidStatisticsService service = (AndroidStatisticsService) JalneTorGame.statisticsService;
		GameHost.onGame(() -> { service.addDownFile("version/missing.txt"); service.downFile(); });
		Driver.waitFor("the failure", () -> GameServer.requests.contains("/version/missing.txt") && JalneTorGame.jalneTor.getServiceDownFileFinish(), 20);
		GameHost.onGame(() -> { service.addDownFile("version/rule.txt"); service.downFile(); });
		Driver.waitFor("the next file", () -> GameServer.requests.contains("/version/rule.txt"), 20);
	}
}
