/*
 * Close action of ChallengeRulesDialog. It switches the game screen to scene 31, passing -1 as the
 * second argument.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class RulesCloseRunnable implements Runnable {
   final ChallengeRulesDialog owner;

   RulesCloseRunnable(ChallengeRulesDialog owner) {
      this.owner = owner;
   }

   public final void run() {
      GameScreen.instance.switchScene(31, -1);
   }
}
