package com.caltara.gameactions;

final class RemoveCardPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveCardPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches cardPanel from its parent; the screen field keeps the reference.
		this.screen.cardPanel.remove();
	}
}
