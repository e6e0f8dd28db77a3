/*
 * Handler for InviteRewardPanel's invite-friend button; running it pushes scene 49 onto
 * GameScreen.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class InviteFriendAction implements Runnable {
   final InviteRewardPanel outerPanel;

   InviteFriendAction(InviteRewardPanel panel) {
      this.outerPanel = panel;
   }

   @Override
   public final void run() {
      GameScreen.instance.pushScene(49);
   }
}
