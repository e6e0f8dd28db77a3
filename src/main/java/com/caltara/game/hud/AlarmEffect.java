/*
 * Shows a timed on-screen alert: play(type) picks one of two shared animations and starts a fixed
 * frame countdown. act advances it and, when the countdown runs out, runs a type-specific end step
 * and takes the actor off the stage. draw renders the same animation that act advances. init must
 * run before play, because play and act use the animations that init creates.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.anim.actor.AnimationActor;
import sound.SoundIds;
import sound.SoundPlayer;
import com.jalnetor.game.guide.TutorialGroup;
import com.caltara.asset.Atlases;
import com.caltara.game.GameScreen;
import com.caltara.game.plane.PlaneGroup;

public final class AlarmEffect extends Actor {

	private AnimationActor alarmAnimation, warningAnimation;

	/**
	 * Stays -1 until play is called. It selects the animation to run, the side effects on start
	 * and the step taken when the countdown ends.
	 */
	private int type = -1;

	float scale = 1.0F;

	boolean paused = false, active = false;

	/**
	 * Counted in act calls, not seconds: at 60 frames per second, 240 lasts about 4 seconds.
	 */
	int countdown = 0;

	/**
	 * Builds each animation only on the first call and reuses it afterwards, but resets positions
	 * and the active flag on every call.
	 */
	public final void init() {

		if (this.alarmAnimation == null)
			this.alarmAnimation = new AnimationActor(Atlases.warningAnimation);

		this.alarmAnimation.setPosition(240, 400 + 150);

		if (this.warningAnimation == null)
			this.warningAnimation = new AnimationActor(Atlases.readyGoAnimation);

		this.warningAnimation.setPosition(0, 0);

		this.active = false;
	}

	public final void play(final int type) {

		this.type = type;
		this.active = true;

		// frames to wait before the effect ends
		this.countdown = 240;

		// Types 0 to 4 play the alarm sound and use alarmAnimation; 0, 1 and 3 also stop the plane
		// firing. Type 5 plays no sound and uses warningAnimation. Any other type still counts
		// down but shows nothing.
		switch (this.type) {
		case 0:

			SoundPlayer.play(SoundIds.sound_ingame_alarm);
			PlaneGroup.getPlane().setFiring(false);

			this.alarmAnimation.setAnimation("action_0", "action_1");
			break;
		case 1:

			SoundPlayer.play(SoundIds.sound_ingame_alarm);
			PlaneGroup.getPlane().setFiring(false);
			this.alarmAnimation.setAnimation("action_2", "action_3");
			break;
		case 2:

			SoundPlayer.play(SoundIds.sound_ingame_alarm);
			this.alarmAnimation.setAnimation("action_4", "action_5");
			break;
		case 3:

			SoundPlayer.play(SoundIds.sound_ingame_alarm);
			PlaneGroup.getPlane().setFiring(false);
			this.alarmAnimation.setAnimation("action_6", "action_7");
			break;
		case 4:

			SoundPlayer.play(SoundIds.sound_ingame_alarm);
			this.alarmAnimation.setAnimation("action_6", "action_7");
			break;
		case 5:

			this.warningAnimation.setAnimation("action_0", false);
			break;

		}
	}

	@Override
	public final void act(final float delta) {

		// While the game is paused, neither the countdown nor the animation advances, so the alert
		// lasts 240 unpaused frames.
		if (GameScreen.paused)
			return;

		if (this.active) {

			if (this.countdown > 0) {

				--this.countdown;

				if (this.countdown <= 0) {

					// Type 0 stops the sound when it ends. Types 1 to 4 start a tutorial step
					// unless its flag is already set. Type 5 only ends.
					switch (this.type) {
					case 0:
						SoundPlayer.stop();
						break;
					case 1:
						if (!TutorialGroup.combatDone)
							TutorialGroup.getInstance().startAmbush();
						break;
					case 2:
						if (!TutorialGroup.hintSkipped)
							TutorialGroup.getInstance().startAsteroid();
						break;
					case 3:
						if (!TutorialGroup.hintDismissed)
							TutorialGroup.getInstance().startEnemyJam();
						break;
					case 4:
						if (!TutorialGroup.hintDismissed)
							TutorialGroup.getInstance().startEnemyJam();
						break;
					}

					// Removal takes effect at once, but the rest of this act call still advances
					// the animation one more time.
					super.remove();
					this.active = false;
				}
			}

			switch (this.type) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				this.alarmAnimation.act(delta);
				break;
			case 5:
				this.warningAnimation.act(delta);
				break;
			}

			super.act(delta);
		}
	}

	public final boolean isActive() {
		return active;
	}

	@Override
	public final void draw(final Batch batch, final float parentAlpha) {

		if (this.active) {

			super.draw(batch, parentAlpha);

			switch (this.type) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				this.alarmAnimation.draw(batch, parentAlpha);
				break;
			case 5:
				this.warningAnimation.draw(batch, parentAlpha);
				break;
			}
		}
	}
}
