package com.caltara.gameactions;

final class RemoveGiftCodePanelTask implements Runnable {
	private final GameScreen screen;
	RemoveGiftCodePanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches giftCodePanel from its parent; the screen field keeps the reference.
		this.screen.giftCodePanel.remove();
	}
}
