package com.caltara.gameactions;

final class RemoveBattlePanelTask implements Runnable {
	private final GameScreen screen;
	RemoveBattlePanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches battlePanel from its parent; the screen field keeps the reference.
		this.screen.battlePanel.remove();
	}
}
