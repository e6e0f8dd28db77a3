/*
 * Forwards spine events to the boss's event handler and, when an animation completes, advances the
 * boss's sub-state according to that animation's name.
 */
package com.caltara.game.boss;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.plane.PlaneGroup;

final class BossAnimListener implements AnimationListener {
	final WarshipBoss boss;

	BossAnimListener(WarshipBoss boss) {
		this.boss = boss;
	}

	@Override
	public final void onStart(int trackIndex) {
	}

	@Override
	public final void onEvent(AnimationEvent event) {
		this.boss.handleEvent(event.getId());
	}

	@Override
	public final void onComplete(int trackIndex) {
		String animName;
		// A track with no current entry yields the name "null", which matches no branch, so
		// nothing changes.
		if (this.boss.spine.getCurrent(trackIndex) == null) {
			animName = "null";
		} else {
			animName = this.boss.spine.getCurrent(trackIndex).getAnimation().getName();
		}

		// The end of action_1 restarts attacking, lets the boss take damage, and re-enables player
		// control and firing.
		if (animName.equals("action_1")) {
			this.boss.startAttack();
			this.boss.inPosition = true;
			this.boss.state2 = 1;
			BulletManager.instance.playerControl.setActive(true);
			PlaneGroup.getPlane().setFiring(true);
		} else if (animName.equals("action_3")) {
			// A finished strike sets state2 to 4 with one wait frame, so the next move() steps to
			// the sequence's next animation.
			this.boss.state2 = 4;
			this.boss.waitFrames = 1;
		} else if (animName.equals("action_4")) {
			this.boss.state2 = 4;
			this.boss.waitFrames = 1;
		} else if (animName.equals("action_5")) {
			this.boss.state2 = 4;
			this.boss.waitFrames = 1;
		} else if (animName.equals("action_4")) {
			this.boss.state2 = 4;
			this.boss.waitFrames = 1;
		} else if (animName.equals("action_5")) {
			this.boss.state2 = 4;
			this.boss.waitFrames = 1;
		}
	}
}
