package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: runs the game from AndroidLauncher in a desktop window until the window is
 * closed or "play.seconds" (default 600) have passed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameWindowRun {
	@Test
	public void play() {
		GameHost.start();
		GameHost.idle(Long.getLong("play.seconds", 600) * 1000);
		GameHost.stop();
	}
}
