package com.caltara.game.hud;

import static org.junit.Assert.assertEquals;

import com.jalnetor.game.guide.TutorialGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class WinMenuPlaneRewardTest {
	@After public void stop() { GameHost.stop(); }

	/** A won stage whose chest holds a plane (a route row of mapdown.txt: plane 2 at level 1, its box picked up) grants and saves the plane at that level. */
	@Test public void wonStageGrantsItsPlane() {
		Driver.startWithSave("飞机等级0", 20, "护盾", 99); // a plane levelled to clear the waves, and shields for the HP goal
		Driver.pastTutorial();
		GameHost.onGame(() -> TutorialGroup.finished = true); // a save past the battle tutorial
		Driver.startFirstStage();
		GameHost.onGame(() -> {
			com.caltara.game.PlayerState.instance.setCollisionGrid(new int[][] {{8, 2, 1}});
			com.caltara.game.PlayerState.instance.enableInvincible();
		});
		Driver.tap(WinMenuEqualGemsTest.winEveryGoal().nextButton);
		Driver.waitFor("the plane saved", () -> Driver.savedPrefs("StormPlaneX2").getBoolean("飞机拥有2"), 30);
		assertEquals(1, Driver.savedPrefs("StormPlaneX2").getInteger("飞机等级2"));
	}
}
