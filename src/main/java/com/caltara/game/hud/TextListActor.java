/*
 * Draws a vertical list of strings. Each string sits on a copy of iconRegion placed against the
 * right edge of a 480-wide area.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import app.font.FontRenderer;

public final class TextListActor extends Actor {

	Array items;

	String title, subtitle;

	TextureRegion iconRegion;

	int offsetY;

	public TextListActor() {
		this.title = "";
		this.subtitle = "";
		this.items = new Array();
		offsetY = 0;
	}

	@Override
	public final void draw(final Batch batch, final float parentAlpha) {

		FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);

		// Rows step down 80 pixels from y 600 plus offsetY: item 2 sits at getY() + 440 + offsetY.
		// iconRegion must be set before any items are drawn.
		for (int i = 0; i < this.items.size; ++i) {

			float x = getX() + 480 - iconRegion.getRegionWidth();
			float y = getY() + 600 - i * 80 + offsetY;

			String itemName = (String) this.items.get(i);
			batch.draw(iconRegion, x, y);
			// The text sits 26 pixels right of and 43 pixels above the icon's corner.
			FontRenderer.drawText(batch, itemName, x + 26, y + 43);

		}

	}

}
