package com.caltara.gameactions;

final class RemoveTicketPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveTicketPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches ticketPanel from its parent; the screen field keeps the reference.
		this.screen.ticketPanel.remove();
	}
}
