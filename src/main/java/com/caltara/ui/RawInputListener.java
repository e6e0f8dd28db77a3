/*
 * Text-input callback that passes the entered text unchanged to MessagePanel.setInputText for the
 * outer listener's panel. Cancelling does nothing.
 */
package com.caltara.ui;

import com.badlogic.gdx.Input.TextInputListener;

final class RawInputListener implements TextInputListener {
   final MessagePanelInputListener owner;

   RawInputListener(MessagePanelInputListener owner) {
      this.owner = owner;
   }

   public final void canceled() {
   }

   public final void input(String text) {
      MessagePanel.setInputText(this.owner.owner, text);
   }
}
