/*
 * Checks two things on a headless app, with sounds loaded once for the class. A play changes
 * countdown and last only while sound is enabled. The current music moves from the battle track
 * after release to the menu track when the loading sound plays, and stopAll clears it.
 */
package sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

public class SoundPlayerTest {
	static HeadlessApplication app;

	@BeforeClass
	public static void start() {
		app = new HeadlessApplication(new ApplicationAdapter() {});
		SoundPlayer.load();
	}

	@AfterClass
	public static void stop() {
		app.exit();
	}

	@Test
	public void playIsSilentWhileSoundIsOff() {
		SoundPlayer.setSoundEnabled(false);
		// Set to zero first, so any rise comes only from the play that follows.
		SoundPlayer.countdown = 0;
		SoundPlayer.play(SoundIds.s_bz);
		assertEquals(0, SoundPlayer.countdown);

		SoundPlayer.setSoundEnabled(true);
		SoundPlayer.play(SoundIds.s_bz);
		assertTrue(SoundPlayer.countdown > 0);
		assertEquals(SoundIds.s_bz, SoundPlayer.last);
	}

	@Test
	public void musicFollowsTheScreens() {
		SoundPlayer.release();
		assertEquals(SoundPlayer.battleMusic, SoundPlayer.current);
		SoundPlayer.play(SoundIds.s_loading);
		assertEquals(SoundPlayer.menuMusic, SoundPlayer.current);
		SoundPlayer.stopAll();
		assertEquals(null, SoundPlayer.current);
	}
}
