package com.caltara.gameactions;

import com.jalnetor.game.guide.TutorialGuide;

final class MarkCardPanelTask implements Runnable {
	private final GameScreen screen;
	MarkCardPanelTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {

		this.screen.cardPanel.touchLocked = true;

		// Marks the card panel first. Only at tutorial steps 5 and 13 does it then show that step
		// and advance.
		if (TutorialGuide.step == 5 || TutorialGuide.step == 13) {
			TutorialGuide.getInstance();
			TutorialGuide.show(TutorialGuide.step);
			TutorialGuide.getInstance().nextStep();
		}
	}
}
