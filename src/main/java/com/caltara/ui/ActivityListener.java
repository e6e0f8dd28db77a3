/*
 * Runnable for the second plus button in HomeTopBar: it reports event 1 to statisticsService, then
 * pushes scene 9.
 */
package com.caltara.ui;

import com.jalnetor.main.JalneTorGame;
import com.caltara.gameactions.GameScreen;

final class ActivityListener implements Runnable{


	final HomeTopBar m_HomeTopBar;
	
	ActivityListener(HomeTopBar owner) {
		m_HomeTopBar = owner;
	}

	@Override
	public void run() {
		JalneTorGame.statisticsService.onEvent(1, null);
		GameScreen.instance.pushScene(9);
	}
}
