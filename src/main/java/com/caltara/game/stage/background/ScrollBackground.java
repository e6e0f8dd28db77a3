/*
 * Tiles the level texture in three rows scaled to 480 wide. Each act() moves them down by speed
 * and rewraps them so the screen stays covered. While fading is set, a separate fade offset counts
 * down too; ScrollGroup watches that flag. Speed eases to its target in steps of a hundredth of
 * the gap, or jumps there with snapSpeed().
 */
package com.caltara.game.stage.background;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.asset.AssetLoader;
import com.caltara.asset.Atlases;

public final class ScrollBackground extends Actor implements Disposable {
	float[]        rowOffsets;
	TextureRegion  texture;
	TextureRegion  overlayTexture;

	boolean        fading;
	int            rowHeight;
	int            rowWidth;
	int            fadeDistance;
	float          fadeOffset;
	private float  speed;
	private float  speedStep;
	private float  targetSpeed;

	public ScrollBackground() {
	}

	/**
	 * Stacks the three rows upward from startY, one rowHeight apart.
	 */
	private void layoutRows(float startY) {
		for (int i = 0; i < 3; i++) {
			this.rowOffsets[i] = (float) (this.rowHeight * i) + startY;
		}
	}

	public final void init() {
		this.texture = new TextureRegion(Atlases.bgTexture);
		this.overlayTexture = new TextureRegion(AssetLoader.publicResAtlas.findRegion("tm"));
		float scaleFactor = this.texture.getRegionWidth() / 480.0f;
		this.rowWidth = 480;
		// Height after scaling the width to 480. Example: a 960×1600 texture has factor 2, giving
		// rowHeight 800.
		this.rowHeight = MathUtils.round(this.texture.getRegionHeight() / scaleFactor);
		this.rowOffsets = new float[3];
		this.layoutRows(0.0f);
		this.fading = false;
	}

	public final void setTargetSpeed(float speed) {
		this.targetSpeed = speed;
		this.speedStep = Math.abs((this.speed - this.targetSpeed) / 100.0f);
	}

	public final void act(float delta) {
		for (int i = 0; i < 3; i++) {
			this.rowOffsets[i] -= this.speed;
		}
		if (this.fading) {
			this.fadeOffset -= this.speed;
			// Starting from 848, the fade ends after 848 plus fadeDistance pixels of scrolling.
			if (this.fadeOffset < (float) (-this.fadeDistance + 0)) {
				this.fading = false;
			}
		}
		// wrap the rows once the first one has scrolled out of view
		if (this.rowOffsets[0] <= (float) (-this.rowHeight)) {
			// Relayout keeps the overshoot. Example: row 0 at -805 with rowHeight 800 restarts the
			// rows from -5.
			this.layoutRows(this.rowOffsets[0] + (float) this.rowHeight);
		}
		if (this.speed > this.targetSpeed) {
			this.speed -= this.speedStep;
			if (this.speed < this.targetSpeed) {
				this.speed = this.targetSpeed;
			}
		} else if (this.speed < this.targetSpeed) {
			this.speed += this.speedStep;
			if (this.speed > this.targetSpeed) {
				this.speed = this.targetSpeed;
			}
		}
	}

	public final float getSpeed() {
		return this.speed;
	}

	public final void snapSpeed(float speed) {
		this.targetSpeed = speed;
		this.speed = speed;
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		for (int i = 0; i < 3; i++) {
			batch.draw(this.texture, 0.0f, this.rowOffsets[i], 480.0f, this.rowHeight);
		}
	}
}
