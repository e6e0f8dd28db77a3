package com.caltara.game.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static host.Driver.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.caltara.game.GameScreen;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.plane.PlaneGroup;
import com.jalnetor.game.guide.TutorialGroup;
import com.jalnetor.main.JalneTorGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class ReviveDialogTest {
	@After public void stop() { GameHost.stop(); }

	/** Drags the plane onto an enemy, as a careless player would. */
	static void flyIntoEnemy() {
		Stage stage = JalneTorGame.getGameStage();
		for (String list : new String[] { "enemies", "bosses", "enemyShots" })
			for (Object o : (Iterable<?>) field(BulletManager.instance, list))
				if (o instanceof Actor && ((Actor) o).getY() > 100 && ((Actor) o).getY() < 700) {
					Vector2 a = stage.stageToScreenCoordinates(new Vector2(240, 400));
					Vector2 b = stage.stageToScreenCoordinates(new Vector2(240 + ((Actor) o).getX() - PlaneGroup.getPlane().getX(), 400 + ((Actor) o).getY() - PlaneGroup.getPlane().getY()));
					stage.touchDown((int) a.x, (int) a.y, 0, 0);
					stage.touchDragged((int) b.x, (int) b.y, 0);
					stage.touchUp((int) b.x, (int) b.y, 0, 0);
					return;
				}
	}

	/** B9: on death, VIP revive (none left) offers VIP, paid revive fails unpaid; exit: lose screen, upgrade link. */
	@Test public void deathOffersReviveThenLoseScreen() {
		startToMenuPastTutorial();
		GameHost.onGame(() -> TutorialGroup.finished = true); // a save past the battle tutorial (B11)
		startFirstStage();
		final PanelManager pm = PanelManager.instance;
		final ReviveDialog revive = pm.menuPanel;
		for (long end = System.currentTimeMillis() + 240000; revive.getStage() == null; GameHost.idle(100)) {
			assertTrue("the plane dies", System.currentTimeMillis() < end && pm.resultPanel.getStage() == null);
			GameHost.onGame(ReviveDialogTest::flyIntoEnemy);
		}
		tap((Actor) field(revive, "vipButton"));
		waitFor("the VIP offer", () -> revive.vipPanel.getParent() == revive, 10);
		GameHost.onGame(() -> revive.vipPanel.remove());
		tap((Actor) field(revive, "reviveButton"));
		assertEquals("很遗憾!您购买失败!", closeMessage());
		assertTrue(GameScreen.paused && revive.getStage() != null);
		tap((Actor) field(revive, "exitButton"));
		waitFor("the lose screen", () -> pm.statsPanel.getStage() != null && pm.statsPanel.isTouchable(), 10);
		tap((Actor) field(pm.statsPanel, "leftButton"));
		waitForScene(22); // the plane upgrade page
	}
}
