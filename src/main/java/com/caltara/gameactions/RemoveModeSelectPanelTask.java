package com.caltara.gameactions;

final class RemoveModeSelectPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveModeSelectPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches modeSelectPanel from its parent; the screen field keeps the reference.
		this.screen.modeSelectPanel.remove();
	}
}
