/*
 * Lays out and draws one notice paragraph as an actor. The constructor splits the paragraph on
 * '~', measures the wrapped height of each line in a 400-wide column and sums these into the
 * actor's height. draw then walks the lines downward using the stored heights.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import app.font.FontRenderer;
import app.ui.TextUtils;

final class NoticeLine extends Actor {
	String[] lines;
	final NoticePanel panel;
	float textWidth;
	float[] lineWidths;
	float height;
	float textX;
	// true when a separator is drawn below this paragraph
	boolean last;

	NoticeLine(final NoticePanel noticePage, final String s, final boolean last) {
		this.textWidth = 400.0f;
		this.panel = noticePage;
		// lines within a paragraph are separated by '~'
		this.lines = TextUtils.tokenize(s, "~");
		// Height starts at one font line plus 8, then each line adds its measured height plus a 7
		// gap; e.g. line height 20 and two lines of 24 give 28 + 31 + 31 = 90.
		this.height = FontRenderer.getFont().getLineHeight() + 8.0f;
		this.lineWidths = new float[this.lines.length];
		for (int i = 0; i < this.lineWidths.length; ++i) {
			this.lineWidths[i] = FontRenderer.measureHeight(this.lines[i], this.textWidth, Align.left);
			System.out.print(new StringBuilder().append(this.lineWidths[i]).append(";").toString());
			this.height += this.lineWidths[i];
			this.height += 7.0f;
		}
		System.out.println();
		// A paragraph with a separator gets 20 extra units below its text, which is where draw
		// places moreRegion, at getY() + 15.
		if (this.last = last) {
			this.setSize(this.textWidth, this.height + 20.0f);
		} else {
			this.setSize(this.textWidth, this.height);
		}
	}

	@Override
	public final void draw(final Batch batch, final float parentAlpha) {
		float dy = 0.0f;
		for (int i = 0; i < this.lines.length; ++i) {
			// The first line starts at the top of the actor, and each later line moves down by the
			// previous line's height plus the 7 gap.
			FontRenderer.drawColoredText(batch, this.lines[i], this.textX, this.getY() + this.height + dy, this.textWidth, Align.left);
			dy -= this.lineWidths[i];
			dy -= 7.0f;
		}
		if (this.last && this.panel.moreRegion != null) {
			batch.draw(this.panel.moreRegion, this.textWidth / 2.0f - this.panel.moreRegion.getRegionWidth() / 2, this.getY() + 15.0f);
		}
	}
}
