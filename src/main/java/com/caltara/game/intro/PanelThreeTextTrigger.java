/*
 * Runs once panel three has slid into place: it switches the animation to "scene3" with the true
 * flag and starts a typewriter caption with captions[2].
 */
package com.caltara.game.intro;

final class PanelThreeTextTrigger implements Runnable {
    final PanelThreeSlideIn parent;

    PanelThreeTextTrigger(PanelThreeSlideIn paramPanelThreeSlideIn) {
        this.parent = paramPanelThreeSlideIn;
    }

    public final void run() {
        this.parent.intro.panelThree.playAnimation("scene3", true);
        this.parent.intro.panelThree.showCaption(this.parent.intro.captions[2]);
    }
}
