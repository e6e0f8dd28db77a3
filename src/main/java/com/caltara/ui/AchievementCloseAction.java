/*
 * Runnable attached to AchievementPanel's close button; running it calls GameScreen.switchScene
 * with scene 48 and -1.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class AchievementCloseAction implements Runnable {
   final AchievementPanel outerPanel;

   AchievementCloseAction(AchievementPanel panel) {
      this.outerPanel = panel;
   }

   @Override
   public final void run() {
      GameScreen.instance.switchScene(48, -1);
   }
}
