/*
 * Send button listener for the gift pack panel. On click, when the network flag is set, it reports
 * the player id and the panel's giftId to the statistics service. touchDown and touchUp share the
 * static isTouchBotton flag with MessagePanelSendListener so that only one press is accepted at a
 * time.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;

final class GiftPackSendListener extends SoundClickListener {
    final GiftPackPanel owner;

    GiftPackSendListener(GiftPackPanel giftPackPanel) {
        this.owner = giftPackPanel;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        if (JalneTorGame.isNetwork) {
            JalneTorGame.statisticsService.onCreateJiang((int) GameData.id, owner.giftId);
        }
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // Refuses a press while another listener holds the flag; returning false means the touch
        // is not tracked, so no click follows.
        if (JalneTorGame.isTouchBotton) {
            return false;
        }
        // Stores the parent's result, so the flag is set only when the press was accepted.
        return JalneTorGame.isTouchBotton = super.touchDown(inputEvent, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // The flag is released before the parent's touchUp, which is where the click is handled.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(inputEvent, x, y, pointer, button);
    }
}
