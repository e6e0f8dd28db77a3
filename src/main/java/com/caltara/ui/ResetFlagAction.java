/*
 * Runs as the final step of CloseAction's slide: it clears FreeResourcePopup.isOpen and calls
 * switchScene with 53 and -1.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class ResetFlagAction implements Runnable {
    final CloseAction closeAction;

    ResetFlagAction(CloseAction closeAction) {
        this.closeAction = closeAction;
    }

    @Override
    public final void run() {
        FreeResourcePopup.isOpen = false;
        GameScreen.instance.switchScene(53, -1);
    }
}
