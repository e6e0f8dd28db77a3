/*
 * Edit-input callback that trims leading and trailing whitespace from the entered text. It then
 * passes the text to MessagePanel.setInputText for the outer listener's panel. Cancelling does
 * nothing.
 */
package com.caltara.ui;

import com.jalnetor.main.IStatisticsService.EditInputListener;

final class TrimmedInputListener implements EditInputListener {
   final MessagePanelInputListener owner;

   TrimmedInputListener(MessagePanelInputListener owner) {
      this.owner = owner;
   }

   public final void canceled() {
   }

   public final void input(String text) {
      MessagePanel.setInputText(this.owner.owner, text.trim());
   }
}
