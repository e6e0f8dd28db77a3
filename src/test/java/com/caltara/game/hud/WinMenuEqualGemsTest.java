package com.caltara.game.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.caltara.game.ScoreCounter;
import com.caltara.game.monster.Monster;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class WinMenuEqualGemsTest {
	@After public void stop() { GameHost.stop(); }

	/** Plays the battle to its result, raising a new shield whenever the last one ends (for the HP goal), and taps Next on every frame of the panel until it counts. */
	static WinMenu winEveryGoal() {
		final PanelManager pm = PanelManager.instance;
		final Monster plane = com.caltara.game.plane.PlaneGroup.getPlane().getController();
		final com.widget.TypewriterPopup hint = com.widget.TypewriterPopup.instance;
		final boolean[] up = new boolean[1];
		for (long end = System.currentTimeMillis() + 600000; !up[0]; GameHost.idle(200)) {
			assertTrue("the plane survives", System.currentTimeMillis() < end && pm.menuPanel.getStage() == null);
			if (!plane.isStunned() && ScoreCounter.instance.playerSpeed > 0) Driver.tap(pm.bgLayer.hudunButton);
			if (hint.getStage() != null && (Boolean) Driver.field(hint, "ready")) Driver.tap(hint); // a lesson's hint, then its OK
			Actor ok = (Actor) Driver.field(TutorialGroup.getInstance(), "okButton");
			if (ok != null && ok.getStage() != null) Driver.tap(ok);
			GameHost.onGame(() -> {
				if (up[0] = pm.resultPanel.getStage() != null) pm.resultPanel.addAction(new Action() {
					public boolean act(float delta) { // an impatient player: a tap a frame until the count starts
						WinMenu win = pm.resultPanel;
						Stage stage = win.getStage();
						if (win.nextButton.getStage() != null) {
							Vector2 p = stage.stageToScreenCoordinates(win.nextButton.localToStageCoordinates(new Vector2(win.nextButton.getWidth() / 2, win.nextButton.getHeight() / 2)));
							stage.touchDown((int) p.x, (int) p.y, 0, 0);
							stage.touchUp((int) p.x, (int) p.y, 0, 0);
						}
						return win.animPhase > 3;
					}
				});
			});
		}
		Driver.waitFor("the counted result", () -> pm.resultPanel.finished == 1, 60);
		assertEquals("every goal met", 1, pm.resultPanel.gemReward);
		return pm.resultPanel;
	}

	/** Two wins in a row granting 1 gem each; the second panel shows its 1 gem, not 0. */
	@Test public void secondWinShowsItsEqualGems() {
		Driver.startWithSave("飞机等级0", 20, "护盾", 99); // a plane levelled to clear the waves, and shields for the HP goal
		Driver.pastTutorial();
		GameHost.onGame(() -> TutorialGroup.finished = true); // a save past the battle tutorial
		Driver.startFirstStage();
		Driver.tap(winEveryGoal().nextButton);
		Driver.waitForScene(13);
		Driver.waitFor("stage 1-2 open", () -> GameData.getGuanqia() > 0, 60);
		Driver.tapNode(1);
		Driver.tap(com.caltara.gameactions.GameScreen.instance.levelInfoPanel.startButton);
		Driver.waitForBattle();
		WinMenu win = winEveryGoal();
		GameHost.idle(500);
		assertEquals(1, ((NumberDisplay) Driver.field(win, "effectA")).value);
	}
}
