package com.caltara.gameactions;

final class RemoveActivityListPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveActivityListPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches activityListPanel from its parent; the screen field keeps the reference.
		this.screen.activityListPanel.remove();
	}
}
