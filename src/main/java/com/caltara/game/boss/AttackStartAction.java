/*
 * Run when a move ends; setting state2 to 1 makes the next move() start an attack.
 */
package com.caltara.game.boss;

final class AttackStartAction implements Runnable {
	final WarshipBoss boss;

	AttackStartAction(WarshipBoss boss) {
		this.boss = boss;
	}

	@Override
	public final void run() {
		this.boss.state2 = 1;
	}
}
