/*
 * Gates touches on the battle button through the static flag JalneTorGame.isTouchBotton, which the
 * ranking tab listeners also use. touchDown refuses any press while the flag is set; otherwise it
 * delegates and stores whether the press was accepted. touchUp clears the flag before delegating.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;

final class BattleButtonListener extends SoundClickListener {
    final BattleBar bar;

    BattleButtonListener(BattleBar bar) {
        this.bar = bar;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean result;
        if (JalneTorGame.isTouchBotton) {
            result = false;
        } else {
            result = super.touchDown(event, x, y, pointer, button);
            JalneTorGame.isTouchBotton = result;
        }

        return result;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
