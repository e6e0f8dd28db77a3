package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.game.hud.RewardPanel;

/**
 * First button of the upper slot: sets RewardPanel.mode to 0, then opens chest entry 0.
 */
final class ChestListener0 extends SoundClickListener {

    final TreasureShop owner;

    ChestListener0(TreasureShop shop) {
        super();
        this.owner = shop;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The mode is set before openChest, which shows the reward panel.
        RewardPanel.mode = 0;
        this.owner.openChest(0);
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // JalneTorGame.isTouchBotton lets only one button be held at a time. Returning false drops
        // this touch, so only the holder's touchUp clears the flag.
        if (JalneTorGame.isTouchBotton) {
            return false;
        } else {
            return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
        }

    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }

}
