/*
 * Detaches vipPanel from its parent when run; the screen field still holds it.
 */
package com.caltara.gameactions;

final class RemoveVipPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveVipPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		this.screen.vipPanel.remove();
	}
}
