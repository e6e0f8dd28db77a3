/*
 * Drives the boss page on Robolectric: it sets stage star values, starts the boss fight, waits for
 * the warning panel, then for boss 0 with its health bar, then for a drop in its health, and
 * finally checks the bar's fill width. boss reads the first entry of BulletManager's playerBullets
 * list by reflection; get reads a private field of that boss.
 */
package com.caltara.game.boss;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.enemy.EnemyBase;
import com.caltara.game.hud.PanelManager;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class EnemyBossTest {
	@After public void stop() { GameHost.stop(); }

	static EnemyBoss boss() {
		Array bosses = (Array) Driver.field(BulletManager.instance, "playerBullets");
		// Returns null while the list is empty; instanceof on null is false, so the wait keeps
		// polling until the boss appears.
		return bosses.size > 0 ? (EnemyBoss) bosses.first() : null;
	}

	static Object get(Class<?> owner, String name) throws Exception {
		// getDeclaredField finds only fields declared on that exact class, so callers name
		// EnemyBase for health and EnemyBoss for bossEffect.
		java.lang.reflect.Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(boss());
	}

	/** The boss page's fight: a warning, then boss 0 flies in with its health bar and takes the plane's hits. */
	@Test public void bossComesAfterAWarningAndTakesHits() throws Exception {
		Driver.startToMenuPastTutorial();
		GameScreen menu = GameScreen.instance;
		GameHost.onGame(() -> {
			TutorialGroup.finished = true; // a save past the battle tutorial
			// Stages 0 to 4 get 2 and stage 5 gets 1.
			for (int i = 0; i <= 5; i++) ((DataGuanqia) GameData.dataGuanqia.get(i)).xingji = i < 5 ? 2 : 1;
		});
		Driver.tap(menu.modeSelectPanel.bossButton);
		Driver.waitForScene(12);
		Driver.tap(menu.bossStagePanel, "startButton");
		Driver.waitFor("the warning", () -> (Boolean) Driver.field(PanelManager.instance.chestPanel, "active"), 60);
		Driver.waitFor("the boss", () -> boss() instanceof BossActor && get(EnemyBoss.class, "bossEffect") != null, 60);
		// The health is captured once the boss is in, so any later lower value means it took a
		// hit.
		final long full = (Long) get(EnemyBase.class, "health");
		Driver.waitFor("a hit on the boss", () -> (Long) get(EnemyBase.class, "health") < full, 60);
		// Near full health the bar's fill stays inside its own graphic and under the frame.
		final Object bar = get(EnemyBoss.class, "bossEffect");
		// The read runs on the game thread through onGame.
		GameHost.onGame(() -> assertTrue(((TextureRegion) Driver.field(bar, "fillRegion")).getRegionWidth() <= (Integer) Driver.field(bar, "baseFillWidth")));
	}
}
