/*
 * HUD group that shows the HP bar, the score, the counts beside the hedan and hudun buttons, a
 * combo counter and slide-in buff and box tabs. In auto-fire mode it also shows the black/white
 * switch gauge with its energy bar. load must run before act or draw, since it creates or fetches
 * every button, counter, region and patch they use, and it wires NuclearClickTask, ShieldClickTask
 * and MenuKeyListener to the buttons. act advances the per-call timers: nuke flashes, the
 * three-blast strike scheduled when the energy bar drains, score and combo scaling, bullet-type
 * flips and the blink cycle. draw renders regions directly and also moves the gauge slide offsets.
 */
package com.caltara.game.hud;

import app.font.FontRenderer;
import app.ui.Alignment;
import sound.SoundIds;
import sound.SoundPlayer;
import com.anim.actor.AnimationActor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.game.particle.EffManager;
import com.jalnetor.game.guide.TutorialGroup;
import com.widget.AnimatedImage;
import com.caltara.asset.Atlases;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.caltara.game.data.MapConfig;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.plane.PlaneGroup;

public final class SkillPanel extends Group implements Disposable {

	/**
	 * 0 outside auto-fire mode; in auto-fire, act flips it between 1 and 2 each time switchTimer
	 * runs out. Change it through setBulletType so that BulletManager follows.
	 */
	public static int bulletType = 0;

	public AnimatedImage hudunButton, hedanButton;

	public AnimationActor animation;

	ParticleLayer strikeEffect;

	public TextureRegion hbkRegion;

	NinePatch hpPatch, hbHighPatch, hbBasePatch;

	/**
	 * Visible only when PlayerState.shots is 4; load picks its hintRegion from PlayerState.kills.
	 */
	ChallengeHint skillGauge;

	/**
	 * act copies values in each call: levelCounter shows the score, bombCounter playerLevel,
	 * shieldCounter playerSpeed and comboCounter comboValue.
	 */
	NumberDisplay levelCounter, bombCounter, shieldCounter, comboCounter;

	private TextureRegion buffRegion;

	/**
	 * Slide of the buff tab, which is drawn at x 480 plus this value; it moves 3 per act call
	 * between 0 and -47.
	 */
	private int buffOffsetX;

	private TextureRegion boxRegion;

	private int boxOffsetX;

	/**
	 * Keeps the static field and every bullet's level in BulletManager in step; act and draw
	 * choose gauge regions from the field.
	 */
	public static void setBulletType(int value) {
		bulletType = value;
		BulletManager.instance.setLevelAll(bulletType);
	}

	private TextureRegion textDark;

	private TextureRegion textLight;

	/**
	 * hbRegions[0] is drawn for type 2 and hbRegions[1] for type 1; act sets the shown one's
	 * height from switchTimer.
	 */
	TextureRegion hpRegion, hbRegions[], hpkRegion, hpFillRegion;

	private TextureRegion comboRegion;

	private boolean strikeActive;

	private int strikeTimer;

	/**
	 * switchTimer counts act calls down to the next black/white flip and restarts from
	 * switchInterval. nukeTimer is set to 60 by NuclearClickTask.
	 */
	int switchTimer, switchInterval, nukeTimer;

	/**
	 * act decrements comboTimer, fades comboAlpha during its last 60 calls and clears comboValue
	 * when it reaches 0.
	 */
	private int comboTimer, comboValue;

	private float comboAlpha, comboScale;

	ImageButton menuButton;

	private MenuKeyListener menuKeyListener;

	boolean nuking;

	/**
	 * panelSlideX/Y move by 2 per draw between 0 and -70/-40. animOffsetX slides the power
	 * animation in from -270 by 10 per act call. shakeX/Y jitter it while the energy bar drains.
	 */
	int panelSlideY = 0, panelSlideX = 0, animOffsetX = -270, shakeX = 0,
			shakeY = 0;

	TextureRegion energyRegion;
	/**
	 * Energy bar width in pixels, kept between 1 and 255 when drawn; 255 means full.
	 */
	int energyWidth;

	public SkillPanel() {
	}

	/**
	 * Starts a 60-call strike that act plays out. Three random points in x 100..380 and y 200..600
	 * get a marker at timer values 50, 45 and 40, and an explosion at 25, 15 and 5.
	 */
	private void scheduleNuclearStrike() {
		PlaneGroup.getPlane().shake();
		strikeActive = true;
		strikeTimer = 60;
		strikeX1 = MathUtils.random(100, 380);
		strikeY1 = MathUtils.random(200, 600);
		strikeX2 = MathUtils.random(100, 380);
		strikeY2 = MathUtils.random(200, 600);
		strikeX3 = MathUtils.random(100, 380);
		strikeY3 = MathUtils.random(200, 600);
	}

	/**
	 * Clears nuke, strike, switch-countdown and full-gauge state; bulletType and blackWhiteTimer
	 * are left as they are.
	 */
	public final void reset() {
		nuking = false;
		nukeTimer = 0;
		strikeActive = false;
		strikeTimer = 0;
		switchTimer = 0;
		maxReached = false;
	}

	/**
	 * The cooldown is counted in act calls. For example, load's 600 * 60 gives 36000.
	 */
	public final void setCooldown(int cooldown) {
		switchInterval = cooldown;
		switchTimer = switchInterval;
	}

	public final void setChildrenTouchable(Touchable touchable) {
		for (Actor actor : getChildren()) {
			actor.setTouchable(touchable);
		}
	}

	/**
	 * Set by advanceKillCount when the count reaches getBaseAttack. While it is true, act drains
	 * energyWidth by 5 per call instead of recomputing it, and advanceKillCount ignores further
	 * calls.
	 */
	private boolean maxReached = false;

	String modeLabel = "正常";

	int strikeX1 = 0, strikeY1 = 0, strikeX2 = 0, strikeY2 = 0, strikeX3 = 0,
			strikeY3 = 0;

	/**
	 * In auto-fire with a nonzero type, after this many act calls the defense bonus is set one
	 * below getBaseAttack and advanceKillCount tops it up, which fills the gauge. The timer counts
	 * only once until resetBlackWhiteTimer or load reloads it.
	 */
	private final int blackWhiteDuration = 2400;
	private int blackWhiteTimer = blackWhiteDuration;

	@Override
	public final void act(float delta) {
		// With nukeTimer set to 60 by NuclearClickTask, the flash and sound repeat at 50, 40, 30,
		// 20 and 10, and nuking clears at 0.
		if (nuking) {
			--nukeTimer;
			if (nukeTimer <= 0) {
				nuking = false;
			} else if (nukeTimer % 10 == 0) {
				PlaneGroup.getPlane().screenFlash.show();
				SoundPlayer.play(SoundIds.sound_ingame_nuclear_explode);
			}
		}
		if (strikeActive) {
			--strikeTimer;

			if (strikeTimer == 50) {
				EffManager.showParticleEffect(EffManager.EffType.hdbz, strikeX1,
						strikeY1, true);
			}
			if (strikeTimer == 45) {
				EffManager.showParticleEffect(EffManager.EffType.hdbz, strikeX2,
						strikeY2, true);
			}
			if (strikeTimer == 40) {
				EffManager.showParticleEffect(EffManager.EffType.hdbz, strikeX3,
						strikeY3, true);
			}
			// The first two blasts apply modifier 30 and shake 5; the last applies 100 and shakes
			// 10.
			if (strikeTimer == 25) {
				EffManager.showParticleEffect(EffManager.EffType.boom,
						strikeX1, strikeY1, true);
				SoundPlayer.play(SoundIds.sound_ingame_nuclear_explode);
				BulletManager.instance.applyModifier(30);
				GameScreen.instance.startShake(5);
			}
			if (strikeTimer == 15) {
				EffManager.showParticleEffect(EffManager.EffType.boom,
						strikeX2, strikeY2, true);
				SoundPlayer.play(SoundIds.sound_ingame_nuclear_explode);
				BulletManager.instance.applyModifier(30);
				GameScreen.instance.startShake(5);
			}
			if (strikeTimer == 5) {
				EffManager.showParticleEffect(EffManager.EffType.boom,
						strikeX3, strikeY3, true);
				SoundPlayer.play(SoundIds.sound_ingame_nuclear_explode);
				BulletManager.instance.applyModifier(100);
				GameScreen.instance.startShake(10);
			}

			// At the end of the strike, the background bullet type goes back to 0, auto-fire is
			// switched off, and the plane is unshielded and set firing, so act and draw leave the
			// gauge branch.
			if (strikeTimer <= 0) {
				strikeActive = false;

				PanelManager.instance.bgLayer.setBulletType(0);

				PlayerState.instance.setAutoFire(false);

				PlaneGroup.getPlane().setShielded(false);

				PlaneGroup.getPlane().setFiring(true);

				PlaneGroup.getPlane().shake();

			} else if (strikeTimer % 10 == 0) {

				PlaneGroup.getPlane().shake();
			}
		}

		// A changed score pops levelCounter to scale 0.3, then it shrinks by 0.03 per call down to
		// minScale. From 0.3 this gives 0.27, then 0.24, which is clamped to 0.25.
		int score = ScoreCounter.instance.getScore();
		if (lastValue != score) {
			counterScale = 0.3f;
			lastValue = score;
			levelCounter.value = lastValue;
			levelCounter.setScale(counterScale);
		} else {
			if (counterScale > minScale) {
				counterScale -= 0.03f;
				if (counterScale < minScale) {
					counterScale = minScale;
				}
				levelCounter.setScale(counterScale);
			}
		}

		// Counts are copied on every call, so the counters follow changes made by the click tasks.
		bombCounter.value = ScoreCounter.instance.playerLevel;
		shieldCounter.value = ScoreCounter.instance.playerSpeed;
		if (comboTimer > 0) {
			--comboTimer;

			// Combo scale shrinks by 0.05 per call down to 0.5.
			if (comboScale > 0.5f) {
				comboScale -= 0.05f;
				if (comboScale < 0.5) {
					comboScale = 0.5f;
				}
				comboCounter.setScale(comboScale);
			}

			if (comboTimer < 60) {
				comboAlpha -= 0.02;
				if (comboAlpha < 0) {
					comboAlpha = 0.f;
				}
			}

			if (comboTimer == 0) {
				comboValue = 0;
			}
		}
		comboCounter.value = comboValue;

		// Children act after the counters get their new values.
		super.act(delta);

		// black/white switching and the energy gauge only run during play
		gauge: {
			// While paused or once the wave is done, the whole block is skipped, so the switch
			// timer, gauge and animation freeze.
			if (GameScreen.paused || BulletManager.instance.isWaveDone()) {
				break gauge;
			}
			if (PlayerState.instance.isAutoFire()) {
				// The chest panel freezes the switch timer, gauge and animation, not only input.
				if (PanelManager.instance.chestPanel.active) {
					break gauge;
				}
				if (bulletType != 0) {
					// Post-decrement: the flip happens on the call that finds switchTimer at 0, so
					// a cooldown of N flips every N+1 calls.
					if (switchTimer-- <= 0) {
						switchTimer = switchInterval;
						if (bulletType == 1) {
							System.out
									.println("setAllNpcChangeBulletType(2);-------------------");
							SoundPlayer.play(SoundIds.sound_ingame_switch_to_white);
							setBulletType(2);
							EffManager.showParticleEffect(EffManager.EffType.hdbz_black,
									PlaneGroup.getPlane().getX(), PlaneGroup
											.getPlane().getY(), true);
						} else if (bulletType == 2) {
							System.out
									.println("setAllNpcChangeBulletType(1);-------------------");
							SoundPlayer.play(SoundIds.sound_ingame_switch_to_black);
							setBulletType(1);
							EffManager.showParticleEffect(EffManager.EffType.hdbz_white,
									PlaneGroup.getPlane().getX(), PlaneGroup
											.getPlane().getY(), true);
						}
					}

					if (blackWhiteTimer > 0) {
						blackWhiteTimer--;
						if (blackWhiteTimer <= 0) {
							System.out.println("blackWhite_Time==" + blackWhiteTimer);
							PlayerState.instance.setDefenseBonus(PlayerState.instance
									.getBaseAttack() - 1);
							advanceKillCount();
						}
					}
				}
				// Gauge height scales switchTimer to 0..183 pixels with integer division: with
				// switchInterval 600 and switchTimer 300, the height is 91.
				int value = switchTimer * 183 / switchInterval;
				if (value <= 0) {
					value = 0;
				}
				if (bulletType == 1) {
					hbRegions[1].setRegionHeight(value);
				} else if (bulletType == 2) {
					hbRegions[0].setRegionHeight(value);
				}

				// While full, the bar drains 5 pixels per call with a random 0..10 shake. At 1
				// pixel the strike is scheduled and the rest of the block is skipped. From 255
				// this takes 51 calls.
				if (maxReached) {
					energyWidth -= 5;
					shakeX = MathUtils.random(0, 10);
					shakeY = MathUtils.random(0, 10);
					if (energyWidth <= 1) {
						energyWidth = 1;
						maxReached = false;
						energyRegion.setRegionWidth(1);
						scheduleNuclearStrike();
						break gauge;
					}
				} else {
					animOffsetX += 10;
					if (animOffsetX > 0) {
						animOffsetX = 0;
					}

					// Fill is the defense bonus over the base attack, scaled to 255: 3 of 10 gives
					// 76. The guard skips the division when the base attack is 0.
					if (PlayerState.instance.getBaseAttack() > 0) {
						energyWidth = PlayerState.instance.getDefenseBonus() * 255
								/ PlayerState.instance.getBaseAttack();
					}
				}

				if (energyWidth > 255) {
					energyWidth = 255;
				}

				if (energyWidth <= 0) {
					energyRegion.setRegionWidth(1);
				} else {
					energyRegion.setRegionWidth(energyWidth);
				}
				// The power animation is not a child, so it advances only here; it stands still
				// while paused, after the wave and behind the chest panel.
				animation.act(delta);
			} else {
				animation.act(delta);
			}
		}

		// When PlayerState.shots is 4, kill states 0 and 3 set the hint to bonusStage minus
		// levelBonus; the other states leave it unchanged.
		if (PlayerState.instance.shots == 4) {
			switch (PlayerState.instance.kills) {
			case 0:
				ChallengeHint.setHintValue(ScoreCounter.instance.bonusStage
						- ScoreCounter.instance.levelBonus);
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				ChallengeHint.setHintValue(ScoreCounter.instance.bonusStage
						- ScoreCounter.instance.levelBonus);
				break;
			case 4:
				break;
			case 5:
				break;
			}
		}

		// The buff tab slides in while the multiplier is above 1 and back out otherwise, 3 pixels
		// per call between 0 and -47.
		if (ScoreCounter.instance.multiplier - 1 > 0) {
			if (buffOffsetX > -47) {
				buffOffsetX -= 3;
				if (buffOffsetX <= -47) {
					buffOffsetX = -47;
				}
			}
		} else if (buffOffsetX < 0) {
			buffOffsetX += 3;
			if (buffOffsetX >= 0) {
				buffOffsetX = 0;
			}
		}

		// The box tab slides the same way, driven by the picked-up reward box.
		if (PlayerState.instance.isInvincible()) {
			if (boxOffsetX > -47) {
				boxOffsetX -= 3;
				if (boxOffsetX <= -47) {
					boxOffsetX = -47;
				}
			}
		} else if (boxOffsetX < 0) {
			boxOffsetX += 3;
			if (boxOffsetX >= 0) {
				boxOffsetX = 0;
			}
		}

		// Blinking toggles after about 300 calls of uninterrupted play; pausing or a dead plane
		// resets the count but keeps the current phase.
		if (GameScreen.paused) {
			blinkTimer = 0;
		} else if (PlaneGroup.getPlane().getController().isDead()) {
			blinkTimer = 0;
		} else if (blinking) {
			if (blinkTimer++ > 300) {
				blinking = false;
				blinkTimer = 0;
			}
		} else {
			if (blinkTimer > 300) {
				blinking = true;
				blinkTimer = 0;
			} else {
				blinkTimer++;
			}
		}
	}

	/**
	 * Objects are created only on the first call and reused afterwards. Positions, scales,
	 * regions, bullet type, cooldown and the menu listener are set again on every call, so a
	 * second call rebuilds the layout without duplicating objects.
	 */
	public final void load() {
		if (menuButton == null) {
			menuButton = new ImageButton(new TextureRegionDrawable(
					Atlases.buttonAtlas.findRegion("ui-menukey")),
					new TextureRegionDrawable(Atlases.buttonAtlas
							.findRegion("ui-menukey")));
		}

		buffRegion = Atlases.uiAtlas.findRegion("buff");
		boxRegion = Atlases.uiAtlas.findRegion("ui-box");

		if (hedanButton == null) {
			hedanButton = new AnimatedImage(
					Atlases.buttonAtlas.findRegion("ui-button"),
					Atlases.buttonAtlas.findRegion("ui-hedan"));
			hedanButton.setRunAction(new NuclearClickTask(this));
		}

		if (hudunButton == null) {
			hudunButton = new AnimatedImage(
					Atlases.buttonAtlas.findRegion("ui-button"),
					Atlases.buttonAtlas.findRegion("ui-hudun"));
			hudunButton.setRunAction(new ShieldClickTask(this));
		}

		if (skillGauge == null) {
			skillGauge = new ChallengeHint();
		}
		skillGauge.loadRegions();

		if (strikeEffect == null) {
			strikeEffect = new ParticleLayer();
		}
		strikeEffect.reset();

		if (hpPatch == null) {
			hpPatch = new NinePatch(
					Atlases.buttonAtlas.findRegion("ui-hp"), 2, 14, 2, 3);
		}
		hpRegion = Atlases.buttonAtlas.findRegion("ui-hp");
		hpkRegion = Atlases.buttonAtlas.findRegion("ui-hpk");
		// A copy, so draw can change its width without altering hpRegion.
		hpFillRegion = new TextureRegion(hpRegion);

		if (levelCounter == null) {
			levelCounter = new NumberDisplay(Alignment.Right_Top);
		}
		levelCounter.setPosition(470, 794);
		levelCounter.setScale(0.3f);
		levelCounter.value = 0;

		if (bombCounter == null) {
			bombCounter = new NumberDisplay(Alignment.Right_Bottom);
		}
		if (shieldCounter == null) {
			shieldCounter = new NumberDisplay(Alignment.Right_Bottom);
		}
		if (comboCounter == null) {
			comboCounter = new NumberDisplay(Alignment.Left_Bottom);
		}
		comboCounter.setPosition(0, 0);
		comboCounter.setScale(0.5f);

		comboRegion = Atlases.uiAtlas.findRegion("lianji");

		// The menu key sits flush with the top of an 800-pixel-high layout.
		menuButton.setPosition(0, 800 - menuButton.getHeight());
		hedanButton.setPosition(0, 85);
		hudunButton.setPosition(0, 0);
		// Counters are placed just right of their buttons, so the buttons' size and position must
		// be set first.
		bombCounter.setPosition(hedanButton.getX() + hedanButton.getWidth(),
				hedanButton.getY());
		bombCounter.setScale(0.2f);
		shieldCounter.setPosition(hudunButton.getX() + hudunButton.getWidth(),
				hudunButton.getY());
		shieldCounter.setScale(0.2f);
		skillGauge.setPosition(312, 732);
		ChallengeHint hint = skillGauge;
		// The hint region depends on the kill state: 0 and 3 use endRegion, and 2 uses
		// middleRegion.
		if (PlayerState.instance.shots == 4) {

			switch (PlayerState.instance.kills) {
			case 0:
				hint.hintRegion = hint.endRegion;
				break;
			case 1:
				break;
			case 2:
				hint.hintRegion = hint.middleRegion;
				break;
			case 3:
				hint.hintRegion = hint.endRegion;
				break;
			}

			hint.setVisible(true);
		} else {
			hint.setVisible(false);
		}

		if (animation == null) {
			animation = new AnimationActor(Atlases.powerAnimation);
		}
		animation.setAnimation("action_0", true);

		textDark = Atlases.uiAtlas.findRegion("ui-txt-hei");
		textLight = Atlases.uiAtlas.findRegion("ui-txt-bai");

		addActor(menuButton);
		addActor(hedanButton);
		addActor(hudunButton);
		addActor(bombCounter);
		addActor(shieldCounter);
		addActor(levelCounter);
		addActor(skillGauge);
		addActor(strikeEffect);

		// With shots 4 and kills 0, the hedan and hudun buttons and their counters are taken off
		// again right after being added.
		if (PlayerState.instance.getShots() == 4
				&& PlayerState.instance.getKills() == 0) {
			hedanButton.remove();
			hudunButton.remove();
			bombCounter.remove();
			shieldCounter.remove();
		}

		// The default cooldown is 36000 calls. Auto-fire replaces it with the map switch time
		// times 60, starts at type 2 and reloads blackWhiteTimer.
		setCooldown(600 * 60);
		if (PlayerState.instance.isAutoFire()) {
			setBulletType(2);
			modeLabel = "白模式";
			setCooldown((int) (MapConfig.instance.fightMap0.getSwitchTime() * 60));
			blackWhiteTimer = blackWhiteDuration;
		} else {
			setBulletType(0);
		}

		// The gauge regions and patches are fetched once; hbkRegion being null marks the first
		// call.
		if (hbkRegion == null) {
			hbkRegion = Atlases.uiAtlas.findRegion("ui-hbk");
			hbRegions = new TextureRegion[2];
			hbRegions[0] = Atlases.uiAtlas.findRegion("ui-hb-b");
			hbRegions[1] = Atlases.uiAtlas.findRegion("ui-hb-h");
			hbHighPatch = new NinePatch(
					Atlases.buttonAtlas.findRegion("ui-hbk-h"), 79, 79, 79,
					79);
			hbBasePatch = new NinePatch(
					Atlases.buttonAtlas.findRegion("ui-hbk-b"), 79, 79, 79,
					79);
			energyRegion = Atlases.uiAtlas.findRegion("ui-hb-nengliang");
		}
		// The energy bar restarts at 1 pixel, its smallest drawn width.
		energyRegion.setRegionWidth(1);

		animOffsetX = -270;

		// Old capture listeners and the previous MenuKeyListener are dropped before a new one is
		// added, so repeated loads leave a single click handler.
		menuButton.getCaptureListeners().clear();
		if (menuKeyListener != null) {
			menuButton.removeListener(menuKeyListener);
		}
		menuKeyListener = new MenuKeyListener(this);
		menuButton.addListener(menuKeyListener);
	}

	public final void resetBlackWhiteTimer() {
		blackWhiteTimer = blackWhiteDuration;
	}

	/**
	 * Adds one to the defense bonus, up to getBaseAttack. It spawns a particle at the plane and
	 * plays action_1 then action_0 below 90%, or action_2 from 90%. With a base of 10, the ninth
	 * call gives 90 and switches to action_2. Reaching the cap sets maxReached, which makes act
	 * drain the bar and then schedule the strike, and sets tutorial step 2004.
	 */
	public final void advanceKillCount() {

		if (maxReached) {
			return;
		}

		int killCount = PlayerState.instance.getDefenseBonus();
		// At or above the cap, the value is written back unchanged and nothing else happens.
		if (killCount >= PlayerState.instance.getBaseAttack()) {
			PlayerState.instance.setDefenseBonus(killCount);
			return;
		}

		// Resetting blinkTimer restarts the current blink phase.
		blinkTimer = 0;
		killCount++;
		strikeEffect.spawnParticle(PlaneGroup.getPlane().getX(), PlaneGroup
				.getPlane().getY());

		if (killCount * 100 / PlayerState.instance.getBaseAttack() < 90) {
			animation.setAnimation("action_1", "action_0");
		} else {
			animation.setAnimation("action_2", true);
		}

		if (killCount == PlayerState.instance.getBaseAttack()) {
			maxReached = true;
			TutorialGroup.getInstance().setStep(2004);
		}
		PlayerState.instance.setDefenseBonus(killCount);
	}

	@Override
	public final void dispose() {
		hedanButton.remove();
		menuButton.remove();
		clear();
		remove();
		System.out.println("UI_Button.dispose()");
	}

	/**
	 * -1 makes the first act call treat any score as a change.
	 */
	int lastValue = -1;

	float counterScale = 0.8f;

	final float minScale = 0.25f;

	private boolean blinking = false;

	private int blinkTimer = 0;

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		batch.draw(hpkRegion, 0, 757);

		// The HP fill width is HP scaled to 205 pixels: 50 of 100 gives 102. At 0 or below, the
		// fill is skipped.
		int tmp = (int) (PlaneGroup.getPlane().getController().getHp() * 205 / PlaneGroup
				.getPlane().getController().getMaxHp());
		if (tmp > 0) {
			hpFillRegion.setRegionWidth(tmp);
			batch.draw(hpFillRegion, 123, 780);
		}

		// The combo region and counter fade with comboAlpha; the colour is set back to opaque
		// afterwards so that later draws are not faded.
		batch.setColor(1, 1, 1, comboAlpha);
		batch.draw(comboRegion, 0, 620, 0, 0, comboRegion.getRegionWidth(),
				comboRegion.getRegionHeight(), 1, 1, 0);

		// comboCounter is not a child, so it is placed and drawn by hand just right of the combo
		// region.
		comboCounter.setPosition(
				0 + comboRegion.getRegionWidth() * 1 + 5,
				620);
		comboCounter.draw(batch, parentAlpha);
		batch.setColor(1, 1, 1, 1);

		// The slide offsets change per draw call, not per act call. In auto-fire they move toward
		// 0; otherwise they move out to -70 and -40.
		if (PlayerState.instance.isAutoFire()) {
			if (bulletType == 1) {
				batch.draw(hbRegions[1], 0 + 17 + panelSlideX, 196);
			} else if (bulletType == 2) {
				batch.draw(hbRegions[0], 0 + 17 + panelSlideX, 196);
			}

			batch.draw(hbkRegion, 0 + panelSlideX, 170);

			if (bulletType == 1) {
				// The border patch covers the full 480x800 layout in the current type's variant.
				hbHighPatch.draw(batch, 0, 0, 480, 800);
			} else if (bulletType == 2) {
				hbBasePatch.draw(batch, 0, 0, 480, 800);
			}

			if (panelSlideY < 0) {
				panelSlideY += 2;
				if (panelSlideY >= 0) {
					panelSlideY = 0;
				}
			}
			if (panelSlideX < 0) {
				panelSlideX += 2;
				if (panelSlideX >= 0) {
					panelSlideX = 0;
				}
			}

			// The energy bar follows the animation's shaken position, offset by 28 and 3.
			float tmpX = 0 + shakeX + animOffsetX, tmpY = 720 + shakeY;
			animation.setPosition(tmpX, tmpY);
			animation.draw(batch, parentAlpha);
			batch.draw(energyRegion, tmpX + 28, tmpY + 3);

			// The type text shows only in the blink phase, with the chest panel closed, and once
			// the tutorial hint is dismissed or the step is at least 2003.
			if (blinking) {
				if (!PanelManager.instance.chestPanel.active) {
					
					if (TutorialGroup.hintDismissed
							|| TutorialGroup.getInstance().getStep() >= 2003) {
						if (bulletType == 1) {
							batch.draw(textDark, 240 - textDark
									.getRegionWidth() / 2, 600);
						} else if (bulletType == 2) {
							batch.draw(textLight, 240 - textLight
									.getRegionWidth() / 2, 600);
						}
					}
					
				}
			}

		} else {

			if (panelSlideY > -40) {
				panelSlideY -= 2;
				if (panelSlideY <= -40) {
					panelSlideY = -40;
				}
			}
			if (panelSlideX > -70) {
				panelSlideX -= 2;
				if (panelSlideX <= -70) {
					panelSlideX = -70;
				}
			}
		}

		// Tabs are drawn at x 480 plus their offset; the buff label shows the multiplier minus 1.
		float tmpX = 480 + buffOffsetX, tmpY = 670;
		batch.draw(buffRegion, tmpX, tmpY);
		FontRenderer.setColorRgba(255, 255, 0, 255);
		FontRenderer.drawWrappedSmallAligned(batch, "x"
				+ (ScoreCounter.instance.multiplier - 1), tmpX, tmpY,
				buffRegion.getRegionWidth(), Align.center);

		tmpX = 480 + boxOffsetX;
		tmpY = 600;
		batch.draw(boxRegion, tmpX, tmpY);
		FontRenderer.setColorRgba(255, 255, 0, 255);
		FontRenderer.drawWrappedSmallAligned(batch, "x1", tmpX, tmpY,
				boxRegion.getRegionWidth(), Align.center);

		// Children such as buttons and counters draw last, over the regions.
		super.draw(batch, parentAlpha);
	}

}
