/*
 * Slides panel five in from the left: it shifts the panel 480 left, then eases it back 480 over
 * half a second, so x 0 goes to -480 and returns to 0, and then runs the text trigger.
 */
package com.caltara.game.intro;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class PanelFiveSlideIn implements Runnable {
    final IntroScreen intro;

    PanelFiveSlideIn(IntroScreen paramIntroScreen) {
        this.intro = paramIntroScreen;
    }

    public final void run() {
        this.intro.panelFive.setX(-480.0F + this.intro.panelFive.getX());
        this.intro.panelFive.addAction(Actions.sequence(Actions.moveBy(480.0F, 0.0F, 0.5F, Interpolation.pow5Out), Actions.run(new PanelFiveTextTrigger(this))));
        this.intro.addActor(this.intro.panelFive);
    }
}
