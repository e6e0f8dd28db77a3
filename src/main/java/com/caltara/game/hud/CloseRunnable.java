/*
 * Close-button action for BuyDialog: when run, it calls PanelManager.instance.closeGameOver().
 */
package com.caltara.game.hud;

final class CloseRunnable implements Runnable {
	final BuyDialog dialog;

	CloseRunnable(BuyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		PanelManager.instance.closeGameOver();
	}
}
