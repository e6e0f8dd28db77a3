/*
 * Run after the boss returns to its start: queues action_1 then action_2 and enters phase 3.
 */
package com.caltara.game.boss;

final class RetreatAction implements Runnable {
	final WarshipBoss boss;

	RetreatAction(WarshipBoss boss) {
		this.boss = boss;
	}

	@Override
	public final void run() {
		this.boss.spine.setAnimation("action_1", "action_2");
		this.boss.phase = 3;
		this.boss.state2 = 2;
	}
}
