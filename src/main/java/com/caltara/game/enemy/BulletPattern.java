package com.caltara.game.enemy;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.guide.TutorialGroup;
import com.caltara.game.effect.GemTypes;
import com.caltara.game.hud.PanelManager;
import com.caltara.game.plane.PlaneGroup;
import app.ui.AngleUtils;

/**
 * Generates and manages enemy bullet patterns in round-based encounters.
 */
public final class BulletPattern implements Disposable {
	/**
	 * Angle from the first pattern row's param1/param2 towards the player, fixed when the pattern
	 * is picked and shared by every shot in it.
	 */
	private float aimAngle;
	private int difficulty;

	/** Data matrix describing the current pattern: {type, param1, param2, param3, delay}. */
	private int[][] pattern;
	private int[] bulletTypes;
	private int[] shotDelays;

	/** Ticks between pattern repetitions. */
	private int interval = 600;
	private int timer = 600;

	/** Whether this pattern is currently firing. */
	private boolean active = false;
	/** Enabled flag; an interval of 0 or less disables it. */
	private boolean enabled = false;

	/** Never changed after construction. */
	private int shotCount = 0;
	/** Current special bullet mod (null = normal). */
	private GemTypes bulletType = null;

	/** Chooses a new pattern from {@link RoundData#smallRounds} and resets counters. */
	private void resetPattern() {
		// The next repetition waits for this countdown to pass below zero, so it starts interval +
		// 1 ticks after this reset.
		timer = interval;
		// Pick a random pattern from the round array
		int index = MathUtils.random(RoundData.smallRounds.length - 1);
		pattern = RoundData.smallRounds[index];
		// Fresh copies each time, because fired slots are overwritten with -1 and delays count
		// down, while the shared RoundData rows stay untouched.
		bulletTypes = new int[pattern.length];
		shotDelays = new int[pattern.length];
		// Aim at player
		aimAngle = (float) AngleUtils.angleBetween(pattern[0][1], pattern[0][2],
			PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
		for (int i = 0; i < pattern.length; i++) {
			bulletTypes[i] = pattern[i][0];
			shotDelays[i] = pattern[i][4];
		}
		// Roughly 15% chance that the first shot carries a special bullet
		if (MathUtils.random(100) < 15) {
			bulletType = GemTypes.bulletlv2;
		} else {
			bulletType = null;
		}
	}

	/** Starts the pattern and enables firing. */
	public final void start() {
		resetPattern();
		active = true;
	}

	public final void setInterval(int interval) {
		this.interval = interval;
		if (this.interval > 0) {
			enabled = true;
			timer = 0; // fire immediately on first tick
		} else {
			enabled = false;
		}
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Advances the pattern each frame, firing bullets at scheduled delays.
	 */
	public final void update() {
		if (!enabled || PlaneGroup.getPlane().isPaused()) {
			return;
		}
		TutorialGroup.getInstance();
		// Do not fire while the tutorial runs or the panel is open
		if (TutorialGroup.isRunning() || PanelManager.instance.chestPanel.isActive()) {
			return;
		}
		if (!active) {
			return;
		}
		// Fire the entire pattern when timer expires
		if (timer-- < 0) {
			int finishedCount = 0;
			for (int i = 0; i < pattern.length; i++) {
				if (bulletTypes[i] != -1) {
					// Check if this bullet's delay has elapsed
					if ((shotDelays[i]--) <= 0) {
						int shots = this.shotCount;
						BulletManager.instance.spawnMissile(
							pattern[i][0], pattern[i][3],
							pattern[i][1], pattern[i][2],
							aimAngle, bulletType, difficulty);
						bulletType = null; // Only first shot in pattern gets the mod
						bulletTypes[i] = -1; // Mark as fired
					}
				} else {
					// Only counts slots already fired before this pass, so the reset comes one
					// pass after the last shot.
					finishedCount++;
					// All bullets fired — reset for next pattern repetition
					if (finishedCount == pattern.length) {
						resetPattern();
						break;
					}
				}
			}
		}
	}

	public final void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	@Override
	public final void dispose() {
	}
}
