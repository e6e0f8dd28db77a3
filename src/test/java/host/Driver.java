package host;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.caltara.logo.LogoScreen;
import com.jalnetor.main.JalneTorGame;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Drives the running game from a test: waits on its state and taps its actors through the stage. */
public class Driver {

	/** Polls the condition on the render thread until it holds; fails after the given seconds. */
	public static void waitFor(String what, final Callable<Boolean> condition, int seconds) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		final boolean[] holds = new boolean[1];
		while (System.currentTimeMillis() < end) {
			GameHost.onGame(new Runnable() {
				@Override
				public void run() {
					try {
						holds[0] = condition.call();
					} catch (Exception e) {
						holds[0] = false;
					}
				}
			});
			if (holds[0]) return;
			GameHost.idle(100);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** Taps the middle of the actor as a finger would: touch down and up at its screen point. */
	public static void tap(final Actor actor) {
		GameHost.onGame(new Runnable() {
			@Override
			public void run() {
				Stage stage = actor.getStage();
				if (stage == null) throw new AssertionError("not on a stage: " + actor);
				Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
				stage.stageToScreenCoordinates(p);
				stage.touchDown((int) p.x, (int) p.y, 0, 0);
				stage.touchUp((int) p.x, (int) p.y, 0, 0);
			}
		});
		GameHost.idle(50);
	}

	/** The first actor of the type on the stage (depth first), or null. */
	public static <T extends Actor> T find(Stage stage, Class<T> type) {
		return find(stage.getRoot(), type);
	}

	@SuppressWarnings("unchecked")
	static <T extends Actor> T find(Group group, Class<T> type) {
		Array<Actor> children = group.getChildren();
		for (int i = 0; i < children.size; i++) {
			Actor child = children.get(i);
			if (type.isInstance(child)) return (T) child;
			if (child instanceof Group) {
				T found = find((Group) child, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Reads a field of the game's own classes that a test has no other way to reach. */
	public static Object field(Object owner, String name) {
		try {
			Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner instanceof Class ? null : owner);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the game as the README does, with a new save of its own. */
	public static void start() {
		try {
			System.setProperty("jalnetor.prefs", java.nio.file.Files.createTempDirectory("prefs").toString());
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		GameHost.start();
	}

	/** Starts the game with a new save and taps through the start page into the menu. */
	public static void startToMenu() {
		start();
		waitFor("the start page", new Callable<Boolean>() {
			public Boolean call() {
				LogoScreen logo = JalneTorGame.jalneTor.logoS;
				return logo != null && (Boolean) field(logo, "loaded");
			}
		}, 60);
		tap((Actor) field(JalneTorGame.jalneTor.logoS, "startActorA"));
		waitFor("the menu", new Callable<Boolean>() {
			public Boolean call() {
				return JalneTorGame.GAME_state == JalneTorGame.GAME_STATE_MENU
						&& com.caltara.gameactions.GameScreen.instance != null
						&& JalneTorGame.jalneTor.getScreen() instanceof com.caltara.gameactions.GameScreen;
			}
		}, 90);
	}
}
