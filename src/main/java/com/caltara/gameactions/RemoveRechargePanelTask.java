package com.caltara.gameactions;

final class RemoveRechargePanelTask implements Runnable {
	private final GameScreen screen;
	RemoveRechargePanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches rechargePanel from its parent; the screen field keeps the reference.
		this.screen.rechargePanel.remove();
	}
}
