/*
 * Run action that enters the state after the one captured at construction; for example, step 0
 * enters state 1.
 */
package com.caltara.logo;

final class StateAdvanceTask implements Runnable {
	private final LogoScreen screen;
	private final int step;
	
	StateAdvanceTask(LogoScreen screen, int step) {
		this.screen=screen;
		this.step = step;
	}

	@Override
	public final void run() {
		screen.enterState(this.step + 1);
	}
}
