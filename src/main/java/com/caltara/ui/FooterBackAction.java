/*
 * Back-button handler for FooterPanel: it calls GameScreen.switchScene for scenes 0, 42 and 43, in
 * that order, each time with 25.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class FooterBackAction implements Runnable {
   final FooterPanel outerPanel;

   FooterBackAction(FooterPanel panel) {
      this.outerPanel = panel;
   }

   @Override
   public final void run() {
      GameScreen.instance.switchScene(0, 25);
      GameScreen.instance.switchScene(42, 25);
      GameScreen.instance.switchScene(43, 25);
   }
}
