package com.caltara.gameactions;

final class MarkBattlePanelReadyTask implements Runnable {
	private final GameScreen screen;
	MarkBattlePanelReadyTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Only raises battlePanel.ready; nothing here lowers it again.
		this.screen.battlePanel.ready = true;
	}
}
