/*
 * Runs once panel five has slid into place and switches its animation to "scene5" with the false
 * flag; this panel gets no caption.
 */
package com.caltara.game.intro;

final class PanelFiveTextTrigger implements Runnable {
    final PanelFiveSlideIn parent;

    PanelFiveTextTrigger(PanelFiveSlideIn paramPanelFiveSlideIn) {
        this.parent = paramPanelFiveSlideIn;
    }

    public final void run() {
        this.parent.intro.panelFive.playAnimation("scene5", false);
    }
}
