package com.jalnetor.game.guide;

import static org.junit.Assert.assertEquals;

import com.caltara.gameactions.GameScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

/** The menu tutorial's end, in a JVM of its own: a second game start in MenuTutorialTest's would read the first one's save. */
@RunWith(RobolectricTestRunner.class)
public class MenuTutorialEndTest {

	@After
	public void stop() {
		GameHost.stop();
	}

	/** Its last step (the boss button at step 28) is kept in the save, so a restart finds the tutorial done. */
	@Test
	public void lastStepKeptForARestart() {
		Driver.startWithSave("UI教学", 28);
		Driver.toHangar();
		Driver.tap(GameScreen.instance.modeSelectPanel.bossButton);
		assertEquals(29, TutorialGuide.step);
		assertEquals(29, Driver.savedPrefs("StormPlaneX2").getInteger("UI教学"));
	}
}
