package com.caltara.game.hud;

final class ScreenRunnable implements Runnable {
	final ResultPanel screen;

	ScreenRunnable(ResultPanel screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// Forwards to the static leave with the panel captured at construction.
		ResultPanel.leave(screen);
	}
}
