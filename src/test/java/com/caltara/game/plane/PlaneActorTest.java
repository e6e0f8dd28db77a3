/*
 * Equips a wingman and missiles on the current plane and then follows the PlaneActor in the first
 * stage. The plane flies in to y 200 and follows a drag. It fires gun shots and missiles, with its
 * laserGun active. A gun pickup then raises normalGun's stage to 1, and a later hit lowers it back
 * to 0.
 */
package com.caltara.game.plane;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.caltara.game.effect.GemTypes;
import com.caltara.game.stage.GameStage;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGroup;
import com.jalnetor.main.JalneTorGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class PlaneActorTest {
	@After public void stop() { GameHost.stop(); }

	/** The plane flies in, follows a drag, fires its gun and missiles; a gun pickup lifts the gun a level, a hit takes it down. */
	@Test public void planeFliesMovesFiresAndLevelsItsGun() {
		Driver.startToMenuPastTutorial();
		GameHost.onGame(() -> {
			TutorialGroup.finished = true; // a save past the battle tutorial
			DataFeiji plane = GameData.dataFeiji.get(GameData.feijiID);
			plane.zhuangbeiID[1] = 4; // wingman
			plane.zhuangbeiID[2] = 8; // missiles
			// Called on the game thread after the equipment ids change and before the battle
			// starts, which builds the plane.
			GameData.initShuxing(GameData.feijiID);
		});
		Driver.startFirstStage();
		final PlaneActor plane = PlaneGroup.getPlane();
		// Waits for the fly-in to end at exactly y 200 while isReady still reads false.
		Driver.waitFor("the plane to fly in", () -> plane.getY() == 200 && !plane.isReady(), 20);
		// Stage.touchDown and the related methods take screen coordinates, so the stage points are
		// converted first. The drag runs from (240, 200) to (320, 280), and the plane should
		// follow by the same offset.
		GameHost.onGame(() -> {
			Stage stage = JalneTorGame.getGameStage();
			Vector2 from = stage.stageToScreenCoordinates(new Vector2(240, 200));
			Vector2 to = stage.stageToScreenCoordinates(new Vector2(320, 280));
			stage.touchDown((int) from.x, (int) from.y, 0, 0);
			stage.touchDragged((int) to.x, (int) to.y, 0);
			stage.touchUp((int) to.x, (int) to.y, 0, 0);
		});
		// A tolerance of 1 allows for rounding in the screen-coordinate round trip.
		assertEquals(320, plane.getX(), 1);
		assertEquals(280, plane.getY(), 1);
		Driver.waitFor("the gun's shots", () -> plane.enemyGroup.projectiles.size > 0, 10);
		Driver.waitFor("the missiles", () -> plane.effectGroup.missiles.size > 0, 20);
		// Reads the private laserGun of the plane, then its private active flag, both by
		// reflection.
		assertEquals(true, Driver.field(Driver.field(plane, "laserGun"), "active"));

		final Object gun = Driver.field(plane, "normalGun");
		GameHost.onGame(() -> plane.fire()); // a shield keeps shots off while the level is read
		// Spawns a bulletlv2 gem at the plane's x, 60 units higher, on the game thread.
		GameHost.onGame(() -> GameStage.instance.layer.spawn(GemTypes.bulletlv2, 0, plane.getX(), plane.getY() + 60));
		Driver.waitFor("gun level 1", () -> (Integer) Driver.field(gun, "stage") == 1, 20);
		// This wait is longer because the drop back to 0 depends on the plane being hit.
		Driver.waitFor("a hit to take it down", () -> (Integer) Driver.field(gun, "stage") == 0, 60);
	}
}
