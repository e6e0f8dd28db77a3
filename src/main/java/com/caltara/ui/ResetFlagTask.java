/*
 * Clears TutorialGuide.hidden and then switches to scene 52, whatever SupplementDialog's type is.
 */
package com.caltara.ui;

import com.jalnetor.game.guide.TutorialGuide;
import com.caltara.gameactions.GameScreen;

final class ResetFlagTask implements Runnable {
	final SupplementDialog owner;

	ResetFlagTask(SupplementDialog owner) {
		this.owner = owner;
	}

	@Override
    public final void run() {
        TutorialGuide.hidden = false;
        GameScreen.instance.switchScene(52, -1);
    }
}
