/*
 * Advances the tutorial by one step only when it is at step 17; at any other step running this
 * task does nothing.
 */
package com.caltara.gameactions;

import com.jalnetor.game.guide.TutorialGuide;

final class ShowStep17Task implements Runnable {
	private final GameScreen screen;
	ShowStep17Task(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		if (TutorialGuide.step == 17) {

			TutorialGuide.getInstance().nextStep();
		}
	}
}
