package com.caltara.gameactions;

final class RemoveLevelMapGroupTask implements Runnable {
	private final GameScreen screen;
	RemoveLevelMapGroupTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches levelMapGroup from its parent; the screen field keeps the reference.
		this.screen.levelMapGroup.remove();
	}
}
