/*
 * Help-button handler for FooterPanel; running it pushes scene 48 onto GameScreen's scene stack.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class FooterHelpAction implements Runnable {
   final FooterPanel outerPanel;

   FooterHelpAction(FooterPanel panel) {
      this.outerPanel = panel;
   }

   @Override
   public final void run() {
      GameScreen.instance.pushScene(48);
   }
}
