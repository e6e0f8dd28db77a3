package com.caltara.game.plane;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * White flash over the whole 480 by 800 play area (the nuke's blasts). show lights it fully and it
 * fades out over 10 frames; PlaneActor acts and draws it.
 */
public final class ScreenFlash {
    private Texture white;
    private float alpha;

    public final void show() {
        this.alpha = 1.0F;
    }

    public final void act() {
        if (this.alpha > 0.0F) {
            this.alpha -= 0.1F;
        }
    }

    public final void draw(Batch batch) {
        if (this.alpha > 0.0F) {
            if (this.white == null) {
                Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
                pixmap.setColor(Color.WHITE);
                pixmap.fill();
                this.white = new Texture(pixmap);
                pixmap.dispose();
            }
            Color color = batch.getColor();
            float r = color.r, g = color.g, b = color.b, a = color.a;
            batch.setColor(1.0F, 1.0F, 1.0F, this.alpha);
            batch.draw(this.white, 0.0F, 0.0F, 480.0F, 800.0F);
            batch.setColor(r, g, b, a);
        }
    }
}
