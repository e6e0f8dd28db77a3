/*
 * Bottom bar, 480 by 138, with a back button on its right and a horizontally flipped glow image at
 * its right edge whose alpha rises and falls on each frame. build() must run before draw() so the
 * regions are loaded and the button is placed.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;

/**
 * Bottom bar with a pulsing glow decoration and a back button.
 */
public final class BannerPanel extends Group implements Disposable {
    private TextureRegion background;
    private TextureRegion flippedDecor;
    private AnimatedImage backButton;
    /**
     * 0 while the glow fades out, 1 while it fades back in.
     */
    int phase;
    float alpha;

    public BannerPanel() {
        this.phase = 0;
        this.alpha = 1.0f;
    }

    public static void preload() {
    }

    @Override
    public void dispose() {
    }

    public void build() {
        this.setSize(480.0f, 138.0f);
        if (this.background == null) {
            this.background = MenuRes.uiAtlas.findRegion("dizuo");
            // Copying the region before flipping leaves the shared atlas region unflipped.
            this.flippedDecor = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
            this.flippedDecor.flip(true, false);
        }
        if (this.backButton == null) {
            this.backButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("back"));
            this.backButton.setRunAction(new BannerBackTask(this));
        }
        // Right-aligns the button 8 px inside the bar's edge.
        this.backButton.setPosition(this.getWidth() - this.backButton.getWidth() - 8.0f, 38.0f);
        this.addActor(this.backButton);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        batch.draw(this.background, this.getX(), this.getY());
        batch.setColor(1.0f, 1.0f, 1.0f, this.alpha);
        batch.draw(this.flippedDecor, this.getX() + 480.0f - this.flippedDecor.getRegionWidth(), this.getY());
        // fade the glow between 0.2 and 1.0
        if (this.phase == 0) {
            // Alpha moves 0.01 per draw call, so each fade takes about 80 frames and its speed
            // follows the frame rate.
            if (this.alpha > 0.2) {
                this.alpha -= 0.01;
            }
            else {
                this.phase = 1;
            }
        }
        else if (this.alpha < 1.0f) {
            this.alpha += 0.01;
        }
        else {
            this.phase = 0;
        }
        // Resets the batch colour so later draws are not tinted by the glow alpha.
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
