/*
 * Run when the coin shop close button is clicked: turns off the global autoPlay flag, then calls
 * switchScene with 9 and -1, the scene id for which CoinShopPanel paints its background.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class CoinShopCloseAction implements Runnable {
    final CoinShopPanel owner;

    CoinShopCloseAction(CoinShopPanel coinShopPanel) {
        this.owner = coinShopPanel;
    }

    @Override
    public final void run() {
        if (GameScreen.autoPlay) {
            GameScreen.autoPlay = false;
        }
        GameScreen.instance.switchScene(9, -1);
    }
}
