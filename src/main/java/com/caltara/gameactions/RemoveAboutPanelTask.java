package com.caltara.gameactions;

final class RemoveAboutPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveAboutPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches aboutPanel from its parent; the screen field keeps the reference.
		this.screen.aboutPanel.remove();
	}
}
