package com.caltara.gameactions;

final class RemoveBossSelectPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveBossSelectPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches bossSelectPanel from its parent; the screen field keeps the reference.
		this.screen.bossSelectPanel.remove();
	}
}
