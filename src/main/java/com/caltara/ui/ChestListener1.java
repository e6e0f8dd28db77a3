/*
 * Click handler for the second chest button. A click sets RewardPanel.mode to 0, asks the owning
 * TreasureShop to open chest 1, and moves the tutorial on from step 23. touchDown and touchUp
 * share JalneTorGame.isTouchBotton with the other chest listeners, so only one of those buttons is
 * held at a time.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.game.hud.RewardPanel;

final class ChestListener1 extends SoundClickListener {

    final TreasureShop owner;

    ChestListener1(TreasureShop shop) {
        super();
        this.owner = shop;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        RewardPanel.mode = 0;
        this.owner.openChest(1);
        // The step check runs after openChest, so the step-23 branch inside openChest still sees
        // step 23 before nextStep moves it on.
        if (TutorialGuide.step == 23) {
            TutorialGuide.getInstance().nextStep();
        }

    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A press is refused while another chest button holds the shared flag.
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
