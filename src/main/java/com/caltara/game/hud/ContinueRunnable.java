/*
 * Continue action: swaps the pause menu's children for the countdown animation, as showAnimation()
 * does, but leaves the background layer's touchability unchanged.
 */
package com.caltara.game.hud;

final class ContinueRunnable implements Runnable {
	final PauseMenu menu;

	ContinueRunnable(PauseMenu menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		menu.playing = true;
		menu.clearChildren();
		menu.animation.setAnimation("action_0", false);
		menu.addActor(menu.animation);
	}
}
