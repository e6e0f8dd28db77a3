/*
 * Run by the message panel close button: calls switchScene with 37 and -1, the scene id for which
 * MessagePanel paints its background.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class MessagePanelCloseAction implements Runnable {
    final MessagePanel owner;

    MessagePanelCloseAction(MessagePanel messagePanel) {
        this.owner = messagePanel;
    }

    @Override
    public final void run() {
        GameScreen.instance.switchScene(37, -1);
    }
}
