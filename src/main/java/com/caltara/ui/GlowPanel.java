/*
 * Draws a 480-wide bar. The constructor loads the base region and a flipped copy of the side
 * light, and places the back button, which runs ResetItemsTask. Each draw then paints the
 * children, the base and the light, and steps the light's alpha.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;

/**
 * Bottom bar of the achievement page (scene 7): a back button and a mirrored side light that
 * pulses in alpha, as on the other pages' bars.
 */
public final class GlowPanel extends Group {

    private AnimatedImage backButton;

    private TextureRegion baseRegion;

    private TextureRegion mirroredLightRegion;

    int phase = 0;

    float alpha = 1.0f;

    public GlowPanel() {
        this.setSize(480.0f, 200.0f);
        this.baseRegion = MenuRes.uiAtlas.findRegion("dizuo");
        // The region is copied before flip, so the atlas's shared region stays unflipped.
        this.mirroredLightRegion = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
        this.mirroredLightRegion.flip(true, false);
        this.backButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("back"));
        this.backButton.setRunAction(new ResetItemsTask(this));
        // Right-aligned with an 8 px margin: x = 480 - button width - 8.
        this.backButton.setPosition(this.getWidth() - this.backButton.getWidth() - 8.0f, 38.0f);
        this.addActor(this.backButton);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Children draw first, so the base and the light cover the back button where they overlap.
        super.draw(batch, parentAlpha);
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        batch.draw(this.baseRegion, this.getX(), this.getY());
        batch.setColor(1.0f, 1.0f, 1.0f, this.alpha);
        batch.draw(this.mirroredLightRegion, 480.0f + this.getX() - this.mirroredLightRegion.getRegionWidth(),
                           this.getY());
        // Alpha changes by 0.01 per draw call. It falls from 1.0 to about 0.2 in roughly 80
        // frames, then climbs back.
        if (this.phase == 0) {
            if (this.alpha > 0.2D) {
                this.alpha = (float) ((double) this.alpha - 0.01D);
            } else {
                this.phase = 1;
            }
        } else if (this.alpha < 1.0f) {
            this.alpha = (float) ((double) this.alpha + 0.01D);
        } else {
            this.phase = 0;
        }
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
