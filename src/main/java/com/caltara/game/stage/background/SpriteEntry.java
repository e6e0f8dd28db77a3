/*
 * One pooled scenery sprite. place() takes a region from the owner's bgSprites using the first
 * argument that is not -1: flush left, a random x, or right-aligned at 480. It starts the sprite
 * at y 800 and sets scale to 1 plus the given extra. That scale multiplies its scroll speed in the
 * owner's act(); for example, extra 0.5 moves it 1.5 pixels per unit of speed.
 */
package com.caltara.game.stage.background;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

final class SpriteEntry {
	boolean            active;
	float              height;
	TextureRegion      region;
	float              width;
	float              x;
	float              y;
	float              scale;
	final EffectSpawner owner;

	SpriteEntry(EffectSpawner effectSpawner) {
      this.owner = effectSpawner;
	}

	final void place(int left, int center, int right, float scale) {
		if (left != -1) {
			this.region = (TextureRegion) this.owner.bgSprites.get(left);
			this.width = ((TextureAtlas.AtlasRegion) this.owner.bgSprites.get(left)).getRegionWidth();
			this.height = ((TextureAtlas.AtlasRegion) this.owner.bgSprites.get(left)).getRegionHeight();
			this.scale = 1.0f + scale;
			this.y = 800.0f;
			this.x = 0.0f;
		} else if (center != -1) {
			this.region = (TextureRegion) this.owner.bgSprites.get(center);
			// x ranges from half a width off the left edge to half a width past the 480 edge.
			this.x = MathUtils.random(0 - this.region.getRegionWidth() / 2, this.region.getRegionWidth() / 2 + 480);
			this.width = this.region.getRegionWidth();
			this.height = this.region.getRegionHeight();
			this.scale = 1.0f + scale;
			this.y = 800.0f;
		} else if (right != -1) {
			this.region = (TextureRegion) this.owner.bgSprites.get(right);
			this.width = ((TextureAtlas.AtlasRegion) this.owner.bgSprites.get(right)).getRegionWidth();
			this.height = ((TextureAtlas.AtlasRegion) this.owner.bgSprites.get(right)).getRegionHeight();
			this.scale = 1.0f + scale;
			this.y = 800.0f;
			this.x = 480.0f - this.width;
		}
		// Marked active even when all three arguments are -1, in which case the previous region
		// and position are kept.
		this.active = true;
	}
}
