/*
 * Close action for the diamond panel: clears its open flag, turns off GameScreen.autoPlay, then
 * switches to scene 10.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class ClosePanelTask implements Runnable {
	final ZuanShiPanel owner;
	
	ClosePanelTask(ZuanShiPanel owner) {
		this.owner = owner;
	}
	
	public final void run() {
		owner.open = false;
		if(GameScreen.autoPlay) {
			GameScreen.autoPlay = false;
		}
		GameScreen.instance.switchScene(10, -1);
	}
}
