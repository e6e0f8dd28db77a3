/*
 * Draws the boss name in white, centred inside a 300-wide box that starts 150 left of the label
 * and 150 above it.
 */
package com.caltara.boss;

import app.font.FontRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class NameLabel extends Actor {
	final BossGroup owner;
	String text;

	NameLabel(BossGroup owner1) {
	    super();
	    text = "";
	    owner = owner1;
	}

    @Override
    public final void draw(Batch batch, float parentAlpha) {
	    FontRenderer.setColorRgba(255.0f, 255.0f, 255.0f, 255.0f);
	    FontRenderer.drawWrappedAligned(batch, (CharSequence) text, getX() - 150.0f, getY() + 150.0f, 300.0f, Align.center);
	}
}
