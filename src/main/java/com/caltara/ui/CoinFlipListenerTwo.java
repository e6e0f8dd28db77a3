/*
 * Handles a click on the right coin image that is attached while selectedIndex is 0. It swaps to
 * the left front and right back images, sets selectedIndex to 1 and rebuilds the coin list.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.widget.SoundClickListener;

final class CoinFlipListenerTwo extends SoundClickListener {
    final CoinShopPanel owner;

    CoinFlipListenerTwo(CoinShopPanel coinShopPanel) {
        this.owner = coinShopPanel;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        if (owner.selectedIndex == 0) {
            owner.leftCoinBack.remove();
            owner.rightCoinFront.remove();
            owner.addActor(owner.leftCoinFront);
            owner.addActor(owner.rightCoinBack);
            owner.selectedIndex = 1;
            owner.refreshCoinList();
        }
    }
}
