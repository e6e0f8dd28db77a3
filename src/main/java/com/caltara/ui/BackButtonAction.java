package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

/**
 * Back button action: calls {@code switchScene} with -1 for scenes 0, 35
 * and 36.
 */
final class BackButtonAction implements Runnable {

	BackButtonAction(BackPanel panel) {
		super();
		this.panel = panel;
	}

	final BackPanel panel;

	@Override
	public final void run() {
		// -1 is passed for each of scenes 0, 35 and 36, in this order.
		GameScreen.instance.switchScene(0, -1);
		GameScreen.instance.switchScene(35, -1);
		GameScreen.instance.switchScene(36, -1);
	}
}
