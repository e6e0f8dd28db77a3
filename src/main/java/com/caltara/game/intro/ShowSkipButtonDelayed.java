/*
 * Last step of the panel three and four sequence: it shows the skip button and starts act()'s idle
 * count toward the next automatic advance.
 */
package com.caltara.game.intro;

final class ShowSkipButtonDelayed implements Runnable {
    final IntroScreen intro;

    ShowSkipButtonDelayed(IntroScreen paramIntroScreen) {
        this.intro = paramIntroScreen;
    }

    public final void run() {
        this.intro.addActor(this.intro.skipButton);
        this.intro.timerActive = true;
    }
}
