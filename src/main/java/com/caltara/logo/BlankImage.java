/*
 * An Image whose draw is empty, so it still takes part in sizing, positioning and actions while
 * rendering nothing.
 */
package com.caltara.logo;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class BlankImage extends Image {
	private final LogoScreen screen;
	BlankImage(LogoScreen screen, Texture tex) {
		super(tex);
		this.screen=screen;
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
	}
}
