/*
 * Back button action for the banner: asks the game screen to switch to scenes 0, 32 and 33 in that
 * order, each with 27.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class BannerBackTask implements Runnable {
    final BannerPanel owner;

    BannerBackTask(final BannerPanel bannerPanel) {
        this.owner = bannerPanel;
    }

    @Override
    public void run() {
        GameScreen.instance.switchScene(0, 27);
        GameScreen.instance.switchScene(32, 27);
        GameScreen.instance.switchScene(33, 27);
    }
}
