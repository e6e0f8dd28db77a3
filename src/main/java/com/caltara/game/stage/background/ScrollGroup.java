/*
 * Owns the scrolling background and the scenery spawner and applies every speed change to both, so
 * they stay in step. The static instance lets other code steer it. show() must follow init(),
 * since it initialises and adds both children and snaps speed to 1. startSpawn() pauses the
 * scenery and starts a background fade over mapPixelHeight × stage. act() resumes the scenery when
 * that fade ends, and does nothing while GameScreen.paused is set.
 */
package com.caltara.game.stage.background;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.game.GameScreen;
import com.caltara.game.data.MoneyMap;

public final class ScrollGroup extends Group implements Disposable {
	public static ScrollGroup instance;
	private ScrollBackground  scroll;
	private EffectSpawner     spawner;
	private boolean           spawning;

	public ScrollGroup() {
		// instance always refers to the most recently constructed group.
		instance = this;
	}

	public final void init() {
		if (this.scroll == null) {
			this.scroll = new ScrollBackground();
		}
		if (this.spawner == null) {
			this.spawner = new EffectSpawner();
		}
	}

	public final void setTargetSpeed(float speed) {
		this.scroll.setTargetSpeed(speed);
		this.spawner.setTargetSpeed(1.0f * speed);
	}

	public final void startSpawn(int stage) {
		this.spawning = true;
		this.spawner.setPaused(true);
		// The fade runs 848 plus this distance before the scenery resumes.
		this.scroll.fadeDistance = MoneyMap.mapPixelHeight * stage;
		this.scroll.fadeOffset = 848.0f;
		this.scroll.fading = true;
	}

	@Override
	public final void act(float delta) {
		if (!GameScreen.paused) {
			super.act(delta);
			// resume the scenery once the fade has passed
			if (this.spawning && !this.scroll.fading) {
				this.spawner.setPaused(false);
				this.spawning = false;
			}
		}
	}

	public final void show() {
		this.scroll.init();
		this.spawner.init();
		this.addActor(this.scroll);
		this.addActor(this.spawner);
		this.snapSpeed(1.0f);
	}

	public final void snapSpeed(float speed) {
		this.scroll.snapSpeed(speed);
		this.spawner.snapSpeed(1.0f * speed);
	}

	public final float getSpeed() {
		return this.scroll.getSpeed();
	}

	public final void dispose() {
		this.spawner.dispose();
		this.scroll.dispose();
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
