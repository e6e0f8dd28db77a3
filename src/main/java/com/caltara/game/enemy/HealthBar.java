/*
 * Draws an enemy health bar as a frame region with a fill region over it, centred on a point that
 * follow sets each tick. setValue shortens the fill from the right and makes the bar fully
 * visible; follow then holds it for 120 calls and fades it out, so the bar shows only after hits.
 * reset must run before the first draw, because it loads the regions.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.asset.Atlases;

public final class HealthBar extends Actor {
	float frameX;
	float frameY;
	float fillY;
	float fillX;
	public float scale;
	TextureRegion frameRegion;
	TextureRegion fillRegion;
	float offsetX;
	float offsetY;
	int frameWidth;
	int frameHeight;
	int fillWidth;
	int fillHeight;
	int baseFillWidth;
	int baseFillHeight;
	float flashAlpha;
	int flashTimer;
	Color tint;
	
	public HealthBar() {
		this.flashAlpha = 0.0f;
		this.flashTimer = 0;
		this.tint = new Color(1.0f, 1.0f, 1.0f, 1.0f);
	}
	
	/**
	 * Regions load only once; later resets just restore sizes and state. Frame and fill positions
	 * are stored relative to the follow point, e.g. a frame 64 wide gives frameX -32.
	 */
	public final void reset() {
		if (this.fillRegion == null) {
			this.fillRegion = new TextureRegion(Atlases.hudAtlas.findRegion("hp"));
			this.frameRegion = new TextureRegion(Atlases.hudAtlas.findRegion("hpk"));
			this.frameWidth = this.frameRegion.getRegionWidth();
			this.frameHeight = this.frameRegion.getRegionHeight();
			this.fillHeight = this.fillRegion.getRegionHeight();
			this.fillWidth = this.fillRegion.getRegionWidth();
			this.baseFillWidth = this.fillWidth;
			this.baseFillHeight = this.fillHeight;
		}
		this.fillWidth = this.baseFillWidth;
		this.fillHeight = this.baseFillHeight;
		this.offsetX = 0.0f;
		this.offsetY = 0.0f;
		this.frameX = this.offsetX - this.frameWidth / 2;
		this.frameY = this.offsetY - this.frameHeight / 2;
		this.fillX = this.offsetX - this.fillWidth / 2;
		this.fillY = this.offsetY - this.fillHeight / 2;
		this.tint.set(1.0f, 1.0f, 1.0f, 1.0f);
		this.flashAlpha = 0.0f;
		this.flashTimer = 0;
	}
	
	/**
	 * n is health / maxHealth: a fill 60 wide at 0.25 gives 15. The width never drops below 1,
	 * even at 0 or below.
	 */
	public final void setValue(final float n) {
		this.fillWidth = (int)(this.baseFillWidth * n);
		if (this.fillWidth <= 0) {
			this.fillWidth = 1;
		}
		// Narrows the region itself, so the drawn fill shows only its left part.
		this.fillRegion.setRegionWidth(this.fillWidth);
		this.flashAlpha = 1.0f;
		this.flashTimer = 120;
	}
	
	public final void follow(final float offsetX, final float offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		// Full alpha is held for 120 calls after setValue, then drops by 0.05 per call, reaching
		// zero after about 20 calls.
		if (this.flashTimer > 0) {
			--this.flashTimer;
		}
		else if (this.flashAlpha > 0.0f) {
			this.flashAlpha -= 0.05f;
			if (this.flashAlpha <= 0.0f) {
				this.flashAlpha = 0.0f;
			}
		}
		this.tint.a = this.flashAlpha;
	}
	
	@Override
	public final void draw(final Batch batch, final float n) {
		batch.setColor(this.tint);
		batch.draw(this.frameRegion, this.frameX + this.offsetX, this.frameY + this.offsetY, this.frameWidth / 2, this.frameHeight / 2, this.frameWidth, this.frameHeight, this.scale, this.scale, 0.0f);
		// The fill uses its current width but the base height and origin, so its left edge stays
		// fixed as it shrinks.
		batch.draw(this.fillRegion, this.fillX + this.offsetX, this.fillY + this.offsetY, this.baseFillWidth / 2, this.baseFillHeight / 2, this.fillWidth, this.baseFillHeight, this.scale, this.scale, 0.0f);
		batch.setColor(Color.WHITE);
		super.draw(batch, n);
	}
}
