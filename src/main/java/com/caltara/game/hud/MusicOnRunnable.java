/*
 * Music-on action: turns on both music and sound in SoundPlayer, then updates which pause-menu
 * toggle button is visible.
 */
package com.caltara.game.hud;

import sound.SoundPlayer;

final class MusicOnRunnable implements Runnable {
	final PauseMenu menu;

	MusicOnRunnable(PauseMenu menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		SoundPlayer.setMusicEnabled(true);
		SoundPlayer.setSoundEnabled(true);
		menu.updateMusicButtons();
	}
}
