package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class PanelCloseRunnable implements Runnable {
	final ItemDetailPanel panel;

	PanelCloseRunnable(final ItemDetailPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		// Always switches to scene 47 with -1, whichever panel this was built for.
		GameScreen.instance.switchScene(47, -1);
	}
}
