/*
 * Locks touch input on levelMapGroup, and only at tutorial steps 5 or 13 shows that step's guide
 * and then advances the tutorial.
 */
package com.caltara.gameactions;

import com.jalnetor.game.guide.TutorialGuide;

final class MarkLevelMapGroupTask implements Runnable {
	private final GameScreen screen;
	MarkLevelMapGroupTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {

		this.screen.levelMapGroup.touchLocked = true;

		if (TutorialGuide.step == 5 || TutorialGuide.step == 13) {
			TutorialGuide.getInstance();
			TutorialGuide.show(TutorialGuide.step);
			TutorialGuide.getInstance().nextStep();
		}
	}
}
