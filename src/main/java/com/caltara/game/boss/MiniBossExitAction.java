/*
 * Runs when the retreat to the start point ends. It plays action_1, enters phase 3 and resets the
 * attack controller.
 */
package com.caltara.game.boss;

final class MiniBossExitAction implements Runnable {
	final MiniBossActor boss;
	MiniBossExitAction(MiniBossActor boss){
		this.boss = boss;
	}
	@Override
	public void run() {
		boss.spine.setAnimation("action_1", "action_2");
		// phase 3: end, state 2: choose next move
		boss.phase = 3;
		boss.state4 = 2;
		boss.attackController.reset();
	}
}
