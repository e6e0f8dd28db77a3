/*
 * Removes homeTopBar and then pushes a fixed sequence of three scenes chosen by the code given at
 * construction. Every listed code includes scene 0 in its sequence, but where scene 0 falls
 * differs between codes.
 */
package com.caltara.gameactions;

final class StepActionTask implements Runnable {
	private final GameScreen screen;
	/**
	 * Fixed at construction, so every run of the same task repeats the same sequence.
	 */
	private final int code;
	StepActionTask(GameScreen screen,int code) {
		this.screen= screen;
		this.code=code;
	}

	@Override
	public void run() {
		// homeTopBar is removed for every code, and codes not listed below push nothing.
		this.screen.homeTopBar.remove();
		// There are two orders. Codes 6, 11, -1, 15 and 3 push scene 0 first. Codes 32, 25, 42,
		// 35, 13, 34, 27 and 29 push their own scene before 0; for example, code 34 pushes 34, 0,
		// 41.
		switch (this.code) {
		case 6:
			this.screen.pushScene(0);
			this.screen.pushScene(6);
			this.screen.pushScene(7);
			break;
		case 11:
			this.screen.pushScene(0);
			this.screen.pushScene(11);
			this.screen.pushScene(12);
			
			break;
		case -1:
			// Code -1 pushes 4 before 3, the reverse of code 3, which pushes 3 then 4.
			this.screen.pushScene(0);
			this.screen.pushScene(4);
			this.screen.pushScene(3);
			break;
		case 15:
			this.screen.pushScene(0);
			this.screen.pushScene(15);
			this.screen.pushScene(16);
			break;
		case 32:
			
			this.screen.pushScene(32);

		
			this.screen.pushScene(0);
			this.screen.pushScene(33);
			break;
		case 25:
			this.screen.pushScene(25);
			this.screen.pushScene(0);
			this.screen.pushScene(26);
			break;
		case 3:
			this.screen.pushScene(0);
			this.screen.pushScene(3);
			this.screen.pushScene(4);
			break;
		case 42:
			this.screen.pushScene(42);

			this.screen.pushScene(0);
			this.screen.pushScene(43);
			break;
		case 35:
			this.screen.pushScene(35);
			this.screen.pushScene(0);
			this.screen.pushScene(36);
			break;
		case 13:
			this.screen.pushScene(13);

			this.screen.pushScene(0);
			this.screen.pushScene(14);
			break;
		case 34:
			this.screen.pushScene(34);
			this.screen.pushScene(0);
			this.screen.pushScene(41);
			break;
		case 27:
			this.screen.pushScene(27);
			this.screen.pushScene(0);
			this.screen.pushScene(28);
			break;
		case 29:

			this.screen.pushScene(29);

			this.screen.pushScene(0);
			this.screen.pushScene(30);
			break;

		}
	}
}
