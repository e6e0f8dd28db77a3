/*
 * Flips SoundPlayer's sound-effect setting and saves through GameSaver at once. SettingsDialog's
 * sound box runs it.
 */
package com.caltara.ui;

import app.prefs.GameSaver;
import sound.SoundPlayer;

final class SoundToggleRunnable implements Runnable {
   final SettingsDialog owner;

   SoundToggleRunnable(SettingsDialog owner) {
      this.owner = owner;
   }

   public final void run() {
      SoundPlayer.setSoundEnabled(!SoundPlayer.soundEnabled);
      GameSaver saver = GameSaver.instance;
      GameSaver.save();
   }
}
