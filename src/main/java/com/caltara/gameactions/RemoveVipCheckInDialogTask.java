/*
 * Removes vipCheckInDialog, then pushes scene 44 when networked, or scenes 0, 4 and 3 in that
 * order when offline.
 */
package com.caltara.gameactions;

import com.jalnetor.main.JalneTorGame;

final class RemoveVipCheckInDialogTask implements Runnable {
	private final GameScreen screen;
	RemoveVipCheckInDialogTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		this.screen.vipCheckInDialog.remove();
		if(JalneTorGame.isNetwork){
			this.screen.pushScene(44);
		}else{
			this.screen.pushScene(0);
			this.screen.pushScene(4);
			this.screen.pushScene(3);
		}
	}
}
