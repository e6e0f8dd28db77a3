package com.caltara.gameactions;

final class RemoveAchievementPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveAchievementPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches achievementPanel from its parent; the screen field still references it.
		this.screen.achievementPanel.remove();
	}
}
