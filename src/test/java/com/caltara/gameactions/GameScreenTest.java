/*
 * Builds the menu GameScreen inside a headless libGDX application with a preferences folder of its
 * own. It opens scenes 0, 4 and 3, then opens 52 and closes it with switchScene(52, -1). The test
 * checks that the scene stack and the current scene return to where they were. currentSceneId and
 * pendingSceneId are static and are read from the class.
 */
package com.caltara.gameactions;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.utils.IntArray;

public class GameScreenTest {
	/**
	 * A single application is shared by every test in the class and exited after them.
	 */
	static HeadlessApplication app;

	@BeforeClass
	public static void start() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// a save of its own, fresh on every run: the menu screen loads the save when it is built
		config.preferencesDirectory = ".prefs/jalnetor-menu-test/";
		app = new HeadlessApplication(new ApplicationAdapter() {}, config);
		// The delete runs after the application is built, because Gdx.files exists only once the
		// application has started.
		Gdx.files.external(config.preferencesDirectory).deleteDirectory();
	}

	@AfterClass
	public static void stop() {
		app.exit();
	}

	@Test
	public void closingAnOpenedSceneLeavesTheStackAsItWas() {
		GameScreen screen = new GameScreen();
		screen.openScene(0);
		screen.openScene(4);
		screen.openScene(3);
		// A copy is taken because openScene changes sceneStack; IntArray equality compares the
		// elements in order.
		IntArray before = new IntArray(screen.sceneStack);

		screen.openScene(52);
		assertEquals(52, GameScreen.currentSceneId);
		// pendingSceneId holds the scene that was current before 52 was opened.
		assertEquals(3, GameScreen.pendingSceneId);

		screen.switchScene(52, -1);
		assertEquals(before, screen.sceneStack);
		assertEquals(3, GameScreen.currentSceneId);
	}
}
