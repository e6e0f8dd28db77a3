/*
 * One pooled falling item. place() picks a region from the owner's bgItems using the first
 * argument that is not -1: flush left, a random x, or right-aligned. It then starts the item above
 * the 800-pixel top and marks it active. The owner moves it down by speed × 1.2 until it is two
 * heights below zero. If all three arguments are -1, only the active flag changes.
 */
package com.caltara.game.stage.background;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

final class FallingItem {
	boolean             active;
	float               height;
	TextureRegion       region;
	float               width;
	float               x;
	float               y;
	float               scale;
	final EffectSpawner owner;

	FallingItem(EffectSpawner effectSpawner) {
		this.owner = effectSpawner;
	}

	final void place(int left, int center, int right) {
		if (left != -1) {
			this.region = (TextureRegion) this.owner.bgItems.get(left);
			this.width = this.region.getRegionWidth();
			this.height = this.region.getRegionHeight();
			this.scale = 1.2f;
			// The left variant starts at a random height between 800 and 800 plus its own height;
			// the other two start at 800 plus half their height.
			this.y = MathUtils.random(this.height) + 800.0f;
			this.x = 0.0f;
		} else if (center != -1) {
			this.region = (TextureRegion) this.owner.bgItems.get(center);
			// x ranges from half a width off the left edge to half a width past the 480 edge.
			this.x = MathUtils.random(0 - this.region.getRegionWidth() / 2, this.region.getRegionWidth() / 2 + 480);
			this.width = this.region.getRegionWidth();
			this.height = this.region.getRegionHeight();
			this.scale = 1.2f;
			this.y = this.height / 2.0f + 800.0f;
		} else if (right != -1) {
			this.region = (TextureRegion) this.owner.bgItems.get(right);
			this.width = this.region.getRegionWidth();
			this.height = this.region.getRegionHeight();
			this.scale = 1.2f;
			this.y = this.height / 2.0f + 800.0f;
			this.x = 480.0f - this.width;
		}
		this.active = true;
	}
}
