package com.caltara.gameactions;

final class RemoveMallPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveMallPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches mallPanel from its parent; the screen field keeps the reference.
		this.screen.mallPanel.remove();
	}
}
