package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

final class CommandButtonListener extends SoundClickListener {

    final HomeTopBar owner;

    CommandButtonListener(HomeTopBar instance) {
        owner = instance;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        GameScreen.instance.pushScene(39);
    }

    /**
     * Uses the flag shared with the other buttons through JalneTorGame.isTouchBotton. A refused press
     * returns false, so no click follows.
     */
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only one button may be pressed at a time
        if (JalneTorGame.isTouchBotton) {
            return false;
        }
        return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
    }

    /**
     * A touch refused in touchDown gets no touchUp, so only the accepted touch clears the shared
     * flag.
     */
    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
