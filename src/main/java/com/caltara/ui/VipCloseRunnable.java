/*
 * Close action for the VIP panel. It clears the panel's animating flag; when GAME_state is 2 it
 * detaches the panel and removes the first 39 from sceneStack, and otherwise it leaves scene 39
 * through switchScene(39, -1).
 */
package com.caltara.ui;

import com.jalnetor.main.JalneTorGame;
import com.caltara.gameactions.GameScreen;

final class VipCloseRunnable implements Runnable {
    final VipPanel panel;

    VipCloseRunnable(VipPanel panel) {
        this.panel = panel;
    }

    public void run() {
        panel.animating = false;
        if (JalneTorGame.GAME_state == 2) {
            panel.remove();
            for (int i = 0; i < GameScreen.instance.sceneStack.size; i++) {
                if (GameScreen.instance.sceneStack.get(i) != 39) continue;
                GameScreen.instance.sceneStack.removeIndex(i); break;
            }
        } else {
            GameScreen.instance.switchScene(39, -1);
        }
    }
}
