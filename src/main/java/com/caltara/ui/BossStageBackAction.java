/*
 * Back-button callback for BossStagePanel; running it calls GameScreen.switchScene with scenes 0,
 * 11 and 12 in that order, each with -1.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

/**
 * Back button action of BossStagePanel.
 */
final class BossStageBackAction
implements Runnable {
    final BossStagePanel panel;

    BossStageBackAction(BossStagePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        GameScreen.instance.switchScene(0, -1);
        GameScreen.instance.switchScene(11, -1);
        GameScreen.instance.switchScene(12, -1);
    }
}
