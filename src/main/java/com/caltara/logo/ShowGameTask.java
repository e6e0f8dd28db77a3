/*
 * Runs after state 2's delay: it marks the logo in ResourceLoader and then starts loading with
 * arguments -1, -1.
 */
package com.caltara.logo;

import app.loading.ResourceLoader;

final class ShowGameTask implements Runnable {
	private final LogoScreen screen;

	ShowGameTask(LogoScreen screen) {
		this.screen=screen;
	}

	@Override
	public final void run() {
		ResourceLoader.instance.markLogo();

		ResourceLoader.instance.startLoad(-1, -1);
	}
}
