package com.caltara.gameactions;

final class RemovePetPanelTask implements Runnable {
	private final GameScreen screen;
	RemovePetPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches petPanel from its parent; the screen field keeps the reference.
		this.screen.petPanel.remove();
	}
}
