package com.caltara.gameactions;

final class RemoveInventoryPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveInventoryPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches inventoryPanel from its parent; the screen field keeps the reference.
		this.screen.inventoryPanel.remove();
	}
}
