package com.caltara.gameactions;

final class RemoveTreasureShopTask implements Runnable {
	private final GameScreen screen;
	RemoveTreasureShopTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches treasureShop from its parent; the screen field keeps the reference.
		this.screen.treasureShop.remove();
	}
}
