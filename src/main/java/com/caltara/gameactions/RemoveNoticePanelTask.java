/*
 * Detaches the screen's noticePanel, then pushes scenes onto the same screen captured at
 * construction.
 */
package com.caltara.gameactions;

final class RemoveNoticePanelTask implements Runnable {
	private final GameScreen screen;
	RemoveNoticePanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Always pushes scenes 0, 4 and 3, in that order.
		this.screen.noticePanel.remove();
		this.screen.pushScene(0);
		this.screen.pushScene(4);
		this.screen.pushScene(3);
	}
}
