/*
 * Runnable for the third plus button in HomeTopBar: it reports event 2 to statisticsService, then
 * pushes scene 10.
 */
package com.caltara.ui;

import com.jalnetor.main.JalneTorGame;
import com.caltara.gameactions.GameScreen;

final class PurchaseListener implements Runnable{

		final HomeTopBar m_HomeTopBar;
		
		PurchaseListener(HomeTopBar owner) {
			m_HomeTopBar = owner;
		}
	
		@Override
		public void run() {
			JalneTorGame.statisticsService.onEvent(2, null);
			GameScreen.instance.pushScene(10);
		}
	}
