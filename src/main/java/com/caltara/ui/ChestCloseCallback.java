/*
 * Callback that keeps a reference to its TreasureShop; its execute does nothing.
 */
package com.caltara.ui;

import com.caltara.game.hud.Callback;

final class ChestCloseCallback implements Callback {

    final TreasureShop owner;

    ChestCloseCallback(TreasureShop shop) {
        this.owner = shop;
    }

    @Override
    public final void execute() {
    }
}
