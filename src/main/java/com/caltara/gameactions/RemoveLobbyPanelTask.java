package com.caltara.gameactions;

final class RemoveLobbyPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveLobbyPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches lobbyPanel from its parent; the screen field keeps the reference.
		this.screen.lobbyPanel.remove();
	}
}
