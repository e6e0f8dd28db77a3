/*
 * Runs 5 seconds after panel five starts sliding in, and ends the intro only when ready is still
 * false; the animation listener covers the ready case.
 */
package com.caltara.game.intro;

final class IntroEndCheck implements Runnable {
    final IntroScreen intro;

    IntroEndCheck(IntroScreen paramIntroScreen) {
        this.intro = paramIntroScreen;
    }

    public final void run() {
        if (!this.intro.ready) {
            this.intro.finishIntro();
        }
    }
}
