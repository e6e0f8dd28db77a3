/*
 * Runnable tied to an AchievementItem. It sets the achievement list panel's flag only when that
 * item's delayIndex equals 5, and otherwise does nothing.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class FlagSetRunnable implements Runnable {
   final AchievementItem owner;

   FlagSetRunnable(AchievementItem owner) {
      this.owner = owner;
   }

   public final void run() {
      if(this.owner.delayIndex == 5) {
         GameScreen.instance.achievementListPanel.flag = true;
      }

   }
}
