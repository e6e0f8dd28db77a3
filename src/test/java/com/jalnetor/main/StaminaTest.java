package com.jalnetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnetor.game.bean.GameData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class StaminaTest {
	@After public void stop() { GameHost.stop(); }

	/** A point every tiliHuifuTime minutes while the game runs, saved; time away is caught up on resume, up to tiliMax. */
	@Test public void staminaComesBackOverTime() {
		Driver.startToMenu();
		final long interval = GameData.tiliHuifuTime * 60 * 1000L;
		final int max = GameData.tiliMax;
		// three points spent; the next one is due now
		GameHost.onGame(() -> { GameData.setInitTiLi(max - 3); GameData.tiliTime = System.currentTimeMillis(); });
		Driver.waitFor("a point", () -> GameData.getTiLi() == max - 2, 10);
		long next = GameData.tiliTime - System.currentTimeMillis();
		assertTrue(next > interval - 10000 && next <= interval);
		assertEquals(max - 2, Driver.savedPrefs("StormPlaneX2").getInteger("体力", 0));

		// paused until one and a half intervals past the due time: two points
		GameHost.onGame(() -> { GameData.tiliTime = System.currentTimeMillis() - interval - interval / 2; JalneTorGame.jalneTor.pause(); JalneTorGame.jalneTor.resume(); });
		Driver.waitFor("the points of the time away", () -> GameData.getTiLi() == max, 10);
		assertEquals(0, GameData.tiliTime);

		// away a day with two spent: full, never more, and the timer stops
		GameHost.onGame(() -> { GameData.setInitTiLi(max - 2); GameData.tiliTime = System.currentTimeMillis() - 240 * interval; JalneTorGame.jalneTor.resume(); });
		GameHost.idle(1000);
		assertEquals(max, GameData.getTiLi());
		assertEquals(0, GameData.tiliTime);
	}
}
