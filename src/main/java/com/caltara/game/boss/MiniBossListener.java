/*
 * Connects the mini boss's animation to its behaviour: every event key selects an attack, and each
 * finished animation picks the next state.
 */
package com.caltara.game.boss;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.plane.PlaneGroup;

final class MiniBossListener implements AnimationListener {
	final MiniBossActor boss;
	MiniBossListener(MiniBossActor boss){
		this.boss = boss;
	}
	@Override
	public void onStart(int index) {}
	@Override
	public void onEvent(AnimationEvent event) {
		int id = event.getId();
		boss.attackController.select(id);
	}
	@Override
	public void onComplete(int trackIndex) {
		String animName;
		// The "null" placeholder avoids failing when the track is empty.
		if (boss.spine.getCurrent(trackIndex) == null) {
			animName = "null";
		} else {
			animName = boss.spine.getCurrent(trackIndex).getAnimation().getName();
		}
		// state 1: ready, state 2: choose next move
		if (animName.equals("action_1")) {
			boss.startAttack();
			boss.active = true;
			boss.state4 = 1;
			BulletManager.instance.playerControl.setActive(true);
			PlaneGroup.getPlane().setFiring(true);
		} else if (animName.equals("action_3")) {
			boss.state4 = 1;
		} else if (animName.equals("action_4")) {
			boss.state4 = 1;
		} else if (animName.equals("action_5")) {
			boss.state4 = 1;
		} else if (animName.equals("action_6")) {
			boss.state4 = 2;
		}
	}
}
