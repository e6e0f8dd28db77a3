/*
 * Runnable that calls switchScene(0, 6), then switchScene with -1 for the current
 * GameScreen.pendingSceneId and its paired value. -1 pairs with 1 and 2, 34 pairs with 34 and 41,
 * and every other listed value pairs with itself and the next number. A pendingSceneId of 6 or any
 * unlisted value makes run do nothing, and owner is not read here.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class StartCommandRunnable implements Runnable {

    final HomeTopBar owner;

    StartCommandRunnable(HomeTopBar instance) {
        owner = instance;
    }

    @Override
    public final void run() {
        // Each if stands alone, so a later test reads pendingSceneId after the switchScene calls
        // of an earlier block have run.
        if (GameScreen.pendingSceneId == -1) {
            GameScreen.instance.switchScene(0, 6);
            GameScreen.instance.switchScene(1, -1);
            GameScreen.instance.switchScene(2, -1);
        }
        if (GameScreen.pendingSceneId == 3) {
            GameScreen.instance.switchScene(0, 6);
            GameScreen.instance.switchScene(3, -1);
            GameScreen.instance.switchScene(4, -1);
        }
        if (GameScreen.pendingSceneId == 11) {
            GameScreen.instance.switchScene(0, 6);
            GameScreen.instance.switchScene(11, -1);
            GameScreen.instance.switchScene(12, -1);
        }
        if (GameScreen.pendingSceneId == 15) {
            GameScreen.instance.switchScene(0, 6);
            GameScreen.instance.switchScene(15, -1);
            GameScreen.instance.switchScene(16, -1);
        }
        if (GameScreen.pendingSceneId == 13) {
            GameScreen.instance.switchScene(0, 6);
            GameScreen.instance.switchScene(13, -1);
            GameScreen.instance.switchScene(14, -1);
        }
        if (GameScreen.pendingSceneId == 25) {
            GameScreen.instance.switchScene(0, 6);
            GameScreen.instance.switchScene(25, -1);
            GameScreen.instance.switchScene(26, -1);
        }
        if (GameScreen.pendingSceneId == 27) {
            GameScreen.instance.switchScene(0, 6);
            GameScreen.instance.switchScene(27, -1);
            GameScreen.instance.switchScene(28, -1);
        }
        if (GameScreen.pendingSceneId == 42) {
            GameScreen.instance.switchScene(0, 6);
            GameScreen.instance.switchScene(42, -1);
            GameScreen.instance.switchScene(43, -1);
        }
        if (GameScreen.pendingSceneId == 29) {
            GameScreen.instance.switchScene(0, 6);
            GameScreen.instance.switchScene(29, -1);
            GameScreen.instance.switchScene(30, -1);
        }
        if (GameScreen.pendingSceneId == 32) {
            GameScreen.instance.switchScene(0, 6);
            GameScreen.instance.switchScene(32, -1);
            GameScreen.instance.switchScene(33, -1);
        }
        // 35 and 34 are listed here, but 6, the value passed with 0, is not.
        if (GameScreen.pendingSceneId == 35) {
            GameScreen.instance.switchScene(0, 6);
            GameScreen.instance.switchScene(35, -1);
            GameScreen.instance.switchScene(36, -1);
        }
        // Example: pendingSceneId 34 yields (0, 6), (34, -1) and (41, -1), in that order.
        if (GameScreen.pendingSceneId == 34) {
            GameScreen.instance.switchScene(0, 6);
            GameScreen.instance.switchScene(34, -1);
            GameScreen.instance.switchScene(41, -1);
        }
    }
}
