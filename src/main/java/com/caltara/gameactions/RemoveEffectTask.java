package com.caltara.gameactions;

final class RemoveEffectTask implements Runnable {
	private final GameScreen screen;
	RemoveEffectTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches planeStatusPanel; the screen field still holds the panel.
		this.screen.planeStatusPanel.remove();
	}
}
