package com.caltara.gameactions;

final class RemoveMinePanelTask implements Runnable {
	private final GameScreen screen;
	RemoveMinePanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches minePanel from its parent; the screen field keeps the reference.
		this.screen.minePanel.remove();
	}
}
