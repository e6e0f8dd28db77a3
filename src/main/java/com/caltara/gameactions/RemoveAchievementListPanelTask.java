package com.caltara.gameactions;

final class RemoveAchievementListPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveAchievementListPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches achievementListPanel from its parent; the screen field keeps the reference.
		this.screen.achievementListPanel.remove();
	}
}
