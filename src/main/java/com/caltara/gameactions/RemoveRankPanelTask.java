package com.caltara.gameactions;

final class RemoveRankPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveRankPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches rankPanel from its parent; the screen field keeps the reference.
		this.screen.rankPanel.remove();
	}
}
