/*
 * Watches WinMenu's bonus animation and calls finishRewardPhase on the menu when action_1
 * completes on the track. Start and event notifications take no action.
 */
package com.caltara.game.hud;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;

/** 结算第二段动画监听器，action_1 完成时通知 WinMenu */
final class ResultSecondAnimListener implements AnimationListener {
   final WinMenu menu;

   ResultSecondAnimListener(WinMenu menu) {
      this.menu = menu;
   }

   @Override
   public final void onComplete(int trackIndex) {
      String name = this.menu.bonusAnim.getCurrent(trackIndex) == null
         ? "null"
         : this.menu.bonusAnim.getCurrent(trackIndex).getAnimation().getName();
      // Only completion of action_1 reaches finishRewardPhase. Other names, including "null",
      // are ignored.
      if (name.equals("action_1")) {
         this.menu.finishRewardPhase();
      }
   }

   @Override
   public final void onStart(int trackIndex) {
   }

   @Override
   public final void onEvent(AnimationEvent event) {
   }
}
