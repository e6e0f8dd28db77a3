/*
 * Queued at the start of each icon's fly-in sequence, so the get-item sound plays once per icon,
 * right after that icon's delay.
 */
package com.caltara.game.hud;

import sound.SoundIds;
import sound.SoundPlayer;

/** 每个图标飞入时播放"获得物品"音效 */
final class GetItemSoundRunnable implements Runnable {
   final ChestAnimListener listener;

   GetItemSoundRunnable(ChestAnimListener listener) {
      this.listener = listener;
   }

   public final void run() {
      SoundPlayer.play(SoundIds.sound_ui_get_new_item);
   }
}
