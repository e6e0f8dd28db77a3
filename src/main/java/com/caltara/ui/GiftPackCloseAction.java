/*
 * Run by the gift pack close button: calls switchScene with 46 and -1, the scene id for which
 * GiftPackPanel paints its background.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class GiftPackCloseAction implements Runnable {
    final GiftPackPanel owner;

    GiftPackCloseAction(GiftPackPanel giftPackPanel) {
        this.owner = giftPackPanel;
    }

    @Override
    public final void run() {
        GameScreen.instance.switchScene(46, -1);
    }
}
