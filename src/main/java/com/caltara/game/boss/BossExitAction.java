package com.caltara.game.boss;

final class BossExitAction implements Runnable {
	final BossActor boss;
	BossExitAction(BossActor boss){
		this.boss = boss;
	}
	@Override
	public void run() {
		// When action_1 ends, the listener restores damage and player control.
		boss.spine.setAnimation("action_1", "action_2");
		// phase 3: end, state 2: choose next move
		boss.phase = 3;
		boss.state3 = 2;
	}
}
