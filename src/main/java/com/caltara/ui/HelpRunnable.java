/*
 * Help-button action for ChallengePanel that pushes scene 31 onto the game screen instead of
 * switching to it.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class HelpRunnable implements Runnable {
    final ChallengePanel owner;

    HelpRunnable(ChallengePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameScreen.instance.pushScene(31);
    }
}
