package com.caltara.gameactions;

final class RemoveSettingsDialogTask implements Runnable {
	private final GameScreen screen;
	RemoveSettingsDialogTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Detaches settingsDialog from its parent; the screen field keeps the reference.
		this.screen.settingsDialog.remove();
	}
}
