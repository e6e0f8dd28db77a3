/*
 * Back-button action for BottomBar that calls switchScene on the game screen with ids 0, 29 and 30
 * in that order, each with -1.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class BottomBarBackRunnable implements Runnable {
    final BottomBar owner;

    BottomBarBackRunnable(BottomBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameScreen.instance.switchScene(0, -1);
        GameScreen.instance.switchScene(29, -1);
        GameScreen.instance.switchScene(30, -1);
    }
}
