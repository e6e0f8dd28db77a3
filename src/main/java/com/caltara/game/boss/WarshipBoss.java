package com.caltara.game.boss;

import com.caltara.game.stage.GameStage;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.particle.EffManager;
import com.caltara.game.GameScreen;
import com.caltara.game.effect.GemTypes;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.plane.PlaneGroup;
import sound.SoundIds;
import sound.SoundPlayer;

/**
 * Boss with phased attacks.
 *
 * <p>In phase 1 the attack controller fires while the boss moves. Below 70% health
 * the boss returns to its start position and enters phase 3, where it moves to random
 * positions and plays animation sequences.</p>
 */
public final class WarshipBoss extends EnemyBoss {
	// ========== Internal state ==========
	/** Current attack pattern index into {@link #animSequences}. */
	private int patternIndex;
	/** Current step within the active pattern. */
	private int stepIndex;
	/** Cooldown/delay counter between states. */
	int waitFrames;
	/** Whether the boss currently takes damage. */
	boolean inPosition;
	/** Sub-state within the attack cycle. */
	int state2;

	// ========== State constants ==========
	/** Waiting for an animation to finish. */
	private final int stateIdle = 0;
	/** Arrived; starts the next attack. */
	private final int stateReady = 1;
	/** Counting down before the next move. */
	private final int stateCooldown = 2;
	/** Moving to a new position. */
	private final int stateMoving = 3;
	/** Between steps of an animation sequence. */
	private final int stateHit = 4;

	// ========== Movement parameters ==========
	private float reservedA = 0.0F;
	private float reservedB = 0.0F;
	/** Target position the boss is moving toward. */
	private float targetX = 0.0F;
	private float targetY = 0.0F;
	/** Distance to the target position in pixels. */
	private float targetDistance = 0.0F;
	/** Set on each move from the health level. */
	private int attackDelay = 8;

	// ========== Spine animation names ==========
	private final String animEnter = "action_1";
	private final String animStrikeA = "action_3";
	private final String animStrikeB = "action_4";
	private final String animStrikeC = "action_5";
	private final String animHitA = "action_4";
	private final String animHitB = "action_5";

	// ========== Phase control ==========
	/** Current phase (0 = entering, 1 = first phase, 2 = returning, 3 = last phase). */
	int phase;
	private final int phaseIdle = 0;
	private final int phaseOne = 1;
	private final int phaseTwo = 2;
	private final int phaseThree = 3;

	/** Whether the opening phase-3 animation has been played. */
	private boolean retreatStarted = false;

	/** Animation sequences played in phase 3. */
	private String[][] animSequences;

	public WarshipBoss() {
		this.animSequences = new String[][]{
			{"action_3", "action_4", "action_5"},
			{"action_4", "action_3", "action_4"},
			{"action_3", "action_4", "action_3", "action_4", "action_4", "action_5"},
			{"action_3", "action_4", "action_3", "action_4", "action_5"},
			{"action_3", "action_4", "action_3", "action_4", "action_4", "action_5"},
			{"action_5", "action_5", "action_4"}
		};
	}

	/** Handles a spine event: 1008 spawns two shots beside the boss, others go to the attack controller. */
	void handleEvent(int eventId) {
		// Two shots 44 either side and 110 below, each at double damage: 40 becomes 80.
		if (eventId == 1008) {
			PlaneGroup.getPlane().explosionGroup.spawnBlast(9, this.damage * 2,
				this.getX() - 44.0F, this.getY() - 110.0F);
			PlaneGroup.getPlane().explosionGroup.spawnBlast(9, this.damage * 2,
				this.getX() + 44.0F, this.getY() - 110.0F);
		} else {
			this.attackController.select(eventId);
		}
	}

	@Override
	public final void initialize() {
		// Sub-states 1 and 3 drop back to cooldown; idle (0) and mid-sequence (4) are left alone.
		if (this.state2 != 4 && this.state2 != 0) {
			this.state2 = 2;
		}
	}

	/**
	 * Spawns the boss and moves it to its target position.
	 */
	@Override
	public final void spawn(int bossId, int tier, int outX, int outY,
							int inX, int inY, int timeLimit) {
		// Must run first: it creates the spine and the attack controller used below.
		super.spawn(bossId, tier, outX, outY, inX, inY, timeLimit);
		this.patternIndex = 0;
		this.stepIndex = 0;
		this.attackController.setListener(this);
		this.state2 = 2;
		this.waitFrames = 10;
		// The listener is built once and reused on later spawns.
		if (this.listener == null) {
			this.listener = new BossAnimListener(this);
		}
		this.spine.setListener(this.listener);
		// The boss flies in over timeLimit seconds; EntryAction then enables damage and phase 1.
		this.addAction(Actions.sequence(
			Actions.moveTo((float) inX, (float) inY, (float) timeLimit, Interpolation.pow2Out),
			Actions.run(new EntryAction(this))
		));
		this.phase = 0;
		// No damage is taken until EntryAction sets this.
		this.inPosition = false;
		this.retreatStarted = false;
	}

	@Override
	public final void takeDamage(long dmg) {
		// Damage is ignored whenever the boss is not in position, e.g. during entry and the
		// retreat.
		if (this.inPosition) {
			super.takeDamage(dmg);
			// Happens once, from phase 1 only, and not on a killing blow: max 1000 triggers below
			// 700.
			if (this.health > 0L && this.phase == 1
				&& this.health < this.maxHealth * 70L / 100L) {
				this.attackController.setMode(1);
				this.phase = 2;
				this.state2 = 0;
				this.inPosition = false;
				this.attackController.stopAll();
				this.attackController.setRunning(false);
				this.clearActions();
				SoundPlayer.play(SoundIds.s_bz);
				EffManager.showParticleEffect(EffManager.EffType.bz, this.getX(), this.getY(), true);
				// Player control stays off until action_1 completes after the retreat.
				BulletManager.instance.playerControl.setActive(false);
				PlaneGroup.getPlane().setFiring(false);
				this.addAction(Actions.sequence(
					Actions.moveTo(this.startX, this.startY, 1.0F, Interpolation.pow2Out),
					Actions.run(new RetreatAction(this))
				));
			}
		}
	}

	@Override
	public final void takePercentDamage(int pct) {
		// Integer percent of max health: 25 of 1000 is 250, still subject to the inPosition check.
		this.takeDamage((long) pct * this.maxHealth / 100L);
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
	}

	/**
	 * State machine driving movement and attack timing for all phases.
	 */
	@Override
	public final void move() {
		switch(this.state2) {
			case 1:
				// Phase 1 only resumes the controller; state2 stays 1 until something moves it on.
				if (this.phase == 1) {
					this.attackController.setRunning(true);
				} else if (this.phase == 3) {
					// The first phase-3 attack plays action_5; later ones pick a random sequence.
					if (!this.retreatStarted) {
						this.spine.setAnimation("action_5", "action_2");
						this.attackController.setRunning(true);
						this.clearActions();
						// Waits for the animation to complete; the listener then sets state 4.
						this.state2 = 0;
						this.retreatStarted = true;
					} else {
						this.patternIndex = MathUtils.random(this.animSequences.length - 1);
						this.stepIndex = 0;
						this.spine.setAnimation(this.animSequences[this.patternIndex][this.stepIndex], "action_2");
						this.clearActions();
						this.state2 = 0;
					}
				}
				break;
			case 2:
				--this.waitFrames;
				if (this.waitFrames <= 0) {
					this.targetX = MathUtils.random(170.0F, 310.0F);
					// Random ranges match the movement bounds: x 170 to 310, y from floor up to
					// 650.
					this.targetY = MathUtils.random(this.getFloorY(), 650.0F);
					this.targetDistance = Vector2.len(this.targetX - this.getX(), this.targetY - this.getY());
					this.state2 = 3;
					float pause;
					// Below 60% health, moves take half as long and the next cooldown is skipped,
					// since 0 already passes the check.
					if (this.health < this.maxHealth * 60L / 100L) {
						this.waitFrames = 0;
						this.attackDelay = 10;
						// Duration in seconds is distance over 30: 150 units take 5 seconds, or
						// 2.5 when halved.
						pause = this.targetDistance / 30.0F / 2.0F;
					} else {
						this.attackDelay = 30;
						this.waitFrames = MathUtils.random(60, 100);
						pause = this.targetDistance / 30.0F;
					}
					this.clearActions();
					this.addAction(Actions.sequence(
						Actions.moveTo(this.targetX, this.targetY, pause, Interpolation.pow3),
						Actions.run(new AttackStartAction(this))
					));
				}
				break;
			case 4:
				--this.waitFrames;
				// The listener sets waitFrames to 1, so the next call steps the sequence.
				if (this.waitFrames == 0) {
					++this.stepIndex;
					if (this.stepIndex > this.animSequences[this.patternIndex].length - 1) {
						// Stays on the last index after a finished sequence; cooldown is 30
						// frames.
						this.stepIndex = this.animSequences[this.patternIndex].length - 1;
						this.state2 = 2;
						this.waitFrames = 30;
					} else {
						this.spine.setAnimation(this.animSequences[this.patternIndex][this.stepIndex], "action_2");
					}
				}
		}
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	protected final void explode() {
		int gemIdx = 0;
		if (this.defeated) {
			// Setting the boss invisible stops act(), so drops and the victory sound happen once.
			if (this.explodeTimer >= 180) {
				this.setVisible(false);
				EffManager.showParticleEffect(EffManager.EffType.boom, this.getX(), this.getY(), true);
				PlaneGroup.getPlane().shake();
				SoundPlayer.play(SoundIds.s_bz);
				GameScreen.instance.startShake(30);
				// Counts per gem tier: drops[0] gem0, drops[1] gem1, drops[2] gem2.
				int[] drops = this.decomposeCoins(this.level);

				for (int i = 0; i < drops[0]; ++i) {
					GameStage.instance.layer.spawn(
						GemTypes.gem0, 1, this.getX(), this.getY());
				}

				for (int i = 0; i < drops[1]; ++i) {
					GameStage.instance.layer.spawn(
						GemTypes.gem1, 1, this.getX(), this.getY());
				}

				while (gemIdx < drops[2]) {
					GameStage.instance.layer.spawn(
						GemTypes.gem2, 1, this.getX(), this.getY());
					++gemIdx;
				}

				SoundPlayer.playVictory();
				return;
			}

			++this.explodeTimer;
			if (this.explodeTimer % 8 == 0) {
				SoundPlayer.play(SoundIds.s_bz);
				EffManager.showParticleEffect(EffManager.EffType.bz,
					this.getX() + (float) MathUtils.random(-190, 190),
					this.getY() + (float) MathUtils.random(-150, 150), true);
				PlaneGroup.getPlane().shake();
			}
		}
	}

	// ========== Movement bounds ==========

	@Override protected final float getLeftBound() { return 170.0F; }
	/**
	 * Match the target ranges in move(): x from 170, y up to 650.
	 */
	@Override protected final float getCenterY() { return 310.0F; }
	@Override protected final float getTopBound() { return 650.0F; }
	@Override protected final float getFloorY() { return this.startY - 20.0F; }
}
