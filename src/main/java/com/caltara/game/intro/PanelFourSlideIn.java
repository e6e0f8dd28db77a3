/*
 * Slides panel four in from the left: x 8 becomes -472 and eases back to 8 over half a second with
 * pow5Out, after which the text trigger runs.
 */
package com.caltara.game.intro;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class PanelFourSlideIn implements Runnable {
    final IntroScreen intro;

    PanelFourSlideIn(IntroScreen paramIntroScreen) {
        this.intro = paramIntroScreen;
    }

    public final void run() {
        this.intro.panelFour.setX(-480.0F + this.intro.panelFour.getX());
        this.intro.panelFour.addAction(Actions.sequence(Actions.moveBy(480.0F, 0.0F, 0.5F, Interpolation.pow5Out), Actions.run(new PanelFourTextTrigger(this))));
        this.intro.addActor(this.intro.panelFour);
    }
}
