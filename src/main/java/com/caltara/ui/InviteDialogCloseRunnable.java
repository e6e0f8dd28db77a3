/*
 * Close action of InviteDialog. It switches the game screen to scene 49, passing -1 as the second
 * argument.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class InviteDialogCloseRunnable implements Runnable {
   final InviteDialog owner;

   InviteDialogCloseRunnable(InviteDialog owner) {
      this.owner = owner;
   }

   public final void run() {
      GameScreen.instance.switchScene(49, -1);
   }
}
