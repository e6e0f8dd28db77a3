package com.caltara.gameactions;

final class RunEffectTask implements Runnable {
	private final GameScreen screen;
	RunEffectTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {

		// Plays the effect and leaves planeStatusPanel attached; RemoveEffectTask detaches it.
		this.screen.planeStatusPanel.activateController();
	}
}
