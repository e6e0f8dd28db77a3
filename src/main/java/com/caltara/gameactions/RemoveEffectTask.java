package com.caltara.gameactions;

final class RemoveEffectTask implements Runnable {
	private final GameScreen screen;
	RemoveEffectTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches registerPanel; the screen field still holds the panel.
		this.screen.registerPanel.remove();
	}
}
