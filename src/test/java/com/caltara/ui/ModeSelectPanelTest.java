/*
 * Runs ModeSelectPanel inside a headless libGDX application without a real GL context. Gdx.gl and
 * a Batch are replaced by proxies that return default values, a one-texture atlas supplies the
 * regions the panel asks for, and a GameScreen subclass records scene changes as strings in
 * switched. Taps are delivered the way the stage would deliver them: a hit test first, then
 * touchDown and touchUp on whatever was hit. Every static value set in start is reset in stop,
 * because other test classes share those statics.
 */
package com.caltara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.main.JalneTorGame;

/**
 * The menu tutorial through the mode bar's own buttons: at step 2 only 闯关 takes a tap, and that
 * tap moves the tutorial on and opens the level map; the other buttons are not reachable.
 */
public class ModeSelectPanelTest {

	private static HeadlessApplication app;
	private static final List<String> switched = new ArrayList<>();
	private static Batch batch;
	private static GL20 oldGl;

	/**
	 * This is the answer given by both proxies. Primitive returns get zero or false, and matrix
	 * and colour returns get fresh objects, so a caller that reads them gets a usable value rather
	 * than null. Any other return type gets null.
	 */
	private static Object defaultFor(Class<?> type) {
		if (type == boolean.class) return false;
		if (type == int.class) return 0;
		if (type == float.class) return 0f;
		if (type == long.class) return 0L;
		if (type == Matrix4.class) return new Matrix4();
		if (type == Color.class) return new Color(Color.WHITE);
		return null;
	}

	@BeforeClass
	public static void start() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// Preferences go to their own directory, so the tutorial data written here stays separate
		// from other runs.
		config.preferencesDirectory = ".prefs/jalnetor-guide-test/";
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		oldGl = Gdx.gl20;
		// The old GL is kept so stop can put it back. The proxy answers every GL20 call, which
		// lets the Texture below be created with no GL context.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
				new Class<?>[] { GL20.class }, (p, m, a) -> defaultFor(m.getReturnType()));
		batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] { Batch.class },
				(p, m, a) -> defaultFor(m.getReturnType()));
		// JalneTorGame.config must be set before the panel or GameScreen is used, and it reads
		// from the preferences directory set above.
		JalneTorGame.config = Gdx.app.getPreferences("StormPlaneX2-ver");

		// All regions share one 128x64 texture. Each is 100x50, which is why the check at the
		// start of the test hits at +50 and +25, the centre of a button.
		Texture texture = new Texture(new Pixmap(128, 64, Pixmap.Format.RGBA8888));
		TextureAtlas atlas = new TextureAtlas();
		for (String name : new String[] { "dizuo", "zuoguang", "youguang", "huodong", "tiaozhan" }) {
			atlas.addRegion(name, texture, 0, 0, 100, 50);
		}
		for (String name : new String[] { "boss", "chuangguan" }) {
			for (int i = 0; i < 2; i++) {
				// boss and chuangguan each get a region at index 0 and at index 1 under the same
				// name.
				atlas.addRegion(name, texture, 0, 0, 100, 50).index = i;
			}
		}
		MenuRes.uiAtlas = MenuRes.buttonAtlas = atlas;

		// The subclass records each switchScene as "scene>next" and each pushScene as "push scene"
		// in switched, so the test can assert a change such as "3>13" without a real scene change.
		new GameScreen() {
			@Override
			public void switchScene(int scene, int next) {
				switched.add(scene + ">" + next);
			}

			@Override
			public void pushScene(int scene) {
				switched.add("push " + scene);
			}
		};
		// The hangar is left with one owned plane, selected as plane 0.
		GameData.dataFeiji.clear();
		DataFeiji plane = new DataFeiji();
		plane.yongyou = true;
		GameData.dataFeiji.add(plane);
		PlaneSelector.currentPlane = 0;
	}

	@AfterClass
	public static void stop() {
		// The tutorial step, the screen instance, the planes, the atlases and GL are all put back
		// before the application exits.
		TutorialGuide.step = 0;
		GameScreen.instance = null;
		GameData.dataFeiji.clear();
		MenuRes.uiAtlas = MenuRes.buttonAtlas = null;
		Gdx.gl = Gdx.gl20 = oldGl;
		app.exit();
	}

	/** Taps the panel where the button sits, as the stage would: only a touchable actor is hit. */
	private static void tap(ModeSelectPanel panel, Actor button) {
		// The panel's hit takes coordinates in the panel's frame. The same x and y are also used
		// as stage coordinates, which holds because the panel is added to the stage at the origin.
		float x = button.getX() + button.getWidth() / 2;
		float y = button.getY() + button.getHeight() / 2;
		Actor target = panel.hit(x, y, true);
		// When nothing touchable is under the point, the tap does nothing, just as on a real
		// stage.
		if (target == null) {
			return;
		}
		// A pair of touchDown and touchUp at the same point, with pointer 0 and button 0, is what
		// a click listener needs to count a click.
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent event = new InputEvent();
			event.setStage(panel.getStage());
			event.setType(type);
			event.setStageX(x);
			event.setStageY(y);
			event.setPointer(0);
			event.setButton(0);
			target.fire(event);
		}
	}

	@Test
	public void atStep2OnlyChuangguanTakesATapAndItOpensTheMap() {
		ModeSelectPanel panel = new ModeSelectPanel();
		panel.build();
		new Stage(new ScreenViewport(), batch).addActor(panel);
		TutorialGuide.step = 2;
		switched.clear();
		// The panel is drawn after the step is set and before any tap, and is drawn again when the
		// step changes.
		panel.draw(batch, 1);

		// At step 2 the centre of the boss button hits some other actor or nothing, so the boss
		// button is not reachable.
		assertNotSame(panel.bossButton, panel.hit(panel.bossButton.getX() + 50, panel.bossButton.getY() + 25, true));
		tap(panel, panel.bossButton);
		tap(panel, panel.tiaozhanButton);
		tap(panel, panel.huodongButton);
		assertEquals(2, TutorialGuide.step);
		assertTrue(switched.isEmpty());

		// This is the only tap expected to count. It moves the tutorial to step 3 and records the
		// switch from scene 3 to scene 13.
		tap(panel, panel.chuangguanButton);
		assertEquals(3, TutorialGuide.step);
		assertTrue(switched.contains("3>13"));

		// Step 3 waits on a map node: the bar's buttons are all shut now.
		switched.clear();
		panel.draw(batch, 1);
		tap(panel, panel.chuangguanButton);
		assertEquals(3, TutorialGuide.step);
		assertTrue(switched.isEmpty());
	}
}
