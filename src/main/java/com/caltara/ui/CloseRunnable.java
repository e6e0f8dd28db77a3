package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

/** Close action of the level info panel. */
final class CloseRunnable implements Runnable {

    final LevelInfoPanel panel;

    CloseRunnable(LevelInfoPanel p) {
        this.panel = p;
    }

    @Override
    public final void run() {
        GameScreen.instance.switchScene(24, -1);
    }
}
