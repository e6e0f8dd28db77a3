/*
 * Runnable for bianGengButton in HomeTopBar; it only pushes scene 5.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class SettingsListener implements Runnable{

		
		final HomeTopBar m_HomeTopBar;
		
		SettingsListener(HomeTopBar owner) {
			m_HomeTopBar = owner;
		}

		@Override
		public void run() {
			GameScreen.instance.pushScene(5);
		}


	}
