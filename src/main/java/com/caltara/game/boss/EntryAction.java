/*
 * Run once the entry move finishes: stores the arrival point as the movement baseline, starts
 * attacking in phase 1, and enables damage.
 */
package com.caltara.game.boss;

import com.caltara.game.plane.PlaneGroup;

final class EntryAction implements Runnable {
	final WarshipBoss boss;

	EntryAction(WarshipBoss boss) {
		this.boss = boss;
	}

	@Override
	public final void run() {
		this.boss.startX = this.boss.getX();
		this.boss.startY = this.boss.getY();
		PlaneGroup.getPlane().setFiring(true);
		this.boss.startAttack();
		this.boss.spine.setAnimation("action_0", true);
		this.boss.phase = 1;
		this.boss.inPosition = true;
	}
}
