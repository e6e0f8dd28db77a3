/*
 * Close action for StaminaPurchasePanel that switches the game screen to scene 8, with -1 as the
 * second argument.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class CloseStaminaPanelRunnable implements Runnable {
    final StaminaPurchasePanel owner;

    CloseStaminaPanelRunnable(StaminaPurchasePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameScreen.instance.switchScene(8, -1);
    }
}
