/*
 * Draws the back-screen bottom bar and holds one back button, whose action calls switchScene with
 * -1 for scenes 0, 35 and 36. buildLayout must run before the first draw because it loads the
 * regions that draw uses. Each draw call also advances the glow alpha, so the pulse speed follows
 * the frame rate.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;

/**
 * Bottom bar with a pulsing corner glow and the single back
 * {@link AnimatedImage}.
 */
public final class BackPanel extends Group implements Disposable {
	private TextureRegion groundRegion;
	private TextureRegion lightRegion;
	private AnimatedImage backButton;
	/**
	 * 0 while the glow fades and 1 while it brightens; draw flips it when pulseAlpha reaches a
	 * bound.
	 */
	int pulsePhase = 0;
	float pulseAlpha = 1;

	public BackPanel() {
	}

	public static void preload() {}

	public final void buildLayout() {

		setSize(480, 200);

		// The null guards let buildLayout run again without reloading regions or creating a second
		// button.
		if (groundRegion == null) {
			groundRegion = MenuRes.uiAtlas.findRegion("dizuo");
			// Flipping a new TextureRegion copy leaves the atlas region itself unflipped for other
			// users.
			lightRegion = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
			lightRegion.flip(true, false);
		}

		if (backButton == null) {
			backButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("back"));
			backButton.setRunAction(new BackButtonAction(this));
		}

		backButton.setPosition(getWidth() - backButton.getWidth() - 8, 38);
		addActor(backButton);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Children are drawn first, so the base and glow are painted after the button.
		super.draw(batch, parentAlpha);
		batch.setColor(1f, 1f, 1f, 1f);
		batch.draw(groundRegion, getX(), getY());
		batch.setColor(1, 1, 1, pulseAlpha);
		// The glow starts at 480 minus its width, so it ends flush with the bar's right edge.
		batch.draw(lightRegion, getX() + 480f - lightRegion.getRegionWidth(), getY());
		// glow alpha pulses between 0.2 and 1
		if (pulsePhase == 0) {
			// Alpha drops 0.01 per frame from 1 to about 0.2, which takes about 80 frames, then
			// climbs back, so a full pulse takes roughly 160 frames.
			if (pulseAlpha > 0.2) {
				pulseAlpha -= 0.01;
			} else {
				pulsePhase = 1;
			}
		} else {
			if (pulseAlpha < 1) {
				pulseAlpha += 0.01;
			} else {
				pulsePhase = 0;
			}
		}

		batch.setColor(1f, 1f, 1f, 1f);
	}

	@Override
	public final void dispose() {
	}
}
