package com.caltara.gameactions;

final class RemoveSettingsPanelTask implements Runnable {
	private final GameScreen screen;
	RemoveSettingsPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches settingsPanel from its parent; the screen field keeps the reference.
		this.screen.settingsPanel.remove();
	}
}
