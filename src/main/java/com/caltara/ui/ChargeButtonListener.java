/*
 * Listens on FlightPanel's charge button. A click fills the battle state through
 * FlightPanel.setupBattle and then starts ResourceLoader with arguments 2 and 0, so the player
 * state is ready before loading begins.
 */
package com.caltara.ui;

import app.loading.ResourceLoader;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;

final class ChargeButtonListener extends SoundClickListener {
    final FlightPanel panel;

    ChargeButtonListener(FlightPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        FlightPanel.setupBattle();
        ResourceLoader.instance.startLoad(2, 0);
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean handled;
        // This is the same gate as the other buttons: JalneTorGame.isTouchBotton blocks a second
        // press until touchUp clears it.
        if (JalneTorGame.isTouchBotton) {
            handled = false;
        } else {
            handled = super.touchDown(event, x, y, pointer, button);
            JalneTorGame.isTouchBotton = handled;
        }

        return handled;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
