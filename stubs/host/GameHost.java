package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.caltara.game.android.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Host for the Android start under Robolectric, which has no device and no GL surface: Robolectric
 * creates the launcher (its own onCreate builds the game and its services), and the launcher's
 * ApplicationListener runs in an LWJGL3 desktop window (480x800, no audio device) on a second
 * thread, while this thread idles the main Looper so that handler posts and dialogs run. In the
 * README start ({@link #desktopInput}) the game's text input dialog, an Android AlertDialog with an
 * EditText that has no window here, is shown to the user as a small Swing dialog beside the game window.
 */
public class GameHost {
	public static AndroidLauncher launcher;
	static Thread window;
	/** Whether the game's text input dialogs are shown in a desktop dialog (the README start only). */
	public static boolean desktopInput;
	static AlertDialog shownDialog;
	// the desktop dialog's answers, run on this (the main Looper's) thread
	static final ConcurrentLinkedQueue<Runnable> answers = new ConcurrentLinkedQueue<Runnable>();

	/**
	 * Starts the game server stand-in, the launcher and the window. The save is kept where libGDX
	 * keeps it on the desktop, or in the folder that the setting "jalnetor.prefs" names.
	 */
	public static void start() {
		if (desktopInput) {
			// Swing on its own thread (the event queue), started before the GLFW window
			System.setProperty("java.awt.headless", "false");
			try {
				EventQueue.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						// a first dialog built now, so that the game's first one comes at once
						javax.swing.JDialog first = new javax.swing.JDialog((java.awt.Frame) null, "请输入");
						first.add(new javax.swing.JLabel("请输入"), BorderLayout.NORTH);
						first.add(new javax.swing.JTextField(20), BorderLayout.CENTER);
						first.add(new javax.swing.JButton("确定"), BorderLayout.SOUTH);
						first.pack();
						first.dispose();
					}
				});
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		System.setProperty("jalnetor.server", server.GameServer.start());
		launcher = Robolectric.buildActivity(AndroidLauncher.class).create().get();
		if (desktopInput) {
			// a first Android dialog shown and closed now: the first one takes Robolectric seconds
			AlertDialog first = new AlertDialog.Builder(launcher).setTitle("请输入").setView(new EditText(launcher))
					.setPositiveButton("确定", null).setNegativeButton("取消", null).show();
			first.dismiss();
			shownDialog = first;
		}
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
			if (desktopInput) {
				showInput();
				for (Runnable answer = answers.poll(); answer != null; answer = answers.poll()) {
					answer.run();
				}
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * Shows the game's newest text input dialog, once, as a desktop dialog with its title, its edit
	 * text and its two buttons. OK writes the typed text into the EditText and clicks the Android
	 * dialog's OK; cancel, Escape or closing the desktop dialog click its cancel.
	 */
	static void showInput() {
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || dialog == shownDialog || !dialog.isShowing()) return;
		shownDialog = dialog;
		View view = shadowOf(dialog).getView();
		if (!(view instanceof EditText)) return;
		final EditText edit = (EditText) view;
		final String title = String.valueOf(shadowOf(dialog).getTitle());
		final String text = edit.getText().toString();
		final String ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString();
		final String cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString();
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				final javax.swing.JDialog desk = new javax.swing.JDialog((java.awt.Frame) null, title, false);
				final javax.swing.JTextField field = new javax.swing.JTextField(text, 20);
				final javax.swing.JButton okButton = new javax.swing.JButton(ok);
				final javax.swing.JButton cancelButton = new javax.swing.JButton(cancel);
				final boolean[] answered = new boolean[1];
				okButton.addActionListener(e -> {
					if (answered[0]) return;
					answered[0] = true;
					final String typed = field.getText();
					desk.dispose();
					answers.add(() -> {
						edit.setText(typed);
						dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
					});
				});
				cancelButton.addActionListener(e -> {
					if (answered[0]) return;
					answered[0] = true;
					desk.dispose();
					answers.add(() -> dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick());
				});
				desk.addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosing(WindowEvent e) {
						cancelButton.doClick();
					}
				});
				desk.getRootPane().registerKeyboardAction(e -> cancelButton.doClick(),
						// on release, which would otherwise reach the game window (its back key)
						javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
						javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
				desk.getRootPane().setDefaultButton(okButton);
				javax.swing.JPanel buttons = new javax.swing.JPanel(new FlowLayout());
				buttons.add(okButton);
				buttons.add(cancelButton);
				desk.add(new javax.swing.JLabel(title), BorderLayout.NORTH);
				desk.add(field, BorderLayout.CENTER);
				desk.add(buttons, BorderLayout.SOUTH);
				desk.pack();
				// beside the game window, at the screen's right edge
				desk.setLocation(java.awt.Toolkit.getDefaultToolkit().getScreenSize().width - desk.getWidth(), 300);
				desk.setAlwaysOnTop(true);
				desk.setVisible(true);
				desk.toFront();
				field.requestFocus();
			}
		});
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
