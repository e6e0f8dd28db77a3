/*
 * Runs a smaller boss with the same two-phase flow as BossActor but no drawn pupils: it slides in,
 * wanders and fires, and below 70% health it retreats to its start point and returns in an end
 * phase. In that phase each ready state launches one attack through attack(), and MiniBossListener
 * picks from the finished animation whether to attack again or wander. Wander tweens get shorter
 * in steps as health falls.
 */
package com.caltara.game.boss;

import com.caltara.game.stage.GameStage;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.particle.EffManager;
import com.game.particle.EffManager.EffType;
import com.caltara.game.GameScreen;
import com.caltara.game.effect.GemTypes;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.plane.PlaneGroup;
import sound.SoundIds;
import sound.SoundPlayer;

public final class MiniBossActor extends EnemyBoss {
	/**
	 * Gate for takeDamage; it is false during the entry slide and the retreat.
	 */
	boolean active;
	/**
	 * Holds a state constant value; the enter, exit and idle actions and MiniBossListener also
	 * write it.
	 */
	int state4;
	private final int stateIdle = 0;
	private final int stateReady = 1;
	private final int stateAttack = 2;
	private final int stateMove = 3;
	private float lastX = 0, lastY = 0;
	private float targetX=0,targetY=0,moveDistance=0;
	/**
	 * Counts the move() ticks left before the next wander.
	 */
	private int timer=0;
	private final String actionStart = "action_1";
	private final String actionHitA = "action_3";
	private final String actionHitB = "action_4";
	private final String actionHitC = "action_5";
	private final String actionHitD = "action_6";
	int phase = 0;
	private final int phaseIdle = 0;
	private final int phaseIntro = 1;
	private final int phaseFight = 2;
	private final int phaseEnd = 3;
	private boolean attackStarted = false;
	private int moveDuration = 8;
	@Override
	public void initialize() {
		// Resets to wandering from any state.
		state4 = stateAttack;
	}
	@Override
	public void spawn(int id,int level,int alignType,int width,int height,int pad,int duration){
		super.spawn( id, level, alignType, width, height, pad, duration);
		attackController.setListener(this);
		state4 = stateAttack;
		timer = 10;
		// The listener is built once and kept across respawns.
		if(listener==null)listener = new MiniBossListener(this);
		spine.setListener(listener);
		addAction(Actions.sequence(Actions.moveTo(height, pad,duration,Interpolation.pow2Out),Actions.run(new MiniBossEnterAction(this))));
		spine.setScale(scale);
		phase = 0;
		attackStarted = false;
		active = false;
	}
	@Override
	public void takeDamage(long value) {
		if (!active)
			return;
		super.takeDamage(value);
		// Below 70% during the intro, e.g. 699 of 1000, attacks, player control and firing stop,
		// and the boss returns to startX, startY before MiniBossExitAction starts the end phase.
		if (health > 0 && phase == phaseIntro) {
			if (health < maxHealth * 70L / 100L) {
				attackController.setMode(1);
				phase = phaseFight;
				state4 = stateIdle;
				active = false;
				attackController.stopAll();
				attackController.setRunning(false);
				clearActions();
				SoundPlayer.play(SoundIds.s_bz);
				EffManager.showParticleEffect(EffType.bz, getX(), getY(), true);
				BulletManager.instance.playerControl.setActive(false);
				PlaneGroup.getPlane().setFiring(false);
				addAction(Actions.sequence(Actions.moveTo(startX, startY, 1,Interpolation.pow2Out),Actions.run(new MiniBossExitAction(this))));
			}
		}
	}
	@Override
	public void takePercentDamage(int percentage) {
		// Multiplies before dividing, so 10 percent of 5000 gives 500.
		takeDamage(percentage * maxHealth / 100L);
	}
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	@Override
	public void move() {
		switch (state4) {
		case stateReady:
			// In the intro this keeps the controller running on each tick; in the end phase the
			// first attack is always type 2 and later ones are random.
			if (phase == phaseIntro) {
				attackController.setRunning(true);
			}else  if (phase == phaseEnd) {
				if (!attackStarted) {
					attack(2);
					attackStarted = true;
				}else{
					// random(4) is inclusive, so types 0 to 4 can be picked.
					attack(MathUtils.random(4));
				}
			}
			break;
		case stateAttack:
			// Counts down once per call. At zero it picks a random point and tweens there, and
			// MiniBossIdleAction sets ready at the end.
			--timer;
			if (timer <= 0){
				targetX = (MathUtils.random(getLeftBound(),getCenterY()));
				targetY = (MathUtils.random(getFloorY(),getTopBound()));
				moveDistance = Vector2.len(targetX - getX(), targetY - getY());
				state4 = stateMove;
				float duration = 0;
				// The lowest threshold is tested first. For example, 350 of 1000 fails 20% (200)
				// but passes 40% (400), so the tween takes 0.8 seconds with no wait. At 60% health
				// or more the tween takes 1.5 seconds and the next wander waits 60 to 100 ticks.
				if (health < maxHealth * 20L / 100L) {
					timer = 0; 
					moveDuration = 10;
				    duration = 0.5f;
				}else if (health < maxHealth * 40L / 100L) {
					timer = 0; 
					moveDuration = 10;
				    duration = 0.8f;
				}else if (health < maxHealth * 60L / 100L) {
					timer = 0; 
					moveDuration = 10;
				    duration = 1;
				}else{
					moveDuration = 50;
					timer = MathUtils.random(60, 100);
				    duration = 1.5f;
				}
				// Replaces any running tween.
				clearActions();
				addAction(Actions.sequence(Actions.moveTo(targetX, targetY, duration, Interpolation.pow2), Actions.run(new MiniBossIdleAction(this))));
			} 
			break;
		default:
			break;
		}
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	@Override
	protected void explode() {
		if (!defeated)
			return;
		// The finale comes after 180 calls: the boss hides, a big blast shows and gems drop with
		// counts from decomposeCoins(level).
		if (explodeTimer >= 180) {
			setVisible(false);
			EffManager.showParticleEffect(EffType.boom, getX(), getY(), true);
			PlaneGroup.getPlane().shake();
			SoundPlayer.play(SoundIds.s_bz);
			GameScreen.instance.startShake(30);
			int[] numbers = decomposeCoins(level);
			for (int i = 0; i < numbers[0]; i++)
				GameStage.instance.layer.spawn(GemTypes.gem0, 1, getX(), getY());
			for (int i = 0; i < numbers[1]; i++)
				GameStage.instance.layer.spawn(GemTypes.gem1, 1, getX(), getY());
			for (int i = 0; i < numbers[2]; i++)
				GameStage.instance.layer.spawn(GemTypes.gem2, 1, getX(), getY());
			SoundPlayer.stop();
		} else {
			explodeTimer++;
			// Every eighth call shows a blast at a random spot within 190 by 150 of the centre.
			if (explodeTimer % 8 == 0) {
				SoundPlayer.play(SoundIds.s_bz);
				EffManager.showParticleEffect(
						EffType.bz, getX() + MathUtils.random(-190, 190), getY() + MathUtils.random(-150, 150), true);
				PlaneGroup.getPlane().shake();
			}
		}
	}
	/**
	 * Types 0 to 3 play a hit animation, run the controller and clear actions. Type 4 runs the
	 * controller and calls disableRepeat with no animation. Each sets idle, and any other value
	 * does nothing.
	 */
	private void attack(int type) {
		switch (type) {
		case 0:
			spine.setAnimation(actionHitA, "action_2");
			attackController.setRunning(true);
			clearActions();
			state4 = stateIdle;
			break;
		case 1:
			spine.setAnimation(actionHitB, "action_2");
			attackController.setRunning(true);
			clearActions();
			state4 = stateIdle;
			break;
		case 2:
			spine.setAnimation(actionHitC, "action_2");
			attackController.setRunning(true);
			clearActions();
			state4 = stateIdle;
			break;
		case 3:
			spine.setAnimation(actionHitD, "action_2");
			attackController.setRunning(true);
			clearActions();
			state4 = stateIdle;
			break;
		case 4:
			attackController.setRunning(true);
			attackController.disableRepeat();
			state4 = stateIdle;
			break;
		default:
			break;
		}
	}
}
