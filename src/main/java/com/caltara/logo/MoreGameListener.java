/*
 * Click listener on the more-games button that reports the click through
 * statisticsService.onMoreGame without changing the screen's state.
 */
package com.caltara.logo;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;

final class MoreGameListener extends SoundClickListener {
    private final LogoScreen screen;
    MoreGameListener(LogoScreen screen) {
        this.screen=screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        JalneTorGame.statisticsService.onMoreGame();
    }
}
