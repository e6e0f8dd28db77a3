/*
 * Runs the startup logo sequence as a state machine over one shared stage. enterState clears the
 * stage and rebuilds it for each state. States 0 and 1 fade the logo and then advance through run
 * actions; state 2 calls ResourceLoader.init2 and, after a delay, ShowGameTask. State 3 shows a
 * pulsing continue image, and state 4 shows the start animations, a more-games button and hopping
 * particles. render clears to a per-state colour, acts and draws the stage, and animates state 3's
 * fade. show wires input and replays the current state.
 */
package com.caltara.logo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.anim.actor.AnimationActor;
import com.anim.event.AnimationListener;
import sound.SoundIds;
import sound.SoundPlayer;
import com.jalnetor.main.JalneTorGame;
import com.caltara.asset.AssetLoader;
import com.caltara.game.intro.IntroScreen;
import app.loading.ResourceLoader;

public final class LogoScreen implements Screen {
	private Image logoImage;

	private Image continueImage;

	private IntroScreen storyView;

	private AnimationActor startActorA;
	private AnimationActor startActorB;
	private AnimationActor nebulaActor;
	
	/**
	 * Starts at 1, so the first show enters state 1 rather than 0.
	 */
	private int state = 1;
	
	/**
	 * Set by LogoLoadListener when the start animation completes; it gates ClickToGameListener and
	 * ParticleActor.
	 */
	boolean loaded = false;
	
	/**
	 * Row of positions used at the next particle jump, and frames left before that jump.
	 */
	int pointIndex;
	int frameCountdown;
	ParticleEffect particles;
	
	private boolean paused = false;
	boolean clickLocked = false;

	/**
	 * Whether the intro story is still to be shown; it is persisted in prefs so it survives
	 * restarts.
	 */
	private boolean firstRun = true;
	private Preferences prefs = Gdx.app.getPreferences("StormPlaneX2-cg");
	
	float fadeAlpha = 1f;
	/**
	 * 0 fades the continue image out; any other value fades it in.
	 */
	int fadeDirection;
	
	/**
	 * 切换状态
	 * @param state
	 */
	final void enterState(int state) {
		this.state = state;
		// Captured so the run action advances from this state: StepAdvanceTask(this, 1) later
		// calls enterState(2).
		int now = this.state;
		switch (state) {
		case 0:
			JalneTorGame.getGameStage().clear();

			logoImage = new Image(new Texture(
					ResourceLoader.loadPixmap("logo/logo.jpg")));
			logoImage.clearActions();
			logoImage.setColor(1, 1, 1, 0);
			// Centres on a 480x800 layout: a 200-pixel-wide image gets x = 240 - 100 = 140.
			logoImage.setX(240 - logoImage.getWidth() / 2);
			logoImage.setY(400 - logoImage.getHeight() / 2);
			// Fades in over two seconds and out over two seconds, then StateAdvanceTask enters
			// state 1.
			logoImage.addAction(Actions.sequence(Actions.alpha(1, 2),
					Actions.alpha(0, 2), Actions.run(new StateAdvanceTask(
							this, now))));
			JalneTorGame.getGameStage().addActor(logoImage);
			break;

		case 1:
			JalneTorGame.getGameStage().clear();

			logoImage = new Image(new Texture(
					ResourceLoader.loadPixmap("logo/logo.jpg")));
			logoImage.clearActions();
			logoImage.setColor(1, 1, 1, 0);
			logoImage.setX(240 - logoImage.getWidth() / 2);
			logoImage.setY(400 - logoImage.getHeight() / 2);
			// Same four-second fade, after which StepAdvanceTask enters state 2.
			logoImage.addAction(Actions.sequence(Actions.alpha(1, 2),
					Actions.alpha(0, 2), Actions.run(new StepAdvanceTask(
							this, now))));
			JalneTorGame.getGameStage().addActor(logoImage);
			break;

		case 2:
			JalneTorGame.getGameStage().clear();

			// The logo fills the screen but is never drawn, so only the black clear colour that
			// render uses for state 2 shows.
			logoImage = new BlankImage(this, new Texture(
					ResourceLoader.loadPixmap("logo/logo.jpg")));
			logoImage.setSize(480, 800);

			ResourceLoader.init2();

			logoImage.clearActions();
			logoImage.setColor(1, 1, 1, 1);
			logoImage.setX(240 - logoImage.getWidth() / 2);
			logoImage.setY(400 - logoImage.getHeight() / 2);
			// Alpha is already 1, so this step is only a two-second delay before ShowGameTask
			// runs.
			logoImage.addAction(Actions.sequence(Actions.alpha(1, 2),
					Actions.run(new ShowGameTask(this))));
			JalneTorGame.getGameStage().addActor(logoImage);
			break;

		case 3:
			JalneTorGame.getGameStage().clear();

			continueImage = new Image(new Texture(
					ResourceLoader.loadPixmap("logo/jixu.png")));
			continueImage.setPosition(240 - continueImage.getWidth() / 2, 100);
			continueImage.clearListeners();
			continueImage.addListener(new SkipClickListener(this));
			JalneTorGame.getGameStage().addActor(continueImage);
			break;

		case 4:
			SoundPlayer.stopAll();
			JalneTorGame.getGameStage().clear();

			nebulaActor = new AnimationActor(AssetLoader.nebulaSpine);
			nebulaActor.setAnimation("nebula2", true);
			nebulaActor.setBounds(0, 0, 480, 800);
			nebulaActor.setPosition(100, 200);
			nebulaActor.setScaleX(0.7f);
			nebulaActor.setRotation(60);
			nebulaActor.setTimeScale(0.3f);
			startActorA = new AnimationActor(AssetLoader.startupSpine1);
			startActorB = new AnimationActor(AssetLoader.startupSpine2);

			startActorA.setAnimation("start_1","circulation_1");
			startActorA.setBounds(0, 0, 480, 800);

			startActorB.setAnimation("start_2", "circulation_2");
			startActorB.setBounds(0, 0, 480, 800);
			
			SoundPlayer.play(SoundIds.sound_logo_appear);
			
			AnimationListener loadListener = new LogoLoadListener(this);
			// Only startActorA reports completion, so loaded is set when its track completes.
			startActorA.setListener(loadListener);
			
			startActorA.addListener(new ClickToGameListener(this));
			
			Image moreGameBtn=new Image(AssetLoader.publicResAtlas.findRegion("moregame"));
			moreGameBtn.addListener(new MoreGameListener(this));
			moreGameBtn.setPosition(10, 10);
			
			// startActorB is added first, so startActorA draws over it.
			JalneTorGame.getGameStage().addActor(startActorB);
			JalneTorGame.getGameStage().addActor(startActorA);
			JalneTorGame.getGameStage().addActor(moreGameBtn);
			
			this.pointIndex=0;
			// Relies on particles created by show. Row 0 gives a 60-frame countdown and a position
			// of (240, 695).
			this.frameCountdown=this.positions[this.pointIndex][0];
			this.particles.setPosition(this.positions[this.pointIndex][1], this.positions[this.pointIndex][2]);
			Actor actor=new ParticleActor(this);
			JalneTorGame.getGameStage().addActor(actor);
			break;
		}
	}

	/**
	 * Starts loading with startLoad(1, 0) and prints the milliseconds that call itself took.
	 */
	static void reportLoadTime() {
		long t = System.currentTimeMillis();
		ResourceLoader.instance.startLoad(1, 0);
		System.out.println("载入界面耗时=="
				+ (System.currentTimeMillis() - t));
	}


	@Override
	public final void render(float delta) {
		// States 0 and 1 clear to white for the logo fades; every other state clears to black.
		switch (this.state) {
		case 0:
		case 1:
			Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
			break;
		case 2:
			Gdx.gl.glClearColor(0, 0, 0, 1);
			break;
		default:
			Gdx.gl.glClearColor(0, 0, 0, 1);
			break;
		}

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// While paused the stage is neither updated nor drawn, so only the clear colour appears.
		if (!paused) {
			JalneTorGame.getGameStage().act();
			JalneTorGame.getGameStage().draw();

			switch (this.state) {
			case 3:
				if (continueImage != null) {

					continueImage.setColor(1, 1, 1, fadeAlpha);

					// Alpha changes by 0.02 per frame, so one fade between 1 and 0 takes about 50
					// frames before the direction flips.
					if (fadeDirection == 0) {
						// 0: to dark
						if (fadeAlpha > 0) {
							fadeAlpha -= 0.02;
						} else {
							fadeDirection = 1;
						}
					} else {
						if (fadeAlpha < 1) {
							fadeAlpha += 0.02;
						} else {
							fadeDirection = 0;
						}
					}
				}
				break;
			}
		}
	}

	@Override
	public final void show() {
		if (paused) {
			LogoScreen.reportLoadTime();
		}
		
		// Reads the stored flag, falling back to the current value when none has been saved.
		firstRun=prefs.getBoolean("故事",firstRun);
		
		JalneTorGame.getGameStage().clear();
		// Leaves the stage as the only input processor.
		JalneTorGame.getGameInputMultiplexer().clear();
		JalneTorGame.getGameInputMultiplexer().addProcessor(JalneTorGame.getGameStage());
		Gdx.input.setInputProcessor(JalneTorGame.getGameInputMultiplexer());

		// Replays the current state from scratch on every show.
		enterState(this.state);

		if (this.storyView == null) {
			this.storyView = new IntroScreen();
		}

		// Any earlier effect is disposed before a fresh one is loaded from eff/zdjz, with its
		// images taken from eff/.
		if (this.particles != null) {
			this.particles.dispose();
		}
		this.particles = new ParticleEffect();
		this.particles.load(Gdx.files.internal("eff/zdjz"), Gdx.files.internal("eff/"));
		this.particles.reset();
		
	}

	/**
	 * On the first run, puts the restarted intro story on the stage and persists firstRun as false
	 * so later launches skip it; otherwise goes straight to state 4.
	 */
	public final void onStoryStart() {
		
		if (firstRun) {
			this.storyView.build();
			this.storyView.setReady(false);
			this.storyView.restart();
			JalneTorGame.getGameStage().addActor(this.storyView);
			firstRun=false;
			prefs.putBoolean("故事", firstRun);
			prefs.flush();
			SoundPlayer.stopAll();
		} else {
			enterState(4);
		}
		
		
	}

	public final void skipToGame() {
		enterState(4);
	}
	
	@Override
	public final void resize(int width, int height) {
	}

	@Override
	public final void hide() {
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {
	}

	/**
	 * Expects both start actors, logoImage and continueImage to be non-null; only particles is
	 * checked for null.
	 */
	@Override
	public final void dispose() {
		this.startActorB.release();
		this.startActorA.release();
		
		this.logoImage.clear();
		this.logoImage = null;

		this.continueImage.clear();
		this.continueImage = null;

		if (this.particles != null) {
			this.particles.dispose();
		}

		System.out.println("LogoScreen.dispose()");
	}
	
	/**
	 * Each row is {frames to wait, x, y} for ParticleActor; rows are used in order and wrap after
	 * the seventh.
	 */
	int[][] positions={{60,240,695},{130,164,640},{160,371,668},{60,252,726},{130,358,640},{170,145,665},{200,279,685}};
}
