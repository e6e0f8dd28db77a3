package com.caltara.gameactions;

final class RemoveHeroPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveHeroPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches heroPanel from its parent; the screen field keeps the reference.
		this.screen.heroPanel.remove();
	}
}
