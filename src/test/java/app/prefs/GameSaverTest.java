/*
 * Checks that GameSaver.save puts progress into libGDX preferences and that GameSaver.load brings
 * it back, and that load works out stamina regained from a stored due time. start builds a
 * headless application with its own preferences folder before any test runs. freshStart empties
 * the save, reads the tables again and loads, so each test begins from an empty save. A restart is
 * simulated by calling init again and zeroing values before load, so an assertion can only pass if
 * load restored the value.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;

public class GameSaverTest {
	static HeadlessApplication app;

	@BeforeClass
	public static void start() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// apart from the player's own saves in ~/.prefs
		config.preferencesDirectory = ".prefs/jalnetor-test/";
		app = new HeadlessApplication(new ApplicationAdapter() {}, config);
		// Gdx.app exists only once the HeadlessApplication above has been built, so this has to
		// come after it.
		JalneTorGame.config = Gdx.app.getPreferences("StormPlaneX2-ver");
	}

	@AfterClass
	public static void stop() {
		app.exit();
	}

	@Before
	public void freshStart() {
		Gdx.app.getPreferences("StormPlaneX2").clear();
		// The flush writes the emptied set to the test folder's file as well, so no progress from
		// an earlier test or run is still stored there.
		Gdx.app.getPreferences("StormPlaneX2").flush();
		assertTrue(new GameData().init());
		GameSaver.load();
	}

	@Test
	public void progressComesBackAfterARestart() {
		GameData.setInitJinBi(12345);
		GameData.setGuanqia(0, 3);
		GameData.setGuanqia(1, 1);
		DataBeibao armor = GameData.getBeiBaoItemHas(0, 1);
		// Array.indexOf with true compares by identity, which gives the list position of this
		// exact entry; the equipment slot below stores that position, not the entry itself.
		int index = GameData.dataBeibao.indexOf(armor, true);
		armor.yongyou = true;
		armor.zhuangbei = true;
		armor.lv = 4;
		GameData.dataFeiji.get(0).zhuangbeiID[0] = index;
		GameData.id = 10001L;
		GameSaver.save();

		// restart: tables read again, money gone from memory
		assertTrue(new GameData().init());
		// init alone may leave these static values in place, so they are zeroed here to prove that
		// load sets them.
		GameData.setInitJinBi(0);
		GameData.id = 0;
		GameSaver.load();

		assertEquals(12345, GameData.getJinBi());
		assertEquals(3, GameData.getGuanqiaStar(0));
		assertEquals(1, GameData.getGuanqia());
		// The slot's stored position is looked up again in the re-read list; type 0 and id 1 show
		// that it still points at the item equipped before the save.
		DataBeibao loaded = GameData.dataBeibao.get(GameData.dataFeiji.get(0).zhuangbeiID[0]);
		assertEquals(0, loaded.type);
		assertEquals(1, loaded.id);
		assertEquals(4, loaded.lv);
		assertTrue(loaded.yongyou && loaded.zhuangbei);
		assertEquals(10001L, GameData.id);
	}

	@Test
	public void staminaCatchesUpWhileAway() {
		// Minutes to milliseconds; the 1000L makes the last multiplication run in long, so a
		// tiliHuifuTime of 5 gives 300000.
		long interval = GameData.tiliHuifuTime * 60 * 1000L;
		// first point was due two and a half intervals ago: two whole intervals have passed since
		Settings.setInt("体力", 10);
		Settings.setString("体力恢复到期时间", "" + (System.currentTimeMillis() - 2 * interval - interval / 2));
		GameSaver.load();
		assertEquals(12, GameData.getTiLi());
		// A nonzero tiliTime means a countdown still runs, since two points did not fill the
		// stamina.
		assertTrue(GameData.tiliTime != 0);

		// away for a day: full, and the timer stops
		Settings.setInt("体力", 10);
		// 24 * 60 intervals in the past is far more than any refill needs.
		Settings.setString("体力恢复到期时间", "" + (System.currentTimeMillis() - 24 * 60 * interval));
		GameSaver.load();
		assertEquals(GameData.tiliMax, GameData.getTiLi());
		assertEquals(0, GameData.tiliTime);
	}

	@Test
	public void staminaFilledExactlyWhileAwayStopsTheTimer() {
		long interval = GameData.tiliHuifuTime * 60 * 1000L;
		// two short, two whole intervals since the due time: full, and no stale time left to run
		Settings.setInt("体力", GameData.tiliMax - 2);
		Settings.setString("体力恢复到期时间", "" + (System.currentTimeMillis() - 2 * interval - interval / 2));
		GameSaver.load();
		assertEquals(GameData.tiliMax, GameData.getTiLi());
		assertEquals(0, GameData.tiliTime);
	}
}
