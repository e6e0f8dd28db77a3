/*
 * Actor that draws an array of text lines at a fixed x, and at a y relative to its own position,
 * wrapping each line at width. lines and lineHeights must be set before draw, and lineHeights
 * needs at least as many entries as lines.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.game.bean.DataLiuYan;
import app.font.FontRenderer;

final class TextLinesActor extends Actor {
   DataLiuYan message;
   String[] lines;
   float x;
   float[] lineHeights;
   float y;
   boolean enabled;
   final MessagePanel owner;
   float width = 380.0F;

   TextLinesActor(MessagePanel owner) {
      this.owner = owner;
   }

   public final void draw(Batch batch, float parentAlpha) {
      float offset = 0.0F;

      // Lines are stacked downwards, each followed by a 7px gap.
      for(int line = 0; line < this.lines.length; ++line) {
         FontRenderer.drawColoredText(batch, this.lines[line], this.x, this.getY() + this.y + offset, this.width, Align.left);
         // With line heights 20 and 30, three lines start at offsets 0, -27 and -64.
         offset = offset - this.lineHeights[line] - 7.0F;
      }

   }
}
