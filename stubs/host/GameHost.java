package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.caltara.game.android.AndroidLauncher;

import org.robolectric.Robolectric;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Host for the Android start under Robolectric, which has no device and no GL surface: Robolectric
 * creates the launcher (its own onCreate builds the game and its services), and the launcher's
 * ApplicationListener runs in an LWJGL3 desktop window (480x800, no audio device) on a second
 * thread, while this thread idles the main Looper so that handler posts and dialogs run.
 */
public class GameHost {
	public static AndroidLauncher launcher;
	static Thread window;

	/**
	 * Starts the game server stand-in, the launcher and the window. The save is kept where libGDX
	 * keeps it on the desktop, or in the folder that the setting "jalnetor.prefs" names.
	 */
	public static void start() {
		System.setProperty("jalnetor.server", server.GameServer.start());
		launcher = Robolectric.buildActivity(AndroidLauncher.class).create().get();
		final ApplicationListener listener = launcher.getApplicationListener();
		window = new Thread(new Runnable() {
			@Override
			public void run() {
				Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
				config.setWindowedMode(480, 800);
				config.setTitle("JalneTor");
				config.disableAudio(true);
				config.setForegroundFPS(60);
				String prefs = System.getProperty("jalnetor.prefs");
				if (prefs != null) config.setPreferencesConfig(prefs, Files.FileType.Absolute);
				// The game is the Android app, the window only its surface: it reports the Android
				// type, on which the game's branches (text input through the launcher) depend.
				new Lwjgl3Application(listener, config) {
					@Override
					public ApplicationType getType() {
						return ApplicationType.Android;
					}
				};
			}
		}, "window");
		window.start();
		while (!(Gdx.app instanceof Lwjgl3Application) && window.isAlive()) {
			idle(10);
		}
	}

	/** Idles the main Looper for the given time, or until the window is closed. */
	public static void idle(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end && window.isAlive()) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Runs the task on the render thread and waits for it, idling the main Looper meanwhile. */
	public static void onGame(final Runnable task) {
		final CountDownLatch done = new CountDownLatch(1);
		final Throwable[] failure = new Throwable[1];
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					task.run();
				} catch (Throwable t) {
					failure[0] = t;
				}
				done.countDown();
			}
		});
		long end = System.currentTimeMillis() + 20000;
		while (done.getCount() > 0 && System.currentTimeMillis() < end) {
			idle(5);
			try {
				done.await(5, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				return;
			}
		}
		if (failure[0] != null) throw new AssertionError(failure[0]);
		if (done.getCount() > 0) throw new AssertionError("the render thread did not run the task");
	}

	/** Closes the window and waits for it. */
	public static void stop() {
		if (window != null && window.isAlive()) {
			Gdx.app.exit();
			try {
				window.join(10000);
			} catch (InterruptedException e) {
			}
		}
	}
}
