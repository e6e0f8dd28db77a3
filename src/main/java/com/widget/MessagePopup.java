/*
 * A modal message popup used through one static instance. show slides a speaker animation in from
 * the right and a squashed panel in from the left, and fades in a full-screen backdrop; when the
 * fade ends MessageReadyRunnable sets ready, and only then does draw print the message and a click
 * count. MessagePopupClickListener reverses the motion and hands off to MessageHideRunnable. The
 * child actors are static and built on first show, so every call shares them.
 */
package com.widget;

import com.anim.actor.AnimationActor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jalnetor.main.JalneTorGame;
import com.caltara.asset.AssetLoader;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;

public final class MessagePopup extends Group{

	/**
	 * Read by MessageHideRunnable to pick the follow-up after closing; reset to 0 only when that
	 * follow-up runs.
	 */
	public static int openId  ;

    public static MessagePopup instance = new MessagePopup();

    static Image panel;

    /**
     * panelTop and panelBottom are never added as children; draw positions and paints them by
     * hand.
     */
    private static Image panelTop;

    private static Image panelBottom;

    static Image background;

    static AnimationActor speaker;


    boolean ready;

    private String message = "";


	/**
	 * Static and stateless: three switchScene calls with second argument 25, first arguments 0, 4,
	 * 3.
	 */
	public static void playOpenSounds() {
		GameScreen.instance.switchScene(0, 25);
		GameScreen.instance.switchScene(4, 25);
		GameScreen.instance.switchScene(3, 25);

	}

	public final void show(String str) {

		this.message = str;
		this.ready = false;
		// The null check doubles as a first-use check, so the click listener is attached only
		// once.
		if(speaker == null) {
			speaker = new AnimationActor(AssetLoader.messageGirlSpine);
			speaker.setAnimation("action_0", true);

			panel = new Image(AssetLoader.publicResAtlas.findRegion("messagek-k"));
			panelTop = new Image(AssetLoader.publicResAtlas.findRegion("messagek-up"));
			panelBottom = new Image(AssetLoader.publicResAtlas.findRegion("messagek-down"));
			background = new Image(AssetLoader.publicResAtlas.findRegion("tm"));
			background.setSize(480.0F, 800.0F);
			this.setBounds(0.0F, 0.0F, 480.0F, 800.0F);
			this.addListener(new MessagePopupClickListener(this));
		}

		// Clearing pending actions lets show restart cleanly even mid-animation.
		speaker.clearActions();
		panel.clearActions();
		background.clearActions();
		speaker.setPosition(706.0F, 0.0F);
		panel.setPosition(-450.0F, 320.0F);
		panel.setOrigin(panel.getWidth() / 2.0F, panel.getHeight() / 2.0F);
		// The panel starts at a tenth of its height and grows back after sliding in.
		panel.setScale(1.0F, 0.1F);
		background.getColor().a = 0.0F;
		speaker.addAction(Actions.moveTo(226.0F, 0.0F, 0.2F));
		panel.addAction(Actions.sequence(Actions.moveTo(30.0F, 320.0F, 0.2F), Actions.scaleTo(1.0F, 1.0F, 0.1F)));
		// The 0.4 s fade outlasts the panel's 0.2 + 0.1 s sequence, so ready is set after the
		// panel settles.
		background.addAction(Actions.sequence(Actions.alpha(1.0F, 0.4F), Actions.run(new MessageReadyRunnable(this))));
		// Re-adding an existing child moves it to the end, keeping back-to-front order background,
		// speaker, panel.
		this.addActor(background);
		this.addActor(speaker);
		this.addActor(panel);
		// Adds the shared instance, which is this whenever show is called on it.
		JalneTorGame.getGameStage().addActor(instance);
		this.setVisible(true);
	}

	public final void draw(Batch batch, float parentAlpha) {
		if(this.isVisible()) {
			super.draw(batch, parentAlpha);
			// The top and bottom edges follow the panel's vertical scale.
			panelTop.setPosition(panel.getX(), panel.getY() + 80.0F + panel.getHeight() * panel.getScaleY() / 2.0F - 32.0F);
			panelTop.draw(batch, parentAlpha);
			// With a panel 200 high at full scale, the top edge sits at panel y + 148 and the
			// bottom at y - 25; at scale 0.1 they close to y + 58 and y + 65.
			panelBottom.setPosition(panel.getX(), panel.getY() + 80.0F - panel.getHeight() * panel.getScaleY() / 2.0F - 32.0F + 27.0F);
			panelBottom.draw(batch, parentAlpha);

			if(this.ready) {
				FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
				// Placed 40 in from the panel's left and 40 below its top, wrapping at 225,
				// whatever the panel's scale.
				FontRenderer.drawWrappedAligned(batch, (CharSequence) this.message, panel.getX() + 40.0F, panel.getY() + panel.getHeight() - 40.0F, 225.0F, Align.left);
			}
		}

	}

}
