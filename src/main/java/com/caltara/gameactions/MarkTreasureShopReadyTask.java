package com.caltara.gameactions;

final class MarkTreasureShopReadyTask implements Runnable {
	private final GameScreen screen;
	MarkTreasureShopReadyTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Only raises treasureShop.ready; nothing here lowers it again.
		this.screen.treasureShop.ready = true;
	}
}
