package com.caltara.gameactions;

final class ActivateMenuPanelTask implements Runnable {
	private final GameScreen screen;
	ActivateMenuPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Activates menuPanel in place; RemoveMenuPanelTask detaches it separately.
		this.screen.menuPanel.showButtons();
	}
}
