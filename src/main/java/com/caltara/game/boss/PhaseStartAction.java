package com.caltara.game.boss;

/**
 * Only switches state to 1 on its boss when run.
 */
final class PhaseStartAction implements Runnable {
	final Boss3 boss;

	PhaseStartAction(Boss3 boss) {
		this.boss = boss;
	}

	@Override
	public final void run() {
		this.boss.state = 1;
	}
}
