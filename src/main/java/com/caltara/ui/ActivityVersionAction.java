package com.caltara.ui;

import com.jalnetor.game.bean.GameData;
import com.caltara.gameactions.GameScreen;

/**
 * Feedback button action: marks the current activity version as seen,
 * which hides the 红点, and opens scene 37.
 */
final class ActivityVersionAction implements Runnable {

	ActivityVersionAction(GiftCodePanel panel) {
		super();
		this.panel = panel;
	}

	final GiftCodePanel panel;

	@Override
	public final void run() {
		// Marked as seen before scene 37 is pushed, so the red dot is gone the next time the panel
		// draws.
		GameData.activityVer = GameData.serviceActivityVer;
		GameScreen.instance.pushScene(37);
	}
}
