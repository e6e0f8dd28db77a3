/*
 * Runs after each wander tween ends and puts the boss in its ready state.
 */
package com.caltara.game.boss;

final class BossIdleAction implements Runnable {
	final BossActor boss;
	BossIdleAction(BossActor boss){
		this.boss = boss;
	}
	@Override
	public void run() {
		// state 1: ready
		boss.state3 = 1;
	}
}
