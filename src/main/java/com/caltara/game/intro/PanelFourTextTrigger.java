/*
 * Runs once panel four has slid into place: it passes both animation names to the panel's
 * animation actor and starts a typewriter caption with captions[3].
 */
package com.caltara.game.intro;

final class PanelFourTextTrigger implements Runnable{
    final PanelFourSlideIn parent;

    PanelFourTextTrigger(PanelFourSlideIn paramPanelFourSlideIn) {
        this.parent = paramPanelFourSlideIn;
    }

    public final void run() {
        this.parent.intro.panelFour.playAnimation("scene4", "scene004");
        this.parent.intro.panelFour.showCaption(this.parent.intro.captions[3]);
    }
}
