package com.caltara.game.attack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.caltara.game.GameScreen;
import com.caltara.game.ScoreCounter;

/**
 * Enemy bullets live while they are inside the play area; the manager drops the ones that left
 * it on its next act.
 */
public class BulletManagerTest {
	private BulletManager manager;

	@Before
	public void setUp() {
		GameScreen.paused = false;
		manager = new BulletManager();
		manager.init();
		BulletManager.bulletFrames.clear();
		while (BulletManager.bulletFrames.size < 83) {
			BulletManager.bulletFrames.add(new TextureRegion[] { new TextureRegion() });
		}
	}

	private Bullet fire(float x, float y, float angle, float speed) {
		Bullet bullet = manager.obtainBullet();
		bullet.reset(10, angle, 0, speed, speed, 0, x, y, 0, 100);
		manager.addBullet(bullet);
		return bullet;
	}

	@Test
	public void bulletLeavingTheBottomIsDropped() {
		Bullet falling = fire(240.0F, 10.0F, 270.0F, 4.0F);
		Bullet rising = fire(240.0F, 400.0F, 90.0F, 4.0F);
		manager.act(1 / 60.0F);
		manager.act(1 / 60.0F);
		assertEquals(2, manager.bullets.size);
		manager.act(1 / 60.0F);
		assertEquals(1, manager.bullets.size);
		assertSame(rising, manager.bullets.first());
		assertEquals(412.0F, rising.posY, 0.01F);
		assertEquals(false, falling.active);
	}

	@Test
	public void pausedGameMovesNoBullet() {
		fire(240.0F, 10.0F, 270.0F, 40.0F);
		GameScreen.paused = true;
		manager.act(1 / 60.0F);
		assertEquals(1, manager.bullets.size);
		GameScreen.paused = false;
		manager.act(1 / 60.0F);
		assertEquals(0, manager.bullets.size);
	}

	/** A pet shot that drops fire (behavior 4) passes its own damage on; the score multiplier counts once. */
	@Test
	public void droppedFireKeepsTheShotsDamage() {
		ScoreCounter.instance.reset();
		ScoreCounter.instance.multiplier = 3;
		Projectile shot = manager.obtainProjectile();
		shot.setPool(manager);
		shot.init(100, 90, 5, 0, 0, 240.0F, 400.0F, 100, 1000);
		shot.setBehavior(4);
		manager.addProjectile(shot);
		manager.act(1 / 60.0F);
		assertEquals(2, manager.projectiles.size);
		assertEquals(110, manager.projectiles.get(1).damage);
	}

	/** A data row of behavior 4 sets the shot up as setBehavior(4) does, so it drops fire. */
	@Test
	public void dataRowOfBehaviorFourDropsFire() {
		Projectile shot = manager.obtainProjectile();
		shot.setPool(manager);
		shot.initFromData(new int[] { 0, 300, 0, 40, 90, 15, 0, 0, 4, 100, 4 }, 240.0F, 400.0F, 2);
		manager.addProjectile(shot);
		manager.act(1 / 60.0F);
		assertEquals(2, manager.projectiles.size);
	}
}
