/*
 * Runnable made with an InviteCodeDialog that, when run, switches the game screen to scene 50 with
 * -1.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class ReturnToMenuRunnable implements Runnable {
    final InviteCodeDialog owner;

    ReturnToMenuRunnable(InviteCodeDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameScreen.instance.switchScene(50, -1);
    }
}
