/*
 * Back-button action: calls GameScreen.instance.switchScene three times in a fixed order, passing
 * 0, 15 and 16, each with second argument −1.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class ResetRunnable implements Runnable {
    final BattleBar bar;

    ResetRunnable(BattleBar bar) {
        this.bar = bar;
    }

    @Override
    public final void run() {
        GameScreen.instance.switchScene(0, -1);
        GameScreen.instance.switchScene(15, -1);
        GameScreen.instance.switchScene(16, -1);
    }
}
