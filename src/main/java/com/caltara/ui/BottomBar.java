/*
 * Draws a 480 by 200 bottom strip with a back button and a pulsing side light, and ties it to the
 * tutorial. build fetches the regions, creates the button once, puts it near the right edge and
 * adds it, then checkStage advances the tutorial when its step is 20. Each draw sets the button's
 * touchability from the tutorial step table, draws the children, then the base and light regions
 * over them, and steps the light's alpha.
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

public final class BottomBar extends Group implements Disposable {
    private AnimatedImage backButton;
    private TextureRegion baseRegion;
    /**
     * 0 while glowAlpha is falling and 1 while it is rising; draw flips it at the ends of the
     * range.
     */
    int pulseState;
    private TextureRegion leftLightRegion;
    /**
     * Alpha of the side light, changed by 0.01 per draw call rather than per unit of time, so a
     * fall from 1 to 0.2 takes about 80 frames at any frame rate.
     */
    float glowAlpha;

    public BottomBar() {
        super();
        this.pulseState = 0;
        this.glowAlpha = 1f;
    }

    public static void prepare() {
    }

    public static void checkStage() {
        if(TutorialGuide.step == 20) {
            TutorialGuide.getInstance();
            TutorialGuide.show(TutorialGuide.step);
            TutorialGuide.getInstance().nextStep();
        }
    }

    public final void build() {
        this.setSize(480f, 200f);
        // Regions are looked up once; the light is a copy, so flipping it horizontally leaves the
        // atlas region itself unflipped.
        if(this.baseRegion == null) {
            this.baseRegion = MenuRes.uiAtlas.findRegion("dizuo");
            this.leftLightRegion = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
            this.leftLightRegion.flip(true, false);
        }

        if(this.backButton == null) {
            this.backButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("back"));
            this.backButton.setRunAction(new BottomBarBackRunnable(this));
        }

        this.backButton.setPosition(this.getWidth() - this.backButton.getWidth() - 8f, 38f);
        this.addActor(this.backButton);
        // The challenge page opens with this bar: at step 20 it shows that step's hint.
        checkStage();
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Column 33 of the current step's row decides input: a value of 0 or more blocks the back
        // button, and a negative one allows it.
        if(TutorialGuide.stepTable[TutorialGuide.step][33] >= 0) {
            this.backButton.setTouchable(Touchable.disabled);
        }
        else {
            this.backButton.setTouchable(Touchable.enabled);
        }

        super.draw(batch, parentAlpha);
        batch.setColor(1f, 1f, 1f, 1f);
        // Drawn after super.draw, so the base and the light cover any child they overlap.
        batch.draw(this.baseRegion, this.getX(), this.getY());
        batch.setColor(1f, 1f, 1f, this.glowAlpha);
        // Flush with the right edge of the 480-wide bar.
        batch.draw(this.leftLightRegion, this.getX() + 480f - ((float)this.leftLightRegion.getRegionWidth()), this.getY());
        // Pulse the side light's alpha between 0.2 and 1.
        if(this.pulseState == 0) {
            if(this.glowAlpha > 0.2) {
                this.glowAlpha = ((float)(((double)this.glowAlpha) - 0.01));
            }
            else {
                this.pulseState = 1;
            }
        }
        else if(this.glowAlpha < 1f) {
            this.glowAlpha = ((float)(((double)this.glowAlpha) + 0.01));
        }
        else {
            this.pulseState = 0;
        }

        // Reset so later draws in the same batch are not tinted by glowAlpha.
        batch.setColor(1f, 1f, 1f, 1f);
    }
}
