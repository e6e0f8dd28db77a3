/*
 * Runnable that calls GameScreen.instance.switchScene three times in order, with ids 0, 34 and 41,
 * each with -1 as the second argument.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class ResetTasksRunnable implements Runnable {

    final BackButtonBar owner;

    ResetTasksRunnable(BackButtonBar bar) {
        this.owner = bar;
    }

    @Override
    public final void run() {
        GameScreen.instance.switchScene(0, -1);
        GameScreen.instance.switchScene(34, -1);
        GameScreen.instance.switchScene(41, -1);
    }

}
