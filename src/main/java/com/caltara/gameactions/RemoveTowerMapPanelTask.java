package com.caltara.gameactions;

final class RemoveTowerMapPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveTowerMapPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches towerMapPanel from its parent; the screen field keeps the reference.
		this.screen.towerMapPanel.remove();
	}
}
