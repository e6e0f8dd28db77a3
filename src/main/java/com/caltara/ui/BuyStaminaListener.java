/*
 * Runnable for the first plus button in HomeTopBar. It opens scene 52 only while
 * GameData.getTiLi() is below tiliMax.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.MessagePopup;
import com.caltara.gameactions.GameScreen;

final class BuyStaminaListener implements Runnable{

	final HomeTopBar m_HomeTopBar;
	
	BuyStaminaListener(HomeTopBar owner) {
		m_HomeTopBar = owner;
	}

	@Override
	public void run() {
		// At or above tiliMax only a MessagePopup is shown; otherwise SupplementDialog.type is set
		// to 0 before the scene is pushed.
		if (GameData.getTiLi() < GameData.tiliMax) {
			SupplementDialog.type = 0;
			GameScreen.instance.pushScene(52);
			JalneTorGame.statisticsService.onEvent(0, null);
		} else {
			MessagePopup.instance.show("体力已满，无需购买");
		}
	}

}
