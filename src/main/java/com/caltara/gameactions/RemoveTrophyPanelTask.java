package com.caltara.gameactions;

final class RemoveTrophyPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveTrophyPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches trophyPanel from its parent; the screen field still references it.
		this.screen.trophyPanel.remove();
	}
}
