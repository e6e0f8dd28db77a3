package com.caltara.gameactions;

final class ActivateHomePanelTask implements Runnable {
	private final GameScreen screen;
	ActivateHomePanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Activates homePanel in place; RemoveHomePanelTask detaches it separately.
		this.screen.homePanel.showButtons();
	}
}
