/*
 * Drives a two-phase boss that slides in, wanders to random points and fires through its attack
 * controller. Once health drops below 70% it retreats to its start point and returns in an end
 * phase that plays random chains of attack animations. move() runs a small state machine on
 * state3, while the helper Runnables and BossListener change state3, phase, timer and active when
 * tweens or animations finish. act() aims two pupils at the player plane, draw() paints side
 * pieces and pupils under the spine body, and explode() plays a timed death sequence that drops
 * gems.
 */
package com.caltara.game.boss;

import com.caltara.game.stage.GameStage;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.particle.EffManager;
import com.game.particle.EffManager.EffType;
import com.caltara.asset.AssetLoader;
import com.caltara.game.GameScreen;
import com.caltara.game.effect.GemTypes;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.plane.PlaneGroup;
import app.ui.AngleUtils;
import sound.SoundIds;
import sound.SoundPlayer;

public final class BossActor extends EnemyBoss {
	/**
	 * Gate for takeDamage: it is false during the entry slide and the retreat, and set true by the
	 * enter action and by the action_1 completion handler.
	 */
	boolean active;
	private TextureRegion eyeRegion, leftRegion, rightRegion;
	private int attackSet, attackStep;
	/**
	 * Holds one of the state constants below; the enter, exit and idle actions and BossListener
	 * also write it.
	 */
	int state3;
	private final int stateIdle = 0;
	private final int stateReady = 1;
	private final int stateAttack = 2;
	private final int stateMove = 3;
	private final int stateHurt = 4;
	private float lastX = 0, lastY = 0;
	private float targetX=0,targetY=0,moveDistance=0;
	/**
	 * Counts move() ticks: ticks left before the next wander in stateAttack, or before the next
	 * sequence step in stateHurt.
	 */
	int timer=0;
	private final String actionStart = "action_1";
	private final String actionHitA = "action_3";
	private final String actionHitB = "action_4";
	private final String actionHitC = "action_5";
	private final String actionHitD = "action_6";

	/**
	 * Holds one of the phase constants; only phaseIntro lets takeDamage start the retreat, and
	 * only phaseEnd starts animation attacks in stateReady.
	 */
	int phase = 0;
	private final int phaseIdle = 0;
	private final int phaseIntro = 1;
	private final int phaseFight = 2;
	private final int phaseEnd = 3;
	/**
	 * The side pieces and pupils sit 60 units left and right of the boss centre and 40 below it.
	 */
	private final int offsetX = -60, offsetY = -40;
	private float leftEyeX = 0, leftEyeY = 0, rightEyeX = 0, rightEyeY = 0;
	private boolean attackStarted = false;
	private int moveDuration = 8;

	/**
	 * Animation chains for the end phase; move() picks a row at random, and stateHurt walks it one
	 * entry per finished animation.
	 */
	private String[][] attackSequences = new String[][] {
			{ actionHitA, actionHitB, actionHitC },
			{ actionHitB, actionHitA, actionHitB }, { actionHitA, actionHitB, actionHitA, actionHitB, actionHitC },
			{ actionHitA, actionHitB, actionHitA, actionHitB, actionHitD }, };

	@Override
	public void initialize() {
		// Leaves the idle and stepping states alone and resets any other state to wandering.
		if (state3 != stateHurt && state3 != stateIdle)
			state3 = stateAttack;
	}
	@Override
	public void spawn(int id,int level,int alignType,int width,int height,int pad,int duration){
		super.spawn( id, level, alignType, width, height, pad, duration);
		attackSet = 0;
		attackStep = 0;
		attackController.setListener(this);
		// The boss starts wandering after 10 move() ticks.
		state3 = stateAttack;
		timer = 10;
		// The listener is built once and reused on later spawns.
		if(listener==null)listener = new BossListener(this);
		spine.setListener(listener);
		addAction(Actions.sequence(Actions.moveTo(height, pad,duration,Interpolation.pow2Out),Actions.run(new BossEnterAction(this))));
		phase = 0;
		eyeRegion = AssetLoader.bossOtherAtlas.findRegion("boss0-other", 1);
		leftRegion = AssetLoader.bossOtherAtlas.findRegion("boss0-other", 0);
		// The right piece is a horizontally flipped copy of the left region.
		rightRegion = new TextureRegion(leftRegion);
		rightRegion.flip(true, false);
		active = false;
		attackStarted = false;
	}
	@Override
	public void takeDamage(long value) {
		if (!active)
			return;
		super.takeDamage(value);
		// Crossing 70% during the intro, e.g. health 699 with maxHealth 1000, stops attacks,
		// player control and firing, and sends the boss back to its start point, where
		// BossExitAction begins the end phase.
		if (health > 0 && phase == phaseIntro) {
			if (health < maxHealth * 70L / 100L) {
				attackController.setMode(1);
				phase = phaseFight;
				state3 = stateIdle;
				active = false;
				attackController.stopAll();
				attackController.setRunning(false);
				clearActions();
				SoundPlayer.play(SoundIds.s_bz);
				EffManager.showParticleEffect(EffType.bz, getX(), getY(), true);
				BulletManager.instance.playerControl.setActive(false);
				PlaneGroup.getPlane().setFiring(false);
				addAction(Actions.sequence(Actions.moveTo(startX, startY, 1,Interpolation.pow2Out),Actions.run(new BossExitAction(this))));
			}
		}
	}
	@Override
	public void act(float delta) {
		super.act(delta);

		// Angle from the left pupil centre to the plane, shifted into the range 0 to 360.
		float angle = ((float) AngleUtils.angleBetween(getX() + offsetX,
				getY() + offsetY, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()) + 360) % 360;
		// Angles from 0 to 180 snap to the nearer side, so 120 becomes 180 and 45 becomes 0; the
		// pupil only slides sideways in that half.
		if (angle >= 0 && angle <= 180)
			angle = angle < 90 ? 0 : 180;
		// The pupil offset is passed a radius of 15 along the angle.
		leftEyeX = AngleUtils.cosComponent(angle, 15);
		leftEyeY = AngleUtils.sinComponent(angle, 15);

		// The right pupil uses the mirrored centre; its angle is not shifted into 0 to 360 before
		// the same snap.
		angle = (float) AngleUtils.angleBetween(getX() - offsetX, getY() + offsetY,
				PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
		if (angle >= 0 && angle <= 180)
			angle = !(angle < 90) ? 180 : 0;
		rightEyeX = AngleUtils.cosComponent(angle, 15);
		rightEyeY = AngleUtils.sinComponent(angle, 15);
	}
	@Override
	public void takePercentDamage(int percentage) {
		// Multiplies before dividing, so 10 percent of 5000 gives 500.
		takeDamage(percentage * maxHealth / 100L);
	}
	@Override
	public void move() {

		switch (state3) {
		// In the intro, ready only keeps the controller running. In the end phase it starts an
		// animation attack and drops to idle until BossListener reports that the animation is
		// done.
		case stateReady:
			if (phase == phaseIntro) {
				attackController.setRunning(true);
			}else if (phase == phaseEnd) {
				if (!attackStarted) {
					// The first end-phase attack always plays actionHitC; later attacks pick a
					// random row and start at step 0.
					spine.setAnimation(actionHitC, "action_2");
					attackController.setRunning(true);
					clearActions();
					state3 = stateIdle;
					attackStarted = true;
				}else{
					// Both bounds are inclusive, so rows 0 to 3 can be picked.
					attackSet = MathUtils.random(0, attackSequences.length-1);
					attackStep = 0;
					spine.setAnimation(attackSequences[attackSet][attackStep], "action_2");
					clearActions();
					state3 = stateIdle;
				}
			}
			break;
		case stateAttack: 
			// Counts down once per call. At zero it picks a random point and tweens there, and
			// BossIdleAction sets stateReady when the tween ends.
			--timer;
			if (timer <= 0){
				// x is drawn between getLeftBound() and getCenterY(), and y between getFloorY()
				// and getTopBound().
				targetX = (MathUtils.random(getLeftBound(),getCenterY()));
				targetY = (MathUtils.random(getFloorY(),getTopBound()));
				moveDistance = Vector2.len(targetX - getX(), targetY - getY());
				state3 = stateMove;
				float duration;
				// Duration is distance over 30, so 300 units take 10 seconds; below 60% health
				// this halves to 5 seconds and the next wander starts with no wait.
				if (health < maxHealth * 60L / 100L) {
					timer = 0; 
					moveDuration = 10;
					duration = moveDistance / 30 / 2;
				}else{
					moveDuration = 30;
					timer = MathUtils.random(60, 100);
					duration = moveDistance / 30;
				}
				// Clears any running tween so the new move sequence is the only one.
				clearActions();
				addAction(Actions.sequence(Actions.moveTo(targetX, targetY, duration, Interpolation.pow3), Actions.run(new BossIdleAction(this))));
			} 
			break;
		// BossListener enters this state with timer 1, so the first tick advances the step. The
		// next animation plays, or past the row's end the boss goes back to wandering after 30
		// ticks.
		case stateHurt:
			timer--;
			if (timer == 0) {
				attackStep = attackStep + 1;
				// Clamping keeps attackStep a valid index into the row.
				if (attackStep > attackSequences[attackSet].length - 1) {
					attackStep = attackSequences[attackSet].length - 1;
					state3 = stateAttack;
					timer = 30;
				} else {
					spine.setAnimation(attackSequences[attackSet][attackStep], "action_2");
				}
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {

		float x = getX(), y = getY();
		// Each region is centred by subtracting half its size; the right piece uses the left size
		// because it is a copy.
		batch.draw(leftRegion, x + offsetX - leftRegion.getRegionWidth() / 2,
				y + offsetY - leftRegion.getRegionHeight() / 2);
		batch.draw(rightRegion, x - offsetX - leftRegion.getRegionWidth() / 2,
				y + offsetY - leftRegion.getRegionHeight() / 2);
		batch.draw(eyeRegion, x + offsetX + leftEyeX - eyeRegion.getRegionWidth() / 2, y + offsetY + leftEyeY - eyeRegion.getRegionHeight() / 2);
		batch.draw(eyeRegion, x - offsetX + rightEyeX - eyeRegion.getRegionWidth() / 2, y + offsetY + rightEyeY - eyeRegion.getRegionHeight() / 2);
		// Drawn last, so the spine body covers the side pieces and pupils.
		super.draw(batch, parentAlpha);
	}
	@Override
	protected void explode() {
		// Does nothing until the boss is defeated.
		if (!defeated)
			return;
		// After 180 calls the boss hides, shows the big explosion and drops gems in three tiers,
		// with counts from decomposeCoins(level).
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
			// Every eighth call shows a small blast within 190 by 150 of the centre; starting from
			// 0 that gives 22 blasts before the finale.
			if (explodeTimer % 8 == 0) {
				SoundPlayer.play(SoundIds.s_bz_s);
				EffManager.showParticleEffect(
						EffType.bz, getX() + MathUtils.random(-190, 190), getY() + MathUtils.random(-150, 150), true);
				PlaneGroup.getPlane().shake();
			}
		}
	}
}
