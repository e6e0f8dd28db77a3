package com.caltara.gameactions;

final class RunEffectTask implements Runnable {
	private final GameScreen screen;
	RunEffectTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {

		// Plays the effect and leaves registerPanel attached; RemoveEffectTask detaches it.
		this.screen.registerPanel.activateController();
	}
}
