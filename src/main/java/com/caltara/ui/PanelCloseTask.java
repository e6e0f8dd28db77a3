/*
 * Runs when the level select panel's back button fires. On tutorial steps 7, 15 and 27 it first
 * unlocks touches on the level map group, then switches to scenes 0, 14 and 13 in that order.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.guide.TutorialGuide;

final class PanelCloseTask implements Runnable {

    final LevelSelectPanel owner;

    PanelCloseTask(LevelSelectPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (TutorialGuide.step == 7 || TutorialGuide.step == 15 || TutorialGuide.step == 27) {
            GameScreen.instance.levelMapGroup.touchLocked = false;
        }
        GameScreen.instance.switchScene(0, -1);
        GameScreen.instance.switchScene(14, -1);
        GameScreen.instance.switchScene(13, -1);
    }
}
