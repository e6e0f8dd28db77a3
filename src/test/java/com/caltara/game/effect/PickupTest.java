/*
 * Starts the first stage on Robolectric and drops each pickup type 60 units above the plane, then
 * waits for its effect. Gems raise the score, the shield stuns the controller, the gun pickups
 * change the normal gun's stage and pending fields, and the box makes PlayerState invincible. drop
 * spawns on the game thread at the plane's current position.
 */
package com.caltara.game.effect;

import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.caltara.game.monster.Monster;
import com.caltara.game.plane.PlaneActor;
import com.caltara.game.plane.PlaneGroup;
import com.caltara.game.stage.GameStage;
import com.jalnetor.game.guide.TutorialGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class PickupTest {
	@After public void stop() { GameHost.stop(); }

	static void drop(final GemTypes type) {
		GameHost.onGame(() -> GameStage.instance.layer.spawn(type, 0, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY() + 60));
	}

	/** Drops fly to the plane: gems add score, shield, gun level, max transform and box take effect. */
	@Test public void pickupsTakeEffect() {
		Driver.startToMenuPastTutorial();
		GameHost.onGame(() -> TutorialGroup.finished = true); // a save past the battle tutorial
		Driver.startFirstStage();
		final PlaneActor plane = PlaneGroup.getPlane();
		final Monster body = plane.getController();
		final Object gun = Driver.field(plane, "normalGun");
		// Drops are spawned only once the plane has left its ready state.
		Driver.waitFor("the plane to fly in", () -> !plane.isReady(), 20);

		final int score = ScoreCounter.instance.getScore();
		drop(GemTypes.gem0);
		drop(GemTypes.gem1);
		drop(GemTypes.gem2);
		// The three gems together are expected to add at least 80; the >= allows for other score
		// gained during the wait.
		Driver.waitFor("gems to score 80", () -> ScoreCounter.instance.getScore() >= score + 80, 20);

		drop(GemTypes.hudun);
		Driver.waitFor("the shield", () -> body.isStunned(), 20);
		drop(GemTypes.bulletlv2);
		// stage and pending are private fields of normalGun, read by reflection.
		Driver.waitFor("gun level 1", () -> (Integer) Driver.field(gun, "stage") == 1, 20);
		drop(GemTypes.bulletlvMax);
		// Both hasAmmo and a pending value of 2 are expected.
		Driver.waitFor("the max transform", () -> plane.hasAmmo() && (Integer) Driver.field(gun, "pending") == 2, 20);

		drop(GemTypes.box);
		Driver.waitFor("the box", () -> PlayerState.instance.isInvincible(), 20);
	}
}
