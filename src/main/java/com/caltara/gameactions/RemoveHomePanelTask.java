package com.caltara.gameactions;

final class RemoveHomePanelTask implements Runnable {
	private final GameScreen screen;
	RemoveHomePanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches homePanel from its parent; the screen field keeps the reference.
		this.screen.homePanel.remove();
	}
}
