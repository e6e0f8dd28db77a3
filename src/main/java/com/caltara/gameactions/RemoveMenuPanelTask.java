package com.caltara.gameactions;

final class RemoveMenuPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveMenuPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches menuPanel from its parent; the screen field keeps the reference.
		this.screen.menuPanel.remove();
	}
}
