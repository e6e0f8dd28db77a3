package com.caltara.gameactions;

final class RemoveGiftPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveGiftPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches giftPanel from its parent; the screen field keeps the reference.
		this.screen.giftPanel.remove();
	}
}
