/*
 * Click handler holding a WinMenu; a click only logs a message, and only while the menu's
 * hasReward flag is set.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** 奖励图标点击监听器 */
final class RewardIconClickListener extends ClickListener {
   final WinMenu menu;

   RewardIconClickListener(WinMenu menu) {
      this.menu = menu;
   }

   public final void clicked(InputEvent event, float x, float y) {
      if (this.menu.hasReward) {
         System.out.println("点击了图标奖励");
      }
   }
}
