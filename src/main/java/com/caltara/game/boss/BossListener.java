/*
 * Links the boss's spine animation to its behaviour: event keys trigger attacks or a blast, and
 * finished animations move the boss to its next state.
 */
package com.caltara.game.boss;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.plane.PlaneGroup;

final class BossListener implements AnimationListener {
	final BossActor boss;
	BossListener(BossActor boss){
		this.boss = boss;
	}
	@Override
	public void onStart(int index) {}
	@Override
	public void onEvent(AnimationEvent event) {
		int id = event.getId();
		// Key 1000 spawns a blast 150 below the boss with twice its damage; any other key selects
		// an attack by id.
		if(id == 1000) {
			PlaneGroup.getPlane().explosionGroup.spawnBlast(8, boss.damage * 2, boss.getX(), boss.getY() - 150);
		}else {
			boss.attackController.select(id);
		}
	}
	@Override
	public void onComplete(int trackIndex) {
		String animName;
		// The "null" placeholder keeps the name checks below from failing when the track has no
		// entry.
		if (boss.spine.getCurrent(trackIndex) == null) {
			animName = "null";
		} else {
			animName = boss.spine.getCurrent(trackIndex).getAnimation().getName();
		}
		// state 1: ready, state 4: stepping through the attack sequence
		if (animName.equals("action_1")) {
			boss.startAttack();
			boss.active = true;
			boss.state3 = 1;
			BulletManager.instance.playerControl.setActive(true);
			PlaneGroup.getPlane().setFiring(true);
		} else if (animName.equals("action_3")) {
			// Hit animations hand over to stateHurt with timer 1, so the next move() tick plays
			// the next step.
			boss.state3 = 4;
			boss.timer = 1;
		} else if (animName.equals("action_4")) {
			boss.state3 = 4;
			boss.timer = 1;
		} else if (animName.equals("action_5")) {
			boss.state3 = 4;
			boss.timer = 1;
		} else if (animName.equals("action_6")) {
			boss.state3 = 4;
			boss.timer = 1;
		}
	}
}
