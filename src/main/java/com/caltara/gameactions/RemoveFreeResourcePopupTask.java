/*
 * Removes the free-resource popup, then pushes scene 40 for VIP level above zero, else 44 when
 * networked, else scenes 0, 4 and 3.
 */
package com.caltara.gameactions;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;

final class RemoveFreeResourcePopupTask implements Runnable {
	private final GameScreen screen;
	RemoveFreeResourcePopupTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		this.screen.freeResourcePopup.remove();
		if(GameData.vipLv>0){
			this.screen.pushScene(40);
		}else if(JalneTorGame.isNetwork){
			this.screen.pushScene(44);
		}else{
			// The three pushes run in this order.
			this.screen.pushScene(0);
			this.screen.pushScene(4);
			this.screen.pushScene(3);
		}
	}
}
