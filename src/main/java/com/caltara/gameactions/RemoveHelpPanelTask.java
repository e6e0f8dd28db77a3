package com.caltara.gameactions;

final class RemoveHelpPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveHelpPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches helpPanel from its parent; the screen field keeps the reference.
		this.screen.helpPanel.remove();
	}
}
