package com.caltara.gameactions;

final class RemoveBattleBarTask implements Runnable {
	private final GameScreen screen;
	RemoveBattleBarTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches battleBar from its parent; the screen field keeps the reference.
		this.screen.battleBar.remove();
	}
}
