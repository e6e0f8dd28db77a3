/*
 * Handler for InviteRewardPanel's invite-code button; running it pushes scene 50 onto GameScreen.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class InviteCodeAction implements Runnable {
   final InviteRewardPanel outerPanel;

   InviteCodeAction(InviteRewardPanel panel) {
      this.outerPanel = panel;
   }

   @Override
   public final void run() {
      GameScreen.instance.pushScene(50);
   }
}
