/*
 * Slides panel three in from the left: x 8 becomes -472 and eases back to 8 over half a second
 * with pow5Out, after which the text trigger runs.
 */
package com.caltara.game.intro;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class PanelThreeSlideIn implements Runnable {
    final IntroScreen intro;

    PanelThreeSlideIn(IntroScreen paramIntroScreen) {
        this.intro = paramIntroScreen;
    }

    public final void run() {
        this.intro.panelThree.setX(-480.0F + this.intro.panelThree.getX());
        this.intro.panelThree.addAction(Actions.sequence(Actions.moveBy(480.0F, 0.0F, 0.5F, Interpolation.pow5Out), Actions.run(new PanelThreeTextTrigger(this))));
        this.intro.addActor(this.intro.panelThree);
    }
}
