/*
 * Builds and draws a bottom bar, 480 by 200, with a back button near its right edge. build must
 * run before draw, since draw uses the regions and button that build creates. Each frame, draw
 * locks the button while column 38 of the tutorial step row is non-negative. It then paints the
 * children, then the base art, then a right-aligned mirrored light whose alpha steps down and up.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.guide.TutorialGuide;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;

public final class BackButtonBar extends Group implements Disposable {

    private AnimatedImage backButton;

    private TextureRegion baseRegion;

    /**
     * Direction of the alpha ramp: 0 while alpha falls and 1 while it rises.
     */
    int phase = 0;

    private TextureRegion mirroredLightRegion;

    float alpha = 1.0f;

    public static void placeholder() {
    }

    public final void build() {
        this.setSize(480.0f, 200.0f);
        if (this.baseRegion == null) {
            this.baseRegion = MenuRes.uiAtlas.findRegion("dizuo");
            // Copying the atlas region before flip(true, false) mirrors only this copy, so other
            // users of the atlas region are not flipped.
            this.mirroredLightRegion = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
            this.mirroredLightRegion.flip(true, false);
        }

        if (this.backButton == null) {
            this.backButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("back"));
            this.backButton.setRunAction(new ResetTasksRunnable(this));
        }

        // Width is 480 from setSize above, so the button's right edge sits 8 units inside the bar;
        // for a 100-wide button, x = 372.
        this.backButton.setPosition(this.getWidth() - this.backButton.getWidth() - 8.0f, 38.0f);
        this.addActor(this.backButton);
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // The button's touchability is recomputed on every draw, so it follows tutorial step
        // changes without any extra call.
        if (TutorialGuide.stepTable[TutorialGuide.step][38] >= 0) {
            this.backButton.setTouchable(Touchable.disabled);
        } else {
            this.backButton.setTouchable(Touchable.enabled);
        }

        super.draw(batch, parentAlpha);
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        batch.draw(this.baseRegion, this.getX(), this.getY());
        batch.setColor(1.0f, 1.0f, 1.0f, this.alpha);
        // Right-aligns the light to the bar's 480-unit width: a 120-wide region starts at getX() +
        // 360.
        batch.draw(this.mirroredLightRegion, 480.0f + this.getX() - this.mirroredLightRegion.getRegionWidth(),
                           this.getY());
        // pulse the light between 0.2 and 1.0 alpha
        if (this.phase == 0) {
            // At 0.01 per draw, alpha falls from 1.0 to about 0.2 in roughly 80 frames. The frame
            // that finds the limit only flips phase and does not change alpha.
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

        // Restores opaque white so later batch draws are not faded by this bar's alpha.
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
