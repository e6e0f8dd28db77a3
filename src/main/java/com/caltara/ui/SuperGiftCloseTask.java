/*
 * Close action for SuperGiftPanel: switches to scene 54 and changes nothing else.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class SuperGiftCloseTask implements Runnable {
	final SuperGiftPanel owner;
	
	SuperGiftCloseTask(SuperGiftPanel owner) {
		this.owner = owner;
	}
	
	public final void run() {
		GameScreen.instance.switchScene(54, -1);
	}
}
