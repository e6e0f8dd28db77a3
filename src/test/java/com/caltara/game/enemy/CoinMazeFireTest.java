/*
 * Starts from a save with stage star values, opens the fifth node of the stage map and runs its
 * battle on Robolectric. It waits for the type 3 wave, then for a later wave of another type with
 * enemies on screen, and passes once any enemy or missile has lost health. wave reads the wave
 * manager's current entry by reflection, and hit scans one of BulletManager's lists for health
 * below maxHealth.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Array;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.guide.TutorialGroup;
import com.jalnetor.main.JalneTorGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class CoinMazeFireTest {
	@After public void stop() { GameHost.stop(); }

	static AttackPattern wave() { return (AttackPattern) Driver.field(Driver.field(BulletManager.instance, "waveManager"), "currentEntry"); }

	static boolean hit(String list) {
		for (Object e : (Array) Driver.field(BulletManager.instance, list)) if (((EnemyBase) e).health < ((EnemyBase) e).maxHealth) return true;
		return false;
	}

	/** The coin maze stops the plane's fire; the wave after it gets the fire back and takes its hits (1-5: squads, coin maze, bomber). */
	@Test public void waveAfterTheCoinMazeIsHit() {
		// Key and value pairs: the first four keys get 2 and the last gets 1.
		Driver.startWithSave("普通通关星级0", 2, "普通通关星级1", 2, "普通通关星级2", 2, "普通通关星级3", 2, "普通通关星级4", 1);
		Driver.pastTutorial();
		GameHost.onGame(() -> TutorialGroup.finished = true); // a save past the battle tutorial
		GameScreen menu = GameScreen.instance;
		// Taps at the button's horizontal middle, 5 units above its bottom edge.
		Driver.tapAt(menu.modeSelectPanel.chuangguanButton, menu.modeSelectPanel.chuangguanButton.getWidth() / 2, 5);
		Driver.waitForScene(13);
		// Node 4 is the fifth node.
		Driver.tapNode(4);
		Driver.tap(menu.levelInfoPanel.startButton);
		Driver.waitFor("the battle", () -> JalneTorGame.jalneTor.getScreen() instanceof com.caltara.game.GameScreen
				&& BulletManager.instance != null && JalneTorGame.getGameStage().getRoot().isTouchable(), 90);
		Driver.waitFor("the coin maze", () -> wave().type == 3, 180);
		Driver.waitFor("the wave after it", () -> wave().type != 3 && ((Array) Driver.field(BulletManager.instance, "enemies")).size > 0, 180);
		// A hit on either list counts.
		Driver.waitFor("the plane's shots hit it", () -> hit("enemies") || hit("missiles"), 60);
	}
}
