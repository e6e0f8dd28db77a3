/*
 * Starts a headless libGDX application once for the class and builds a fresh player plane before
 * each test. The Monster tests drive that plane's controller directly with bullets and update
 * calls, and read its HP.
 */
package com.caltara.game.monster;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.ApplicationAdapter;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.caltara.game.attack.Bullet;
import com.caltara.game.data.PlaneData;
import com.caltara.game.plane.PlaneActor;
import com.jalnetor.game.guide.TutorialGroup;

/**
 * The player's hit rules: a hit locks out further hits for 60 frames, and a heal gives back half
 * the maximum without going over it.
 */
public class MonsterTest {
	/**
	 * Provides the Gdx environment the game classes use; it is exited once after all tests.
	 */
	private static HeadlessApplication app;
	private Monster monster;

	@BeforeClass
	public static void startGdx() {
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, new HeadlessApplicationConfiguration());
	}

	@AfterClass
	public static void stopGdx() {
		app.exit();
	}

	@Before
	public void spawnPlane() {
		// The battle screen is built only for what its constructor sets up; the reference is not
		// kept.
		new GameScreen();
		TutorialGroup.finished = true;
		ScoreCounter.instance.reset();
		// Replaces the plane frame table with a one-by-one table of three-value entries before the
		// plane is built.
		PlaneData.planeFrames = new int[1][1][3];
		PlayerState.instance.powerEnough = false;
		PlayerState.instance.setDamageTaken(400);
		PlaneActor plane = new PlaneActor();
		plane.initialize();
		monster = plane.getController();
		// The plane is spawned before it takes hits, so each test starts from its maximum HP.
		monster.spawn(0);
	}

	private static Bullet bullet(int damage) {
		Bullet bullet = new Bullet();
		bullet.damage = damage;
		return bullet;
	}

	@Test
	public void aHitLocksOutHitsFor60Frames() {
		int max = monster.getMaxHp();
		monster.onBulletHit(bullet(30));
		assertEquals(max - 30, monster.getHp());
		for (int frame = 0; frame < 60; frame++) {
			monster.onBulletHit(bullet(30));
			monster.update(240.0F, 200.0F);
		}
		assertEquals(max - 30, monster.getHp());
		monster.update(240.0F, 200.0F);
		monster.onBulletHit(bullet(30));
		assertEquals(max - 60, monster.getHp());
	}

	@Test
	public void healGivesHalfTheMaximumButNoMore() {
		int max = monster.getMaxHp();
		monster.onBulletHit(bullet(max * 3 / 4));
		monster.damageHalfMaxHp();
		assertEquals(max - max * 3 / 4 + max / 2, monster.getHp());
		monster.damageHalfMaxHp();
		assertEquals(max, monster.getHp());
	}
}
