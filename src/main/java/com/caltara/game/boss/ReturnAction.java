package com.caltara.game.boss;

/**
 * Sets phase 3 and state 2 in the same call that queues action_1 then action_2.
 */
final class ReturnAction implements Runnable {
	final Boss3 boss;

	ReturnAction(Boss3 boss) {
		this.boss = boss;
	}

	@Override
	public final void run() {
		this.boss.spine.setAnimation("action_1", "action_2");
		this.boss.phase = 3;
		this.boss.state = 2;
	}
}
