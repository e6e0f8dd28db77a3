package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: runs the game from AndroidLauncher in a desktop window until the window is
 * closed or "play.seconds" (default 600) have passed. The game's text input dialogs are shown in a
 * desktop dialog, and the server's ranking periods last "jalnetor.period" seconds (default 180).
 */
@RunWith(RobolectricTestRunner.class)
public class GameWindowRun {
	@Test
	public void play() {
		GameHost.desktopInput = true;
		if (System.getProperty("jalnetor.period") == null) System.setProperty("jalnetor.period", "180");
		GameHost.start();
		GameHost.idle(Long.getLong("play.seconds", 600) * 1000);
		GameHost.stop();
	}
}
