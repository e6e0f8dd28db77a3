/*
 * Run action of the menu's jiku button; it switches scenes 0, 1 and 2 to 3, in that order.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

/**
 * Jiku button action: switches scenes 0, 1 and 2 to 3.
 */
final class JikuClickListener implements Runnable {

	final MenuPanel panel;

	JikuClickListener(MenuPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void run() {
		GameScreen.instance.switchScene(0, 3);
		GameScreen.instance.switchScene(1, 3);
		GameScreen.instance.switchScene(2, 3);
	}
}
