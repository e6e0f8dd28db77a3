/*
 * Handles clicks on RewardPanel's full-screen overlay. Every click logs the state, but only in
 * state 4 does it run the panel's callback and then remove the panel.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** 覆盖层点击监听器，状态4时点击关闭面板并执行回调 */
final class OverlayClickListener extends ClickListener {
   final RewardPanel panel;

   OverlayClickListener(RewardPanel panel) {
      this.panel = panel;
   }

   public final void clicked(InputEvent event, float x, float y) {
      System.out.println(this.panel.state + "    step");
      if (this.panel.state == 4) {
         // The callback must have been set through setCallback before the panel reaches state 4.
         this.panel.callback.execute();
         this.panel.remove();
      }
   }
}
