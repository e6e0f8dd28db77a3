package com.caltara.gameactions;

final class RemoveStoryPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveStoryPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches storyPanel from its parent; the screen field keeps the reference.
		this.screen.storyPanel.remove();
	}
}
