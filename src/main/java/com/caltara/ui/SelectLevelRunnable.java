/*
 * Scroll-button action: makes the same three switchScene calls as the back action, except that the
 * first passes 3 instead of −1.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class SelectLevelRunnable implements Runnable {
    final BattleBar bar;

    SelectLevelRunnable(BattleBar bar) {
        this.bar = bar;
    }

    @Override
    public final void run() {
        GameScreen.instance.switchScene(0, 3);
        GameScreen.instance.switchScene(15, -1);
        GameScreen.instance.switchScene(16, -1);
    }
}
