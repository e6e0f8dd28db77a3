/*
 * Click handler for the third chest button. A click sets RewardPanel.mode to 1 and asks the owning
 * TreasureShop to open chest 2. touchDown and touchUp use the shared JalneTorGame.isTouchBotton
 * flag so that only one chest button is pressed at a time.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.game.hud.RewardPanel;

final class ChestListener2 extends SoundClickListener {

    final TreasureShop owner;

    ChestListener2(TreasureShop shop) {
        super();
        this.owner = shop;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        RewardPanel.mode = 1;
        this.owner.openChest(2);
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A touch refused here never reaches touchUp, so the flag stays with the button that set
        // it.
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
