/*
 * Scrolls background scenery sprites, and on levels 1 and 4 extra falling items, down the screen.
 * Each object returns to its pool once it falls two of its heights below zero. The level comes
 * from Atlases.count, reset to 0 when outside 0–4, and selects which regions are used. Time is
 * scrolled distance: elapsed grows by speed on every act(), and a spawn fires once elapsed passes
 * the next mark, which is set some multiple of the sprite height ahead. speed eases toward
 * targetSpeed, or jumps there with snapSpeed().
 */
package com.caltara.game.stage.background;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.caltara.asset.Atlases;

public final class EffectSpawner extends Actor implements Disposable {
	Pool               spritePool;
	Pool               itemPool;
	Array              activeSprites;
	Array              activeItems;
	Array              bgSprites;
	Array              bgItems;
	/**
	 * Value of elapsed, in scrolled distance, at which the next scenery sprite spawns.
	 */
	long               nextSpriteTime;
	long               nextItemTime;
	SpriteEntry        currentSprite;
	FallingItem        currentItem;
	private float      speed;
	private float      speedStep;
	private float      targetSpeed;
	int                level;
	private boolean    paused;
	private double     elapsed;
	/**
	 * Level 3 fills the screen with two stacked pairs only on its first spawn after init().
	 */
	private boolean    firstWave;

	public EffectSpawner() {
	}

	/**
	 * Arrays and pools are reused across inits. Clearing them drops both active and already-freed
	 * objects.
	 */
	public final void init() {
		this.level = Atlases.count;
		this.firstWave = true;
		if (this.level < 0 || this.level > 4) {
			this.level = 0;
		}
		this.elapsed = 0.0;
		this.nextItemTime = 0;
		this.nextSpriteTime = 0;

		this.bgSprites = Atlases.bgAtlas.findRegions("mapback" + this.level);
		this.bgItems = Atlases.bgAtlas.findRegions("backup" + this.level);

		if (this.activeSprites == null) {
			this.activeSprites = new Array();
		} else {
			this.activeSprites.clear();
		}
		if (this.spritePool == null) {
			this.spritePool = new SpriteEntryPool(this);
		} else {
			this.spritePool.clear();
		}

		if (this.activeItems == null) {
			this.activeItems = new Array();
		} else {
			this.activeItems.clear();
		}
		if (this.itemPool == null) {
			this.itemPool = new ItemPool(this);
		} else {
			this.itemPool.clear();
		}
	}

	public final void setTargetSpeed(float speed) {
		this.targetSpeed = speed;
		// The step is a hundredth of the gap, so the ramp takes 100 act() calls. Example: from 20
		// to 1 moves 0.19 per call.
		this.speedStep = Math.abs((this.speed - this.targetSpeed) / 100.0f);
	}

	public final void setPaused(boolean paused) {
		this.paused = paused;
	}

	public final void act(float delta) {
		int count = this.activeSprites.size;
		for (int i = 0; i < count; i++) {
			this.currentSprite = (SpriteEntry) this.activeSprites.get(i);
			if (this.currentSprite.active) {
				// Scale multiplies the scroll speed. Example: speed 1 with scale 1.5 moves the
				// sprite 1.5 pixels per act().
				this.currentSprite.y -= this.currentSprite.owner.speed * this.currentSprite.scale;
				if (this.currentSprite.y < -this.currentSprite.height * 2.0f) {
					this.currentSprite.active = false;
				}
			}
			if (!this.currentSprite.active) {
				this.spritePool.free(this.currentSprite);
				// Removing during the loop shifts the next element into slot i, so i and count
				// both step back to avoid skipping it.
				this.activeSprites.removeIndex(i);
				i--;
				count--;
			}
		}
		int count2 = this.activeItems.size;
		for (int j = 0; j < count2; j++) {
			this.currentItem = (FallingItem) this.activeItems.get(j);
			if (this.currentItem.active) {
				this.currentItem.y -= this.currentItem.owner.speed * this.currentItem.scale;
				if (this.currentItem.y < -this.currentItem.height * 2.0f) {
					this.currentItem.active = false;
				}
			}
			if (!this.currentItem.active) {
				this.itemPool.free(this.currentItem);
				this.activeItems.removeIndex(j);
				j--;
				count2--;
			}
		}
		// each map level lays out its scenery differently
		if (!this.paused && this.nextSpriteTime < this.elapsed) {
			SpriteEntry sprite = (SpriteEntry) this.spritePool.obtain();
			switch (this.level) {
				case 0:
					sprite.place(-1, MathUtils.random(1), -1, 0.5f);
					this.activeSprites.add(sprite);
					// Example: elapsed 1000 and height 300 place the next spawn at 1600. With
					// scale 1.5 that leaves a gap of three heights on screen.
					this.nextSpriteTime = (long) (this.elapsed + sprite.height * 2.0f);
					break;
				case 1:
					switch (MathUtils.random(1)) {
						case 0:
							if (MathUtils.randomBoolean()) {
								sprite.place(0, -1, -1, 0.0f);
							} else {
								sprite.place(2, -1, -1, 0.0f);
							}
							this.activeSprites.add(sprite);
							this.nextSpriteTime = (long) (this.elapsed + sprite.height * 2.0f);
							break;
						case 1:
							sprite.place(-1, -1, 1, 0.0f);
							this.activeSprites.add(sprite);
							this.nextSpriteTime = (long) (this.elapsed + sprite.height * 2.0f);
							break;
					}
					break;
				case 2:
					switch (MathUtils.random(1)) {
						case 0:
							sprite.place(0, -1, -1, 0.5f);
							break;
						case 1:
							sprite.place(-1, -1, 1, 0.5f);
							break;
					}
					this.activeSprites.add(sprite);
					this.nextSpriteTime = (long) (this.elapsed + sprite.height * 2.0f);
					break;
				case 3:
					if (this.firstWave) {
						this.firstWave = false;
						for (int side = 0; side < 2; side++) {
							SpriteEntry left = (SpriteEntry) this.spritePool.obtain();
							left.place(0, -1, -1, 1.0f);
							// Stacks the first pair at y 0 and the second at one height up, so the
							// screen is covered before the regular pair arrives at 800.
							left.y = (float) side * left.height;

							SpriteEntry right = (SpriteEntry) this.spritePool.obtain();
							right.place(-1, -1, 1, 1.0f);
							right.y = (float) side * right.height;

							this.activeSprites.add(left);
							this.activeSprites.add(right);
						}
					}
					sprite.place(0, -1, -1, 1.0f);
					SpriteEntry nextEntry = (SpriteEntry) this.spritePool.obtain();
					nextEntry.place(-1, -1, 1, 1.0f);

					this.activeSprites.add(sprite);
					this.activeSprites.add(nextEntry);
					// At scale 2 each unit of elapsed moves the sprite 2 pixels, so a mark half a
					// height ahead spawns the next pair exactly one height behind, tiling without
					// gaps.
					this.nextSpriteTime = (long) (this.elapsed + sprite.height * 0.5f);
					break;
				case 4:
					sprite.place(MathUtils.random(1), -1, -1, 0.5f);
					this.activeSprites.add(sprite);
					this.nextSpriteTime = (long) (this.elapsed + sprite.height * 2.0f);
					break;
				default:
					sprite.place(0, -1, -1, 0.5f);
					this.activeSprites.add(sprite);
					this.nextSpriteTime = (long) (this.elapsed + sprite.height * 1.5f);
					break;
			}
		}
		if (!this.paused && this.nextItemTime < this.elapsed) {
			switch (this.level) {
				case 1:
				case 4:
					FallingItem item = (FallingItem) this.itemPool.obtain();
					switch (MathUtils.random(2)) {
						case 0:
							item.place(0, -1, -1);
							break;
						case 1:
							item.place(-1, 2, -1);
							break;
						case 2:
							item.place(-1, -1, 1);
							break;
					}
					this.activeItems.add(item);
					// Both bounds are equal, so the gap is always two item heights.
					this.nextItemTime = (long) (this.elapsed + (double) MathUtils.random(item.height * 2.0f, item.height * 2.0f));
					break;
			}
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
		// Pausing only stops new spawns; existing sprites and elapsed keep moving.
		this.elapsed += (double) this.speed;
	}

	public final void snapSpeed(float speed) {
		this.targetSpeed = speed;
		this.speed = speed;
	}

	@Override
	public final void dispose() {
		this.activeSprites.clear();
		this.activeItems.clear();
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		for (SpriteEntry entry : (Iterable<SpriteEntry>) this.activeSprites) {
			if (entry.active) {
				batch.draw(entry.region, entry.x, entry.y, entry.width, entry.height);
			}
		}
		for (FallingItem item : (Iterable<FallingItem>) this.activeItems) {
			if (item.active) {
				batch.draw(item.region, item.x, item.y, item.width, item.height);
			}
		}
	}
}
