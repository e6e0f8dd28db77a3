package com.jalnetor.game.guide;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Preferences;
import com.caltara.gameactions.GameScreen;
import com.widget.TypewriterPopup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

/** The menu tutorial's treasure lesson, in a JVM of its own (see MenuTutorialEndTest). */
@RunWith(RobolectricTestRunner.class)
public class MenuTutorialChestTest {

	@After
	public void stop() {
		GameHost.stop();
	}

	/** After the challenge lesson (step 20, one scroll): the chest spends the scroll and step 24 is saved with it, so a restart finds no chest it can't open. */
	@Test
	public void stepAfterTheChestKeptForARestart() {
		Driver.startWithSave("UI教学", 20, "卷轴", 1, "普通通关星级0", 3, "普通通关星级1", 3, "普通通关星级2", 3, "普通通关星级3", 3, "普通通关星级4", 1);
		Driver.toHangar();
		final GameScreen menu = GameScreen.instance;
		final TypewriterPopup hint = TypewriterPopup.instance;
		Driver.tap(menu.modeSelectPanel.tiaozhanButton);
		Driver.waitForScene(29);
		for (int i = 0; i < 100 && TutorialGuide.step < 22; i++) {
			if ((Boolean) Driver.field(hint, "ready")) Driver.tap(hint);
			GameHost.idle(200);
		}
		Driver.tap(menu.homeTopBar.activityButton);
		Driver.waitForScene(34);
		Driver.tap(menu.treasureShop.zuanshiButton);
		assertEquals(24, TutorialGuide.step);
		Preferences save = Driver.savedPrefs("StormPlaneX2");
		assertEquals(0, save.getInteger("卷轴"));
		assertEquals(24, save.getInteger("UI教学"));
	}
}
