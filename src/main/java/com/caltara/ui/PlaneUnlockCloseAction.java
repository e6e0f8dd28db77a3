/*
 * Runs when the unlock panel's close button is tapped. With GAME_state 2 it only detaches the
 * panel from its parent. Otherwise it clears MessagePopup.openId and SendFinish.TypeTips, switches
 * to scene 51 and reactivates the current plane in planeSelector.
 */
package com.caltara.ui;

import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.widget.MessagePopup;
import com.caltara.gameactions.GameScreen;

final class PlaneUnlockCloseAction implements Runnable {
	final PlaneUnlockPanel panel;

	PlaneUnlockCloseAction(final PlaneUnlockPanel menu_Goumaifeiji) {
		this.panel = menu_Goumaifeiji;
	}

	@Override
	public final void run() {
		if (JalneTorGame.GAME_state == 2) {
			this.panel.remove();
		} else {
			MessagePopup.openId = 0;
			SendFinish.TypeTips = 0;
			GameScreen.instance.switchScene(51, -1);
			GameScreen.instance.planeSelector.activateCurrentPlane();
		}
	}
}
