package com.jalnetor.game.guide;

import static org.junit.Assert.assertTrue;

import com.caltara.game.hud.PanelManager;
import com.caltara.game.plane.PlaneGroup;
import com.widget.TypewriterPopup;
import host.Driver;
import host.GameHost;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialGroupTest {
	@After public void stop() { GameHost.stop(); }

	/** Waits for the tutorial step, taps its hint away, then taps what the step asks for (null: nothing). */
	static void step(int step, com.badlogic.gdx.scenes.scene2d.Actor target) {
		final TutorialGroup tutorial = TutorialGroup.getInstance();
		Driver.waitFor("tutorial step " + step, () -> tutorial.getStep() >= step, 120);
		for (int i = 0; i < 50 && TypewriterPopup.instance.active; i++) {
			if (TypewriterPopup.instance.getStage() != null) Driver.tap(TypewriterPopup.instance);
			GameHost.idle(300);
		}
		if (target != null) Driver.tap(target);
	}

	/** B11: the first fight of a new save runs the battle tutorial to its end, which is saved. */
	@Test public void firstFightRunsTheTutorial() {
		Driver.startToMenuPastTutorial();
		Driver.startFirstStage();
		final PanelManager pm = PanelManager.instance;
		step(11, PlaneGroup.getPlane()); // touch the plane to take control
		step(13, null);
		step(14, pm.bgLayer.hedanButton); // the nuke
		step(16, null);
		step(17, pm.bgLayer.hudunButton); // the shield
		Driver.waitFor("the counted result", () -> (Integer) Driver.field(pm.resultPanel, "animPhase") > 3, 120);
		for (int i = 0; i < 20 && !TutorialGroup.getInstance().isStep(19); i++) Driver.tap(pm.resultPanel, "nextButton"); // counts, then grants
		for (int i = 0; i < 50 && !TutorialGroup.finished; i++) {
			Driver.tap(pm.resultPanel);
			GameHost.idle(500);
		}
		assertTrue(TutorialGroup.finished);
		assertTrue(Driver.savedPrefs("StormPlaneX2").getBoolean("战斗教学"));
	}
}
