package com.caltara.gameactions;

final class RemoveSoulPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveSoulPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches soulPanel from its parent; the screen field keeps the reference.
		this.screen.soulPanel.remove();
	}
}
