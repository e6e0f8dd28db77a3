/*
 * An image actor that can also cycle a list of frames over its base drawable, draw a background
 * region centred behind them and an optional effect on top. act advances the frame by elapsed time
 * and moves the effect to the widget's position in its parent's space. draw paints the base image,
 * then the background, then the current frame, then the effect. The button listeners share the
 * package-visible pressed flag and scale the image to 0.9 while it is held.
 */
package com.widget;

import com.anim.actor.AnimationActor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import sound.SoundIds;

public final class AnimatedImage extends Image {

	/**
	 * Optional effect actor; act and draw skip it while it is null.
	 */
	private AnimationActor effect;

	Array overlayFrames;
	TextureRegion overlayRegion;
	/**
	 * Frame drawn over the base image; it stays null until act first advances the index, so frame
	 * 0 appears only as the base drawable.
	 */
	TextureRegion currentFrame;


	TextureRegion background;


	private final float frameInterval = 0.1F;


    /**
     * Accumulates delta and is reset to zero at each frame step.
     */
    private float frameTimer;


    /**
     * Starts at 0, so the first step shows frames[1].
     */
    private int frameIndex;

    Array frames;


    /**
     * Set and cleared by the listeners; a release runs the action only while it is true.
     */
    boolean pressed;



	public AnimatedImage(TextureRegion region) {
		super(new TextureRegionDrawable(region));
		this.frameTimer = 0.0F;
		this.pressed = false;
		// Image sizes itself to the drawable, so this origin is the centre and the listeners' 0.9
		// scale shrinks around it.
		this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
		this.frames = null;
	}

	public AnimatedImage(TextureRegion region, TextureRegion bk) {
		super(new TextureRegionDrawable(region));
		this.frameTimer = 0.0F;
		this.pressed = false;
		this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
		this.frames = null;
		this.background = bk;
	}

	/**
	 * The list must not be empty: first() on an empty Array throws.
	 */
	public AnimatedImage(Array frameList) {
		super(new TextureRegionDrawable((TextureRegion)frameList.first()));
		this.frameTimer = 0.0F;
		this.pressed = false;
		this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
		this.frames = frameList;
	}



	// A null sound installs a silent listener.
	public final void setClickAction(SoundIds sound, Runnable action) {
		// Clearing first keeps exactly one click listener, so a later call replaces the earlier
		// action.
		this.clearListeners();
		if(sound == null) {
			Integer.valueOf(-1);
			this.addListener(new RunButtonListener(this, action));
		} else {
			this.addListener(new SoundRunButtonListener(this, sound, action));
		}
	}

	/**
	 * Uses the default click sound from the no-argument SoundClickListener constructor.
	 */
	public final void setRunAction(Runnable action) {
		this.clearListeners();
		this.addListener(new DefaultRunButtonListener(this, action));
	}

	public final void act(float delta){
		super.act(delta);
		if(this.frames != null) {
			this.frameTimer += delta;
			// The timer goes back to zero rather than losing 0.1, so leftover time is dropped; at
			// 60 fps a step lands about every seventh frame.
			if(this.frameTimer > 0.1F) {
				this.frameTimer = 0.0F;
				++this.frameIndex;
				// With 3 frames the index runs 1, 2, 0, 1 and so on.
				if(this.frameIndex > this.frames.size - 1) {
					this.frameIndex = 0;
				}
				this.currentFrame = (TextureRegion)this.frames.get(this.frameIndex);
			}
		}



		if(this.effect != null) {
			// Needs a parent while an effect is set, since getParent() is dereferenced here.
			this.effect.setPosition(this.getX() + this.getParent().getX(), this.getY() + this.getParent().getY());
			this.effect.act(delta);
		}
	}

	public final void draw(Batch batch, float parentAlpha){
		super.draw(batch,parentAlpha);
		// Centred with integer halves: at x 100, width 80 and a 120-wide region, it draws at 100 +
		// 40 - 60 = 80, scaled about its own centre.
		if(null != background){
			batch.draw((TextureRegion) this.background, 
					(float) (this.getX() + this.getWidth() / 2.0F - background.getRegionWidth()/ 2),
					(float) (this.getY() + this.getHeight() / 2.0F - background.getRegionHeight() / 2), 
					background.getRegionWidth()/2,
					background.getRegionHeight()/2, 
					background.getRegionWidth(), background.getRegionHeight(),
					this.getScaleX(), this.getScaleY(), 0.0F);
		}
		if(this.currentFrame != null) {
			// Drawn from the widget's bottom-left corner, not centred, scaled about the region's
			// own centre.
			batch.draw(this.currentFrame, this.getX(), this.getY(),
					this.currentFrame.getRegionWidth() /2,
					this.currentFrame.getRegionHeight() /2,
					this.currentFrame.getRegionWidth(), 
					this.currentFrame.getRegionHeight(),
					this.getScaleX(), this.getScaleY(), 0.0F);

		}
		if(this.effect != null) {
			this.effect.draw(batch, parentAlpha);
			// Restore the default alpha blending after the effect.
			batch.setBlendFunction(770, 771);
		}

	}
}
