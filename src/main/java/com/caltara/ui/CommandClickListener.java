/*
 * Click handler that checks GameScreen.pendingSceneId against a fixed set of values. For each one
 * it knows, it calls switchScene(0, 34), then switchScene with -1 for that value and for the next
 * number, such as 3 and 4 or 42 and 43; a value of -1 maps to 1 and 2. Any unlisted value,
 * including 34 itself, makes the click do nothing. Touch handling shares the static
 * JalneTorGame.isTouchBotton flag with CommandButtonListener.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

final class CommandClickListener extends SoundClickListener {

    final HomeTopBar owner;

    CommandClickListener(HomeTopBar instance) {
        owner = instance;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (GameScreen.pendingSceneId == -1) {
            // Example: with pendingSceneId -1 the calls are (0, 34), (1, -1) and (2, -1), in that
            // order.
            GameScreen.instance.switchScene(0, 34);
            GameScreen.instance.switchScene(1, -1);
            GameScreen.instance.switchScene(2, -1);
        }
        if (GameScreen.pendingSceneId == 3) {
            GameScreen.instance.switchScene(0, 34);
            GameScreen.instance.switchScene(3, -1);
            GameScreen.instance.switchScene(4, -1);
        }
        if (GameScreen.pendingSceneId == 11) {
            GameScreen.instance.switchScene(0, 34);
            GameScreen.instance.switchScene(11, -1);
            GameScreen.instance.switchScene(12, -1);
        }
        if (GameScreen.pendingSceneId == 15) {
            GameScreen.instance.switchScene(0, 34);
            GameScreen.instance.switchScene(15, -1);
            GameScreen.instance.switchScene(16, -1);
        }
        if (GameScreen.pendingSceneId == 13) {
            GameScreen.instance.switchScene(0, 34);
            GameScreen.instance.switchScene(13, -1);
            GameScreen.instance.switchScene(14, -1);
        }
        if (GameScreen.pendingSceneId == 25) {
            GameScreen.instance.switchScene(0, 34);
            GameScreen.instance.switchScene(25, -1);
            GameScreen.instance.switchScene(26, -1);
        }
        if (GameScreen.pendingSceneId == 27) {
            GameScreen.instance.switchScene(0, 34);
            GameScreen.instance.switchScene(27, -1);
            GameScreen.instance.switchScene(28, -1);
        }
        if (GameScreen.pendingSceneId == 42) {
            GameScreen.instance.switchScene(0, 34);
            GameScreen.instance.switchScene(42, -1);
            GameScreen.instance.switchScene(43, -1);
        }
        if (GameScreen.pendingSceneId == 29) {
            GameScreen.instance.switchScene(0, 34);
            GameScreen.instance.switchScene(29, -1);
            GameScreen.instance.switchScene(30, -1);
        }
        if (GameScreen.pendingSceneId == 32) {
            GameScreen.instance.switchScene(0, 34);
            GameScreen.instance.switchScene(32, -1);
            GameScreen.instance.switchScene(33, -1);
        }
        if (GameScreen.pendingSceneId == 6) {
            GameScreen.instance.switchScene(0, 34);
            GameScreen.instance.switchScene(6, -1);
            GameScreen.instance.switchScene(7, -1);
        }
        if (GameScreen.pendingSceneId == 35) {
            GameScreen.instance.switchScene(0, 34);
            GameScreen.instance.switchScene(35, -1);
            GameScreen.instance.switchScene(36, -1);
        }
    }

    /**
     * Returns false without calling super while the flag is set, so a refused press gets no
     * touchUp or click; otherwise the flag takes whatever super returns.
     */
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only one button may be pressed at a time
        if (JalneTorGame.isTouchBotton) {
            return false;
        }
        return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The flag is cleared before super handles the release, so it is already free when
        // super.touchUp triggers clicked.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
