/*
 * Handles a click on the left coin image that is attached while selectedIndex is 1. It swaps both
 * coin pairs so the left back and right front images show, sets selectedIndex to 0 and rebuilds
 * the coin list.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.widget.SoundClickListener;

final class CoinFlipListenerOne extends SoundClickListener {
    final CoinShopPanel owner;

    CoinFlipListenerOne(CoinShopPanel coinShopPanel) {
        this.owner = coinShopPanel;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        if (owner.selectedIndex == 1) {
            owner.leftCoinFront.remove();
            owner.rightCoinBack.remove();
            owner.addActor(owner.leftCoinBack);
            owner.addActor(owner.rightCoinFront);
            owner.selectedIndex = 0;
            owner.refreshCoinList();
        }
    }
}
