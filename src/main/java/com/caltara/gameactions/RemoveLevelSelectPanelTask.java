package com.caltara.gameactions;

final class RemoveLevelSelectPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveLevelSelectPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches levelSelectPanel from its parent; the screen field keeps the reference.
		this.screen.levelSelectPanel.remove();
	}
}
