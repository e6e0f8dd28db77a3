package com.caltara.game.android;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galvovel.FHUnit;
import com.jalnetor.main.JalneTorGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	@After
	public void stop() {
		GameHost.stop();
	}

	/** The launcher builds the game and its services; logo, loading and start page lead to the menu. */
	@Test
	public void startsIntoTheMenu() {
		Driver.startToMenu();
		assertTrue(JalneTorGame.statisticsService instanceof AndroidStatisticsService);
		assertSame(GameHost.launcher, JalneTorGame.jalneTor.slistener);
		assertTrue(JalneTorGame.isNetwork);
		assertTrue(server.GameServer.requests.toString().contains("/reg {"));
	}
}
