/*
 * Detaches flightPanel from its parent when run; the screen field still holds it.
 */
package com.caltara.gameactions;

final class RemoveFlightPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveFlightPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		this.screen.flightPanel.remove();
	}
}
