/*
 * On the start page, finds the actor whose first listener is a MoreGameListener and taps it. The
 * test checks that CheckTool logged a "more" call and that the game is still in the logo state. It
 * then checks that entering the menu adds no second call.
 */
package com.caltara.logo;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.main.JalneTorGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.play.dserv.CheckTool;
import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class LogoScreenTest {
	@After public void stop() { GameHost.stop(); }

	/** On the start page "more games" opens the operator's page; a tap on the page enters the menu. */
	@Test public void moreGamesThenTapIntoTheMenu() {
		Driver.start();
		Driver.waitFor("the start page", () -> JalneTorGame.jalneTor.logoS != null && JalneTorGame.jalneTor.logoS.loaded, 90);
		final Actor[] moreGame = new Actor[1];
		GameHost.onGame(() -> {
			// The search runs on the game thread, which owns the stage; if several actors match,
			// the last one is kept.
			for (Actor a : JalneTorGame.getGameStage().getActors()) {
				if (a.getListeners().size > 0 && a.getListeners().first() instanceof MoreGameListener) moreGame[0] = a;
			}
		});
		Driver.tap(moreGame[0]);
		Driver.waitFor("the more-games page", () -> CheckTool.calls.contains("more"), 10);
		assertEquals(JalneTorGame.GAME_STATE_LOGO, JalneTorGame.GAME_state);
		Driver.enterMenu();
		// Exactly one call is logged, so the tap opened the page once and entering the menu logged
		// nothing.
		assertEquals(1, CheckTool.calls.size());
	}
}
