/*
 * Runs after each wander tween ends and hands the mini boss to its ready state.
 */
package com.caltara.game.boss;

final class MiniBossIdleAction implements Runnable {
	final MiniBossActor boss;
	MiniBossIdleAction(MiniBossActor boss){
		this.boss = boss;
	}
	@Override
	public void run() {
		// state 1: ready
		boss.state4 = 1;
	}
}
