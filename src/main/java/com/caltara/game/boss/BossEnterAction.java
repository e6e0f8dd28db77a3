/*
 * Runs when the entry slide finishes. It saves the arrival point as the return spot, starts
 * attacks and firing, and enters phase 1 so the boss takes damage.
 */
package com.caltara.game.boss;

import com.caltara.game.plane.PlaneGroup;

final class BossEnterAction implements Runnable {
	final BossActor boss;
	BossEnterAction(BossActor boss){
		this.boss = boss;
	}
	@Override
	public void run() {
			boss.startX = boss.getX();
			boss.startY = boss.getY();
			PlaneGroup.getPlane().setFiring(true);
			boss.startAttack();
			boss.spine.setAnimation("action_0", true);
			// phase 1: intro
			boss.phase = 1;
			boss.active = true;
	}
}
