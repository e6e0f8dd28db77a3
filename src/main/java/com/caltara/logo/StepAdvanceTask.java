/*
 * Run action that enters state step + 1; state 1's fade uses it to reach state 2.
 */
package com.caltara.logo;

final class StepAdvanceTask implements Runnable {
	private final LogoScreen screen;
	private final int step;

	StepAdvanceTask(LogoScreen screen,int step) {
		this.screen=screen;
		this.step = step;
	}

	@Override
	public final void run() {
		screen.enterState(this.step + 1);
	}
}
