package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

/**
 * Action button listener that opens scene 54. It shares JalneTorGame.isTouchBotton with other
 * buttons.
 */
final class BottomButtonListener extends SoundClickListener {

    final LevelSelectPanel owner;

    BottomButtonListener(LevelSelectPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        GameScreen.instance.pushScene(54);
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // only one button may be pressed at a time
        if (JalneTorGame.isTouchBotton) {
            // Returning false means this listener gets no touchUp for the press, so it cannot
            // clear the flag held by the other button.
            return false;
        }
        // Set when super takes the press, and held until this listener's touchUp clears it.
        return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
