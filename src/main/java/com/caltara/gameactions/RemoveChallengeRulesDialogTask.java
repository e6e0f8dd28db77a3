package com.caltara.gameactions;

final class RemoveChallengeRulesDialogTask implements Runnable {
	private final GameScreen screen;
	RemoveChallengeRulesDialogTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches challengeRulesDialog from its parent; the screen field keeps the reference.
		this.screen.challengeRulesDialog.remove();
	}
}
