package com.caltara.gameactions;

final class RemoveEventPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveEventPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches eventPanel from its parent; the screen field keeps the reference.
		this.screen.eventPanel.remove();
	}
}
