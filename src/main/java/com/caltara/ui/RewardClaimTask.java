/*
 * Runs when a hero row's claim button fires. It marks that row as selected on the invite reward
 * panel and, when online, reports the claim with the game id and the row's id parsed as an
 * integer.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.gameactions.GameScreen;

final class RewardClaimTask implements Runnable {
   final HeroTeamRow row;

   RewardClaimTask(HeroTeamRow row) {
      this.row = row;
   }

   @Override
   public final void run() {
      GameScreen.instance.inviteRewardPanel.setSelectedHero(this.row.self);
      if(JalneTorGame.isNetwork) {
         JalneTorGame.statisticsService.onGetJiang((int)GameData.id, Integer.parseInt(this.row.data.id));
      }

   }
}
