/*
 * Watches WinMenu's title animation. When action_0, action_2, action_4 or action_6 completes, it
 * sets active and adds the next button to the menu. Other names, including "null" for an empty
 * track, change nothing.
 */
package com.caltara.game.hud;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;

/** 结算标题动画监听器 */
final class ResultAnimListener implements AnimationListener {
   final WinMenu menu;

   ResultAnimListener(WinMenu menu) {
      this.menu = menu;
   }

   @Override
   public final void onComplete(int trackIndex) {
      String name = this.menu.titleAnim.getCurrent(trackIndex) == null
         ? "null"
         : this.menu.titleAnim.getCurrent(trackIndex).getAnimation().getName();
      if (name.equals("action_0")) {
         this.menu.active = true;
         this.menu.addActor(this.menu.nextButton);
      } else if (name.equals("action_6")) {
         this.menu.active = true;
         // Only the action_6 path depends on hasReward, showing the chest image before the button
         // is added.
         if (this.menu.hasReward) {
            this.menu.chestImage.setVisible(true);
         }

         this.menu.addActor(this.menu.nextButton);
      } else if (name.equals("action_2")) {
         this.menu.active = true;
         this.menu.addActor(this.menu.nextButton);
      } else if (name.equals("action_4")) {
         this.menu.active = true;
         this.menu.addActor(this.menu.nextButton);
      }
   }

   @Override
   public final void onStart(int trackIndex) {
   }

   @Override
   public final void onEvent(AnimationEvent event) {
   }
}
