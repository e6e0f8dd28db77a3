/*
 * Runs once panel two has slid into place: it switches the animation to "scene2" with the true
 * flag and starts a typewriter caption with captions[1].
 */
package com.caltara.game.intro;

final class PanelTwoTextTrigger implements Runnable {
    final PanelTwoSlideIn parent;

    PanelTwoTextTrigger(PanelTwoSlideIn paramPanelTwoSlideIn) {
        this.parent = paramPanelTwoSlideIn;
    }

    public final void run() {
        this.parent.intro.panelTwo.playAnimation("scene2", true);
        this.parent.intro.panelTwo.showCaption(this.parent.intro.captions[1]);
    }
}
