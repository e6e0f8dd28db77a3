/*
 * Flips SoundPlayer's music setting and saves through GameSaver at once. SettingsDialog's music
 * box runs it.
 */
package com.caltara.ui;

import app.prefs.GameSaver;
import sound.SoundPlayer;

final class MusicToggleRunnable implements Runnable {
   final SettingsDialog owner;

   MusicToggleRunnable(SettingsDialog owner) {
      this.owner = owner;
   }

   public final void run() {
      SoundPlayer.setMusicEnabled(!SoundPlayer.musicEnabled);
      GameSaver saver = GameSaver.instance;
      GameSaver.save();
   }
}
