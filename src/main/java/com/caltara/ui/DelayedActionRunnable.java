/*
 * Runnable that pushes scene 22 onto GameScreen.instance each time it runs.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class DelayedActionRunnable implements Runnable {
	final PlaneSelector owner;

	DelayedActionRunnable(final PlaneSelector owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		GameScreen.instance.pushScene(22);
	}
}
