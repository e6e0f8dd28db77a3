package app.prefs;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.GameData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import host.Driver;
import host.GameHost;
import sound.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class SaveRestoreTest {
	@After public void stop() { GameHost.stop(); }

	/** What the game saved is in its save folder, and a new launch's load brings it back. */
	@Test public void savedProgressComesBack() throws Exception {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		GameHost.onGame(() -> { GameData.addJinBi(4321); GameData.setGuanqia(0, 3); });
		// the music switched in the settings saves the game
		Driver.tap((Actor) Driver.field(menu.homeTopBar, "bianGengButton"));
		Driver.waitForScene(5);
		final boolean music = SoundPlayer.musicEnabled;
		Driver.tap((Actor) Driver.field(menu.settingsDialog, "musicToggle"));
		Driver.waitFor("the music switched", () -> SoundPlayer.musicEnabled != music, 10);
		final int coins = GameData.getJinBi();

		// a new launch: tables read again, nothing in memory, the save read from its file
		final Field prefs = Settings.class.getDeclaredField("prefs");
		prefs.setAccessible(true);
		prefs.set(null, Driver.savedPrefs("StormPlaneX2"));
		GameHost.onGame(() -> {
			new GameData().init();
			GameData.setInitJinBi(0);
			SoundPlayer.musicEnabled = music;
			GameSaver.load();
		});
		assertEquals(coins, GameData.getJinBi());
		assertEquals(3, GameData.getGuanqiaStar(0));
		assertEquals(!music, SoundPlayer.musicEnabled);
	}
}
