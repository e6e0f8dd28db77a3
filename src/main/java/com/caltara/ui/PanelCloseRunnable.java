package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class PanelCloseRunnable implements Runnable {
	final ItemDetailPanel panel;

	PanelCloseRunnable(final ItemDetailPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		// The panel serves scene 23 (equipment drops) and scene 47; it closes the scene it is.
		GameScreen.instance.switchScene(panel == GameScreen.instance.hintPanel ? 23 : 47, -1);
	}
}
