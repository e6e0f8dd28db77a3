package com.caltara.gameactions;

final class RemoveStaminaPurchasePanelTask implements Runnable {
	private final GameScreen screen;
	RemoveStaminaPurchasePanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches staminaPurchasePanel from its parent; the screen field keeps the reference.
		this.screen.staminaPurchasePanel.remove();
	}
}
