/*
 * Detaches challengePanel from its parent when run; the screen field keeps its reference.
 */
package com.caltara.gameactions;

final class RemoveChallengePanelTask implements Runnable {
	private final GameScreen screen;
	RemoveChallengePanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		this.screen.challengePanel.remove();
	}
}
