package com.caltara.gameactions;

final class RemoveEquipPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveEquipPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches equipPanel from its parent; the screen field keeps the reference.
		this.screen.equipPanel.remove();
	}
}
