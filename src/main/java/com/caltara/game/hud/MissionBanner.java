/*
 * Plays a banner that slides a row of seven mission images and the digits of a number in from the
 * right, holds them, then slides them out to the left. load builds the images once. showNumber
 * sets their start positions and action sequences. The images are not children of this actor, so
 * act and draw forward to them by hand. The final digit's sequence clears the animating flag and
 * removes the banner.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.caltara.asset.Atlases;

public final class MissionBanner extends Actor {
	private NinePatch background;
	private Array numberRegions;
	private Array missionRegions;
	private Array numberImages;
	private Array missionImages;
	private int number = 0;
	private int startX = 92;
	private int posY = 400;
	private int totalWidth = 0;
	boolean animating = false;

	/**
	 * Images and totalWidth are built only on the first call, while missionRegions is still null,
	 * so totalWidth is not summed twice.
	 */
	public final void load() {
		this.animating = false;
		if (this.missionRegions == null) {
			this.background = new NinePatch(Atlases.uiAtlas.findRegion("mission-k"), 5, 5,
					5, 5);
			this.missionRegions = Atlases.uiAtlas.findRegions("mission");
			this.numberRegions = Atlases.uiAtlas.findRegions("mNum");
			this.missionImages = new Array();
			this.numberImages = new Array();
			int x = this.startX;

			// Places the images end to end from startX, each starting where the previous one's
			// width ends.
			for (int i = 0; i < 7; ++i) {
				final Image img = new Image((TextureRegion) this.missionRegions
						.get(i));
				img.setX(x);
				x = (int) (x + img.getWidth());
				this.totalWidth = (int) (this.totalWidth + img.getWidth());
				this.missionImages.add(img);
			}

		}
	}

	/**
	 * Each image starts 480 to the right and moves -480 in 0.3 s, waits 1 s, then moves -480
	 * again. Start times are staggered by 0.1 s: the seven mission images start at 0.1 to 0.7 s
	 * and the digits from 0.8 s.
	 */
	public final void showNumber(final int number) {
		animating = true;
		this.number = number;
		int x = this.startX;
		float delay = 0.1f;

		for (Image img : (Iterable<Image>) this.missionImages) {
			// Clearing old actions lets a new call restart the banner cleanly.
			img.clearActions();
			img.setPosition(x + 480, this.posY);
			x = (int) (x + img.getWidth());
			img.addAction(Actions.sequence(Actions.delay(delay), Actions.moveBy(
					-480, 0, 0.3f, Interpolation.pow5Out), Actions.delay(1f),
					Actions.moveBy(-480, 0, 0.3f, Interpolation.pow3In)));
			delay += 0.1f;
		}

		// Digits from an earlier call are dropped so they do not pile up.
		numberImages.clear();
		String tmp = number + "";
		Image img = null;
		for (int i = 0; i < tmp.length(); ++i) {
			// Each character of the decimal text picks a region by its digit: 23 uses regions 2
			// and 3, at 0.8 and 0.9 s.
			final int value = tmp.charAt(i) - '0';

			img = new Image((TextureRegion) this.numberRegions.get(value));
			img.setPosition(x + 480, this.posY);
			x = (int) (x + img.getWidth());
			numberImages.add(img);

			// Only the last digit ends by clearing animating and removing the banner. For 23 that
			// happens at 0.9 + 0.3 + 1 + 0.3 = 2.5 s.
			if (i == tmp.length() - 1)

				img.addAction(Actions.sequence(Actions.delay(delay), Actions
						.moveBy(-480, 0, 0.3f, Interpolation.pow5Out), Actions
						.delay(1f), Actions.moveBy(-480, 0, 0.3f,
						Interpolation.pow3In), Actions.run(new Runnable() {

					@Override
					public void run() {
						animating = false;
						remove();
					}
				})));
			else
				img.addAction(Actions.sequence(Actions.delay(delay), Actions
						.moveBy(-480, 0, 0.3f, Interpolation.pow3Out), Actions
						.delay(1f), Actions.moveBy(-480, 0, 0.3f,
						Interpolation.pow3In)));
			delay += 0.1f;

		}
	}

	@Override
	public final void act(final float delta) {

		// The images are not in a Group, so their actions only run because delta is forwarded
		// here.
		for (Image img : (Iterable<Image>) this.missionImages) {
			img.act(delta);
		}
		for (Image img : (Iterable<Image>) this.numberImages) {
			img.act(delta);
		}
		super.act(delta);
	}

	public final boolean isAnimating() {
		return animating;
	}

	@Override
	public final void draw(final Batch batch, final float parentAlpha) {
		super.draw(batch, parentAlpha);

		// The strip spans the full 480 width, from 20 below posY up to 60 above it, behind the
		// images.
		this.background.draw(batch, 0, this.posY - 20, 480, 80);

		for (Image img : (Iterable<Image>) this.missionImages) {
			img.draw(batch, parentAlpha);
		}

		for (Image img : (Iterable<Image>) this.numberImages) {
			img.draw(batch, parentAlpha);
		}

	}

}
