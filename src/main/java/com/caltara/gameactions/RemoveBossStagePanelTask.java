package com.caltara.gameactions;

final class RemoveBossStagePanelTask implements Runnable {
	private final GameScreen screen;
	RemoveBossStagePanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches bossStagePanel from its parent; the screen field keeps the reference.
		this.screen.bossStagePanel.remove();
	}
}
