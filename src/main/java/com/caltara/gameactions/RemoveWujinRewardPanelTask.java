package com.caltara.gameactions;

final class RemoveWujinRewardPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveWujinRewardPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches wujinRewardPanel from its parent; the screen field keeps the reference.
		this.screen.wujinRewardPanel.remove();
	}
}
