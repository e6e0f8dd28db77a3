package com.jalnetor.game.guide;

import static org.junit.Assert.assertTrue;

import com.caltara.game.ScoreCounter;
import com.jalnetor.main.JalneTorGame;
import host.Driver;
import host.GameHost;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialGroupTest {
	@After public void stop() { GameHost.stop(); }

	/** The first fight of a new save runs the battle tutorial through its waves to the result screen; its end is saved. */
	@Test public void firstFightRunsTheTutorial() {
		Driver.startToMenuPastTutorial();
		Driver.startFirstStage();
		Driver.playBattleTutorial();
		assertTrue(TutorialGroup.finished);
		assertTrue(ScoreCounter.instance.levelBonus >= 6);
		assertTrue(Driver.savedPrefs("StormPlaneX2").getBoolean("战斗教学"));
		Driver.waitFor("the menu", () -> JalneTorGame.jalneTor.getScreen() instanceof com.caltara.gameactions.GameScreen, 90);
	}
}
