/*
 * Click action for the about panel's close button: it asks the game screen to switch to scene 20,
 * passing -1.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class AboutCloseTask implements Runnable {
    final AboutPanel owner;

    AboutCloseTask(final AboutPanel aboutPanel) {
        this.owner = aboutPanel;
    }

    @Override
    public void run() {
        GameScreen.instance.switchScene(20, -1);
    }
}
