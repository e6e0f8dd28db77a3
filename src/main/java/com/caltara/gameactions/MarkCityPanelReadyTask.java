package com.caltara.gameactions;

final class MarkCityPanelReadyTask implements Runnable {
	private final GameScreen screen;
	MarkCityPanelReadyTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Only raises cityPanel.ready; nothing here lowers it again.
		this.screen.cityPanel.ready = true;
	}
}
