/*
 * Pause overlay drawn over a full-screen backdrop, with a frame, a title bar, continue, back and
 * music buttons, and a countdown animation. show() must run before act, draw, hide or
 * showAnimation, because they use the actors and regions it creates. After show(), hide() adds the
 * buttons and slides them in; showAnimation() or ContinueRunnable then swaps everything for the
 * countdown, whose completion MenuActionCallback handles. The static hidden flag is set by hide()
 * and cleared by show() and by the countdown's end; playing is true only while the countdown is
 * up.
 */
package com.caltara.game.hud;

import sound.SoundPlayer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.jalnetor.game.guide.TutorialGroup;
import com.widget.AnimatedImage;
import com.caltara.asset.AssetLoader;
import com.caltara.asset.Atlases;

/**
 * Pause overlay. The frame is built in show(). hide() slides the buttons in from the right, and
 * showAnimation() replaces everything with the countdown animation.
 */
public final class PauseMenu extends Group implements Disposable {
	/**
	 * Static, so it is shared by every PauseMenu instance rather than held per menu.
	 */
	public static boolean hidden = false;
	
	TextureRegion background;
	
	AnimatedImage continueButton;
	AnimatedImage backButton;
	AnimatedImage musicOffButton;
	AnimatedImage musicOnButton;
	Image menuTop;
	Image titleBar;
	
	TextureRegion menuTopRegion;
	
	AnimationActor animation;
	/**
	 * Set by showAnimation and ContinueRunnable and cleared by hide(); while it is true, draw
	 * skips the menu-top ornament.
	 */
	boolean playing = false;
	
	/**
	 * Shows exactly one of the two toggles, which sit at the same spot: the off button while music
	 * is enabled, the on button otherwise. Only the music flag is read, although both toggles also
	 * set sound.
	 */
	final void updateMusicButtons() {
		if (SoundPlayer.musicEnabled) {
			musicOffButton.setVisible(true);
			musicOnButton.setVisible(false);
		} else {
			musicOffButton.setVisible(false);
			musicOnButton.setVisible(true);
		}
	}
	
	public void show() {
		hidden = false;
		
		// A null menuTop marks the first call; the frame, title bar and ornament region are
		// created once and reused afterwards.
		if (null == menuTop) {
			menuTop =  new Image(new NinePatch(AssetLoader.publicResAtlas.findRegion("bgk-9"), 104, 104, 112, 112));
			menuTop.setSize(350, 370);
			
			titleBar = new Image(new NinePatch(AssetLoader.publicResAtlas.findRegion("topk-9"), 15, 15, 44, 0));
			titleBar.setSize(100, 44);
			
			menuTopRegion = Atlases.uiAtlas.findRegion("ui-menutop");
		}
		
		if (null == continueButton) {
			continueButton = new AnimatedImage(Atlases.uiAtlas.findRegion("ui-buttonk"), Atlases.uiAtlas.findRegion("jixu-0"));
			continueButton.setRunAction(new ContinueRunnable(this));
		}
		if (null == backButton) {
			backButton = new AnimatedImage(Atlases.uiAtlas.findRegion("ui-buttonk"), Atlases.uiAtlas.findRegion("fanhui-0"));
			backButton.setRunAction(new BackRunnable(this));
		}
		if (null == musicOffButton) {
			musicOffButton = new AnimatedImage(Atlases.uiAtlas.findRegion("ui-buttonk"), Atlases.uiAtlas.findRegion("guanbiyinyue-0"));
			musicOffButton.setRunAction(new MusicOffRunnable(this));
		}
		if (null == musicOnButton) {
			musicOnButton = new AnimatedImage(Atlases.uiAtlas.findRegion("ui-buttonk"), Atlases.uiAtlas.findRegion("dakaiyinyue-0"));
			musicOnButton.setRunAction(new MusicOnRunnable(this));
		}
		if (null == animation) {
			animation = new AnimationActor(Atlases.countdownAnimation);
		}
		
		animation.setPosition(240, 400);
		// A new MenuActionCallback is set on the countdown actor each time show() runs.
		animation.setListener(new MenuActionCallback(this));
		updateMusicButtons();
		
		background = AssetLoader.publicResAtlas.findRegion("tm");
		
		// Buttons are centred on x 240 at y 500, 400 and 300; the two music toggles share y 300.
		continueButton.setPosition(240 - continueButton.getWidth() / 2, 500);
		backButton.setPosition(240 - backButton.getWidth() / 2, 400);
		musicOffButton.setPosition(240 - musicOffButton.getWidth() / 2, 300);
		musicOnButton.setPosition(240 - musicOnButton.getWidth() / 2, 300);
		// The 350x370 frame lands at x 65, y 255, centred on (240, 440), with its top at y 625.
		menuTop.setPosition(240 - menuTop.getWidth() / 2, 400 - menuTop.getHeight() / 2 + 40);
		// The 100x44 title bar gets y 593, so its centre sits at y 615, just below the frame's top
		// edge.
		titleBar.setPosition(240 - titleBar.getWidth() / 2, 400 - titleBar.getHeight() / 2 + 185 + 30);
		
		// Only the frame and title bar are added here; hide() adds the buttons.
		addActor(menuTop);
		addActor(titleBar);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// Recentres the title bar on the frame each frame, so it follows the frame while hide()'s
		// slide moves the frame.
		titleBar.setX(menuTop.getX(Align.center) - titleBar.getWidth() / 2);
	}
	
	public void hide() {
		hidden = true;
		playing = false;
		
		// Clearing first stops a slide left over from an earlier hide() from adding its movement
		// to this one and leaving the actors off centre.
		menuTop.clearActions();
		continueButton.clearActions();
		backButton.clearActions();
		musicOffButton.clearActions();
		musicOnButton.clearActions();
		
		// Each actor starts 480 px right of its centred x; the frame, for example, starts at 545
		// instead of 65, then moves back by 480 over one second with pow5Out easing.
		menuTop.setX(240 - menuTop.getWidth() / 2 + 480);
		continueButton.setX(240 - continueButton.getWidth() / 2 + 480);
		backButton.setX(240 - backButton.getWidth() / 2 + 480);
		musicOffButton.setX(240 - musicOffButton.getWidth() / 2 + 480);
		musicOnButton.setX(240 - musicOnButton.getWidth() / 2 + 480);
		
		menuTop.addAction(Actions.moveBy(-480, 0, 1, Interpolation.pow5Out));
		continueButton.addAction(Actions.moveBy(-480, 0, 1, Interpolation.pow5Out));
		backButton.addAction(Actions.moveBy(-480, 0, 1, Interpolation.pow5Out));
		musicOffButton.addAction(Actions.moveBy(-480, 0, 1, Interpolation.pow5Out));
		musicOnButton.addAction(Actions.moveBy(-480, 0, 1, Interpolation.pow5Out));
		
		addActor(menuTop);
		addActor(titleBar);
		addActor(continueButton);
		// The back button stays at half alpha until the tutorial is finished, the same condition
		// under which BackRunnable does anything.
		if (!TutorialGroup.finished) {
			backButton.setColor(1, 1, 1, 0.5f);
		} else {
			backButton.setColor(1, 1, 1, 1);
		}
		addActor(backButton);
		addActor(musicOffButton);
		addActor(musicOnButton);
	}
	
	public void showAnimation() {
		// The background layer takes no touches from here until MenuActionCallback re-enables it
		// when the countdown completes.
		PanelManager.instance.bgLayer.setTouchable(Touchable.disabled);
		playing = true;
		// Removes the frame and buttons; the next show() or hide() adds them back.
		clearChildren();
		animation.setAnimation("action_0", false);
		addActor(animation);
	}

	@Override
	public void dispose() {
		clearChildren();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The backdrop is stretched over the whole 480x800 area before the children are drawn.
		batch.draw(background, 0, 0, 480, 800);
		
		super.draw(batch, parentAlpha);
		
		// The ornament is centred on the title bar, which is no longer a child during the
		// countdown, so it is skipped then.
		if (!playing) batch.draw(menuTopRegion, titleBar.getX(Align.center) - menuTopRegion.getRegionWidth() / 2, titleBar.getY(Align.center) - menuTopRegion.getRegionHeight() / 2);
	}
}
