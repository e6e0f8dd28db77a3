package com.caltara.gameactions;

final class RemoveInviteRewardPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveInviteRewardPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches inviteRewardPanel from its parent; the screen field keeps the reference.
		this.screen.inviteRewardPanel.remove();
	}
}
