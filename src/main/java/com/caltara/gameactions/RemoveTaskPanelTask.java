package com.caltara.gameactions;

final class RemoveTaskPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveTaskPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches taskPanel from its parent; the screen field keeps the reference.
		this.screen.taskPanel.remove();
	}
}
