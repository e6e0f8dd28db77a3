/*
 * Runs the back button's action: GameScreen.switchScene with -1 for 0, 25 and 26, in that order;
 * owner is not used.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class NavigateRunnable
		implements Runnable {

	final AnimatedBackdrop owner;

	NavigateRunnable(AnimatedBackdrop instance) {
		owner = instance;
	}

	@Override
	public final void run() {
		GameScreen.instance.switchScene(0, -1);
		GameScreen.instance.switchScene(25, -1);
		GameScreen.instance.switchScene(26, -1);
	}
}
