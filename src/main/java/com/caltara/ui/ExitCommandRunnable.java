/*
 * Runnable that calls switchScene(0, 35), then switchScene with -1 for the current
 * GameScreen.pendingSceneId and its paired value. Most values pair with the next number, as 3 with
 * 4. Two pairings differ: -1 pairs with 1 and 2, and 34 pairs with 34 and 41. A pendingSceneId of
 * 35 or any unlisted value makes run do nothing, and owner is stored but not read here.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class ExitCommandRunnable implements Runnable {

    final HomeTopBar owner;

    ExitCommandRunnable(HomeTopBar instance) {
        owner = instance;
    }

    @Override
    public final void run() {
        // These are independent ifs, not else-if, so each test sees pendingSceneId as left by any
        // switchScene calls in an earlier block.
        if (GameScreen.pendingSceneId == -1) {
            GameScreen.instance.switchScene(0, 35);
            GameScreen.instance.switchScene(1, -1);
            GameScreen.instance.switchScene(2, -1);
        }
        if (GameScreen.pendingSceneId == 3) {
            GameScreen.instance.switchScene(0, 35);
            GameScreen.instance.switchScene(3, -1);
            GameScreen.instance.switchScene(4, -1);
        }
        if (GameScreen.pendingSceneId == 11) {
            GameScreen.instance.switchScene(0, 35);
            GameScreen.instance.switchScene(11, -1);
            GameScreen.instance.switchScene(12, -1);
        }
        if (GameScreen.pendingSceneId == 15) {
            GameScreen.instance.switchScene(0, 35);
            GameScreen.instance.switchScene(15, -1);
            GameScreen.instance.switchScene(16, -1);
        }
        if (GameScreen.pendingSceneId == 13) {
            GameScreen.instance.switchScene(0, 35);
            GameScreen.instance.switchScene(13, -1);
            GameScreen.instance.switchScene(14, -1);
        }
        if (GameScreen.pendingSceneId == 25) {
            GameScreen.instance.switchScene(0, 35);
            GameScreen.instance.switchScene(25, -1);
            GameScreen.instance.switchScene(26, -1);
        }
        if (GameScreen.pendingSceneId == 27) {
            GameScreen.instance.switchScene(0, 35);
            GameScreen.instance.switchScene(27, -1);
            GameScreen.instance.switchScene(28, -1);
        }
        if (GameScreen.pendingSceneId == 42) {
            GameScreen.instance.switchScene(0, 35);
            GameScreen.instance.switchScene(42, -1);
            GameScreen.instance.switchScene(43, -1);
        }
        if (GameScreen.pendingSceneId == 29) {
            GameScreen.instance.switchScene(0, 35);
            GameScreen.instance.switchScene(29, -1);
            GameScreen.instance.switchScene(30, -1);
        }
        if (GameScreen.pendingSceneId == 32) {
            GameScreen.instance.switchScene(0, 35);
            GameScreen.instance.switchScene(32, -1);
            GameScreen.instance.switchScene(33, -1);
        }
        // 6 is handled here, while StartCommandRunnable, which passes 6 with 0, leaves it out.
        if (GameScreen.pendingSceneId == 6) {
            GameScreen.instance.switchScene(0, 35);
            GameScreen.instance.switchScene(6, -1);
            GameScreen.instance.switchScene(7, -1);
        }
        // Example: pendingSceneId 34 gives the calls (0, 35), (34, -1) and (41, -1), breaking the
        // plus-one pattern of the blocks above.
        if (GameScreen.pendingSceneId == 34) {
            GameScreen.instance.switchScene(0, 35);
            GameScreen.instance.switchScene(34, -1);
            GameScreen.instance.switchScene(41, -1);
        }
    }
}
