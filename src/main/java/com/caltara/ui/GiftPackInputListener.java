/*
 * Click listener on the gift pack input box; on click it only prints a fixed string to standard
 * output and leaves the panel unchanged.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.widget.SoundClickListener;

final class GiftPackInputListener extends SoundClickListener {
    final GiftPackPanel owner;

    GiftPackInputListener(GiftPackPanel giftPackPanel) {
        this.owner = giftPackPanel;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        System.out.println("\u8f93\u5165\u4fe1\u606f");
    }
}
