package com.caltara.gameactions;

final class RemoveBannerPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveBannerPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches bannerPanel from its parent; the screen field keeps the reference.
		this.screen.bannerPanel.remove();
	}
}
