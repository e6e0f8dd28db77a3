package com.caltara.gameactions;

final class MarkBattleBarReadyTask implements Runnable {
	private final GameScreen screen;
	MarkBattleBarReadyTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Only raises battleBar.ready; nothing here lowers it again.
		this.screen.battleBar.ready = true;
	}
}
