/*
 * Runs after the chest's drop action ends: sets the current chest animation with action_1 and
 * action_2, whose action_1 completion ChestAnimListener watches, and plays the box-open sound.
 */
package com.caltara.game.hud;

import sound.SoundIds;
import sound.SoundPlayer;

/** 宝箱移动结束后的回调：切换宝箱动画并播放开箱音效 */
final class ChestOpenRunnable implements Runnable {
   final RewardPanel panel;

   ChestOpenRunnable(RewardPanel panel) {
      this.panel = panel;
   }

   public final void run() {
      this.panel.currentAnim.setAnimation("action_1", "action_2");
      SoundPlayer.play(SoundIds.sound_ui_open_box);
   }
}
