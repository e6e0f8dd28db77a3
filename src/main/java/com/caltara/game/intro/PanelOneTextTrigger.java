/*
 * Runs once panel one has slid into place: it passes both animation names to the panel's animation
 * actor and starts a typewriter caption with captions[0].
 */
package com.caltara.game.intro;

final class PanelOneTextTrigger implements Runnable {
    final PanelOneSlideIn parent;

    PanelOneTextTrigger(PanelOneSlideIn paramPanelOneSlideIn) {
        this.parent = paramPanelOneSlideIn;
    }

    public final void run() {
        this.parent.intro.panelOne.playAnimation("scene1", "scene001");
        this.parent.intro.panelOne.showCaption(this.parent.intro.captions[0]);
    }
}
