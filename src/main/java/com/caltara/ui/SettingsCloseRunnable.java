/*
 * Close action of SettingsDialog. It switches the game screen to scene 5, passing -1.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class SettingsCloseRunnable implements Runnable {
   final SettingsDialog owner;

   SettingsCloseRunnable(SettingsDialog owner) {
      this.owner = owner;
   }

   public final void run() {
      GameScreen.instance.switchScene(5, -1);
   }
}
