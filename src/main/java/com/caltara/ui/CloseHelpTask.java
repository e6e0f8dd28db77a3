package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

/**
 * Auxiliary class for the help panel close listener.
 */
final class CloseHelpTask implements Runnable {
    final HelpPanel owner;

    CloseHelpTask(HelpPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Switches to scene 19, the scene in which HelpPanel draws its backdrop.
        GameScreen.instance.switchScene(19, -1);
    }
}
