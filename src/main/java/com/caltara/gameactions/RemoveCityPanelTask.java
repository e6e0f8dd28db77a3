package com.caltara.gameactions;

final class RemoveCityPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveCityPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches cityPanel from its parent; the screen field keeps the reference.
		this.screen.cityPanel.remove();
	}
}
