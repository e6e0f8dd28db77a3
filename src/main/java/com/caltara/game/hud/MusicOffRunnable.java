/*
 * Music-off action: turns off both music and sound in SoundPlayer, then updates which pause-menu
 * toggle button is visible.
 */
package com.caltara.game.hud;

import sound.SoundPlayer;

final class MusicOffRunnable implements Runnable {
	final PauseMenu menu;

	MusicOffRunnable(PauseMenu menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		SoundPlayer.setMusicEnabled(false);
		SoundPlayer.setSoundEnabled(false);
		menu.updateMusicButtons();
	}
}
