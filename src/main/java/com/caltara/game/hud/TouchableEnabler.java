/*
 * Runnable that makes a ResultPanel accept touch input again and then refreshes the recommended
 * plane.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.Touchable;

final class TouchableEnabler implements Runnable {
	final ResultPanel panel;

	TouchableEnabler(final ResultPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		// Logs the change to standard output each time it runs.
		System.out.println("Touchable.enabled");

		this.panel.setTouchable(Touchable.enabled);

		ResultPanel.updateRecommendedPlane();
	}
}
