package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Array;
import com.caltara.game.plane.PlaneGroup;
import com.jalnetor.game.guide.TutorialGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class RoundManagerTest {
	@After public void stop() { GameHost.stop(); }

	static Array list(String name) { return (Array) Driver.field(BulletManager.instance, name); }

	static AttackPattern wave() { return (AttackPattern) Driver.field(Driver.field(BulletManager.instance, "waveManager"), "currentEntry"); }

	/** The first stage's map runs a squad wave (enemies fly in, shoot at the plane, take hits and fall), then the coin maze. */
	@Test public void squadsThenTheCoinMaze() {
		Driver.startToMenuPastTutorial();
		GameHost.onGame(() -> TutorialGroup.finished = true); // a save past the battle tutorial
		Driver.startFirstStage();
		Driver.waitFor("the squad wave", () -> wave().type == 0 && list("enemies").size > 0 && list("missiles").size > 0, 30);
		Driver.waitFor("enemy shots at the plane", () -> PlaneGroup.getPlane().enemyGroup.bullets.size > 0, 30);
		Driver.waitFor("a hit on the squad", () -> {
			for (Object e : list("missiles")) if (((EnemyBase) e).health < ((EnemyBase) e).maxHealth) return true;
			return false;
		}, 30);
		Driver.waitFor("the coin maze", () -> wave().type == 3 && list("lasers").size > 0, 90);
	}
}
