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

	/** Taps the actor at a point of its own (local) coordinates. */
	public static void tapAt(final Actor actor, final float x, final float y) {
		GameHost.onGame(new Runnable() {
			@Override
			public void run() {
				Vector2 p = actor.localToStageCoordinates(new Vector2(x, y));
				actor.getStage().stageToScreenCoordinates(p);
				actor.getStage().touchDown((int) p.x, (int) p.y, 0, 0);
				actor.getStage().touchUp((int) p.x, (int) p.y, 0, 0);
			}
		});
		GameHost.idle(50);
	}

	/** Taps the middle of the actor as a finger would: touch down and up at its screen point. */
	public static void tap(final Actor actor) {
		tap(actor, -1);
	}

	/** Taps as tap(actor) does; a seed of 0 or more seeds the game's random numbers in the same frame, just before. */
	public static void tap(final Actor actor, final long seed) {
		GameHost.onGame(new Runnable() {
			@Override
			public void run() {
				if (seed >= 0) com.badlogic.gdx.math.MathUtils.random.setSeed(seed);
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

	/** Taps the button that the owner keeps in the named field. */
	public static void tap(Object owner, String button) {
		tap((Actor) field(owner, button));
	}

	/** Every actor of the type under the group (depth first). */
	@SuppressWarnings("unchecked")
	public static <T extends Actor> Array<T> findAll(Group group, Class<T> type) {
		Array<T> found = new Array<T>();
		for (Actor child : group.getChildren()) {
			if (type.isInstance(child)) found.add((T) child);
			if (child instanceof Group) found.addAll(findAll((Group) child, type));
		}
		return found;
	}

	/** Waits until the menu scene is open, its panel has slid in and the stage takes touches (after a load's fade-out). */
	public static void waitForScene(final int scene) {
		waitFor("menu scene " + scene, new Callable<Boolean>() {
			public Boolean call() {
				com.caltara.gameactions.GameScreen menu = com.caltara.gameactions.GameScreen.instance;
				Group panel = ((Group[]) field(menu, "scenes"))[scene];
				return menu.sceneStack.contains(scene) && panel.getStage() != null && panel.getActions().size == 0
						&& JalneTorGame.getGameStage().getRoot().isTouchable();
			}
		}, 30);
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

	/** The named Preferences as a new launch reads them: fresh from their file in the save folder. */
	public static com.badlogic.gdx.Preferences savedPrefs(String name) {
		java.io.File file = new java.io.File(System.getProperty("jalnetor.prefs"), name);
		return new com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences(new com.badlogic.gdx.files.FileHandle(file));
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

	/** Starts the game on a save of earlier play: the given GameSaver ints ("vip等级", 2, ...) in a new save folder. */
	public static void startWithSave(Object... keysAndValues) {
		try {
			System.setProperty("jalnetor.prefs", java.nio.file.Files.createTempDirectory("prefs").toString());
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		com.badlogic.gdx.Preferences save = savedPrefs("StormPlaneX2");
		for (int i = 0; i < keysAndValues.length; i += 2) save.putInteger((String) keysAndValues[i], (Integer) keysAndValues[i + 1]);
		save.flush();
		GameHost.start();
		enterMenu();
	}

	/** Starts into the menu, closes its start popups and puts the menu tutorial behind (see pastTutorial). */
	public static void startToMenuPastTutorial() {
		startToMenu();
		pastTutorial();
	}

	/**
	 * From the menu's entry: closes the start popups (free resources 53, notice 44) into the hangar and
	 * puts the menu tutorial (M19) behind: its last step opens every button; its hint is tapped away.
	 */
	public static void pastTutorial() {
		skipTutorial(); // before the hangar, whose arrival would show the first hint (a server prize may come over it)
		toHangar();
	}

	/** From the menu's entry: closes the start popups (free resources 53, notice 44) into the hangar. */
	public static void toHangar() {
		final com.caltara.gameactions.GameScreen menu = com.caltara.gameactions.GameScreen.instance;
		final Actor[] next = new Actor[2];
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end;) {
			GameHost.onGame(new Runnable() {
				public void run() {
					Actor hangar = menu.planeSelector;
					next[1] = hangar.getStage() != null && hangar.getX() == 0 ? hangar : null;
					next[0] = null;
					if (menu.freeResourcePopup.getStage() != null && menu.freeResourcePopup.getX() == 0) next[0] = (Actor) field(menu.freeResourcePopup, "closeButton");
					if (menu.noticePanel.getStage() != null && menu.noticePanel.getX() == 0) next[0] = (Actor) field(menu.noticePanel, "noticeButton");
				}
			});
			if (next[1] != null) return;
			if (next[0] != null) tap(next[0]);
			GameHost.idle(500);
		}
		throw new AssertionError("timed out waiting for the hangar");
	}

	/** Waits for the message popup (MessagePopup) and taps it away; answers its message. */
	public static String closeMessage() {
		final com.widget.MessagePopup popup = com.widget.MessagePopup.instance;
		waitFor("a message", () -> popup.getStage() != null && (Boolean) field(popup, "ready"), 20);
		String message = (String) field(popup, "message");
		for (int i = 0; i < 50 && popup.getStage() != null; i++) {
			if ((Boolean) field(popup, "ready")) tap(popup);
			GameHost.idle(300);
		}
		return message;
	}

	/** Taps the field that opens the text input dialog, types the text there and presses OK. */
	public static void typeInto(Actor field, String text) {
		android.app.AlertDialog before = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		tap(field);
		android.app.AlertDialog dialog = before;
		for (int i = 0; i < 100 && (dialog == before || !dialog.isShowing()); i++) {
			GameHost.idle(100);
			dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		}
		if (dialog == before) throw new AssertionError("no text input dialog");
		((android.widget.EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText(text);
		dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		GameHost.idle(300);
	}

	static void skipTutorial() {
		GameHost.onGame(new Runnable() {
			public void run() {
				com.jalnetor.game.guide.TutorialGuide.step = 29;
			}
		});
		GameHost.idle(500);
		final com.widget.TypewriterPopup hint = com.widget.TypewriterPopup.instance;
		for (int i = 0; i < 50 && hint.active; i++) {
			if (hint.getStage() != null) tap(hint);
			GameHost.idle(300);
		}
	}

	/** From the menu past its tutorial: 闯关, the first node of the level map, its start button; waits for the battle. */
	public static void startFirstStage() {
		toFirstStageInfo();
		tap(com.caltara.gameactions.GameScreen.instance.levelInfoPanel.startButton);
		waitForBattle();
	}

	/** Waits for the battle screen to be up and take touches. */
	public static void waitForBattle() {
		waitFor("the battle", () -> JalneTorGame.jalneTor.getScreen() instanceof com.caltara.game.GameScreen
				&& com.caltara.game.hud.PanelManager.instance != null && com.caltara.game.hud.PanelManager.instance.bgLayer.getStage() != null
				&& JalneTorGame.getGameStage().getRoot().isTouchable(), 90);
	}

	/** From the hangar: 闯关, then the first node of the level map; waits for its stage info (24). */
	public static void toFirstStageInfo() {
		final com.caltara.gameactions.GameScreen menu = com.caltara.gameactions.GameScreen.instance;
		// its lower edge: the hangar (PlaneSelector, from y 138) covers the button's upper part
		tapAt(menu.modeSelectPanel.chuangguanButton, menu.modeSelectPanel.chuangguanButton.getWidth() / 2, 5);
		waitForScene(13);
		tapNode(0);
	}

	/** Taps a node of the level map in its current mode (normal or hero); waits for its stage info (24). */
	public static void tapNode(int index) {
		final com.caltara.ui.LevelMapGroup map = com.caltara.gameactions.GameScreen.instance.levelMapGroup;
		boolean hero = com.caltara.ui.LevelMapGroup.currentMode != 0;
		float[] node = ((float[][]) field(map, hero ? "extraNodes" : "normalNodes"))[index];
		com.badlogic.gdx.graphics.g2d.TextureRegion icon = ((com.badlogic.gdx.graphics.g2d.TextureRegion[]) field(map, hero ? "iconRegionsAlt" : "iconRegions"))[0];
		Actor mapActor = null;
		for (Actor a : findAll(map, Actor.class)) if (a.getClass().getSimpleName().equals("StageMapActor")) mapActor = a;
		tapAt(mapActor, node[0] - icon.getRegionWidth() / 3 + 30, 32 + node[1] - icon.getRegionHeight() / 3 + 30);
		waitForScene(24);
	}

	/** Starts the game with a new save and taps through the start page into the menu. */
	public static void startToMenu() {
		start();
		enterMenu();
	}

	/** Waits for the start page and taps it to enter the menu. */
	public static void enterMenu() {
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

	/** Drags a finger over the stage from one stage point to another: touch down, drag, touch up. */
	public static void drag(final Stage stage, final float x1, final float y1, final float x2, final float y2) {
		GameHost.onGame(new Runnable() {
			@Override
			public void run() {
				Vector2 from = stage.stageToScreenCoordinates(new Vector2(x1, y1));
				Vector2 to = stage.stageToScreenCoordinates(new Vector2(x2, y2));
				stage.touchDown((int) from.x, (int) from.y, 0, 0);
				stage.touchDragged((int) to.x, (int) to.y, 0);
				stage.touchUp((int) to.x, (int) to.y, 0, 0);
			}
		});
		GameHost.idle(50);
	}

	/** Waits for the battle tutorial's step, tapping its hints away as they come, until no hint is left up. */
	public static void waitForBattleStep(final int step, int seconds) {
		final com.jalnetor.game.guide.TutorialGroup tutorial = com.jalnetor.game.guide.TutorialGroup.getInstance();
		final com.widget.TypewriterPopup hint = com.widget.TypewriterPopup.instance;
		for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; GameHost.idle(300)) {
			final boolean[] state = new boolean[2];
			GameHost.onGame(new Runnable() {
				public void run() {
					state[0] = tutorial.getStep() >= step && hint.getStage() == null;
					state[1] = hint.active && hint.getStage() != null && (Boolean) field(hint, "ready");
				}
			});
			if (state[1]) tap(hint);
			else if (state[0]) return;
		}
		throw new AssertionError("timed out waiting for battle tutorial step " + step);
	}

	/**
	 * From the start of a new save's first battle: plays its tutorial as the player is told: drags
	 * the plane at step 11, taps the nuke at 14 and the shield at 17, then takes the result screen's
	 * count and reward, which ends the tutorial and loads the menu.
	 */
	public static void playBattleTutorial() {
		final com.caltara.game.hud.PanelManager pm = com.caltara.game.hud.PanelManager.instance;
		final com.caltara.game.plane.PlaneActor plane = com.caltara.game.plane.PlaneGroup.getPlane();
		final com.jalnetor.game.guide.TutorialGroup tutorial = com.jalnetor.game.guide.TutorialGroup.getInstance();
		waitForBattleStep(11, 60);
		waitFor("the plane to fly in", () -> plane.getY() == 200 && !plane.isReady(), 20);
		drag(JalneTorGame.getGameStage(), plane.getX(), plane.getY(), plane.getX() + 60, plane.getY() + 60);
		waitForBattleStep(14, 240);
		tap(pm.bgLayer.hedanButton);
		waitForBattleStep(17, 240);
		tap(pm.bgLayer.hudunButton);
		waitFor("the counted result", () -> pm.resultPanel.getStage() != null && (Integer) field(pm.resultPanel, "animPhase") > 3, 300);
		for (int i = 0; i < 20 && !tutorial.isStep(19); i++) tap(pm.resultPanel, "nextButton"); // counts, then grants
		for (int i = 0; i < 50 && !com.jalnetor.game.guide.TutorialGroup.finished; i++) {
			tapAt(pm.resultPanel, 240, 100); // below the reward row: a tap on an item opens its detail
			GameHost.idle(500);
		}
	}

	/** Drags the plane onto an enemy, as a careless player would. */
	public static void flyIntoEnemy() {
		Stage stage = JalneTorGame.getGameStage();
		for (String list : new String[] { "enemies", "bosses", "enemyShots" })
			for (Object o : (Iterable<?>) field(com.caltara.game.enemy.BulletManager.instance, list))
				if (o instanceof Actor && ((Actor) o).getY() > 100 && ((Actor) o).getY() < 700) {
					Vector2 a = stage.stageToScreenCoordinates(new Vector2(240, 400));
					Vector2 b = stage.stageToScreenCoordinates(new Vector2(240 + ((Actor) o).getX() - com.caltara.game.plane.PlaneGroup.getPlane().getX(), 400 + ((Actor) o).getY() - com.caltara.game.plane.PlaneGroup.getPlane().getY()));
					stage.touchDown((int) a.x, (int) a.y, 0, 0);
					stage.touchDragged((int) b.x, (int) b.y, 0);
					stage.touchUp((int) b.x, (int) b.y, 0, 0);
					return;
				}
	}
}
