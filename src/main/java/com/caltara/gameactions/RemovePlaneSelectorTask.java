package com.caltara.gameactions;

final class RemovePlaneSelectorTask implements Runnable {
	private final GameScreen screen;
	RemovePlaneSelectorTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches planeSelector from its parent; the screen field keeps the reference.
		this.screen.planeSelector.remove();
	}
}
