/*
 * Click listener on the right back image, which is attached while selectedIndex is 1; its empty
 * clicked override leaves the selection unchanged.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.widget.SoundClickListener;

final class CoinNoopListenerTwo extends SoundClickListener {
    final CoinShopPanel owner;

    CoinNoopListenerTwo(CoinShopPanel coinShopPanel) {
        this.owner = coinShopPanel;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
    }
}
