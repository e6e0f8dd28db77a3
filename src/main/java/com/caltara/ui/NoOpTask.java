/*
 * Gives a CoinShopItem a click action with no effect; the stored owner is never read.
 */
package com.caltara.ui;

/**
 * Action that does nothing.
 */
final class NoOpTask implements Runnable {
    final CoinShopItem owner;

    NoOpTask(CoinShopItem owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {}
}
