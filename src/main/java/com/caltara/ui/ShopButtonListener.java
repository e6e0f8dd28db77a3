/*
 * Click listener for a SupplementDialog button: only while the dialog type is 4, a click records
 * statistics events 30 and 20, switches to scene 52 and pushes scene 22.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.main.JalneTorGame;
import com.caltara.gameactions.GameScreen;

final class ShopButtonListener extends ClickListener {
	final SupplementDialog owner;

	ShopButtonListener(SupplementDialog owner) {
		this.owner = owner;
	}

	@Override
    public final void clicked(InputEvent event, float x, float y) {
        if (SupplementDialog.type == 4) {
            JalneTorGame.statisticsService.onEvent(30, null);
            JalneTorGame.statisticsService.onEvent(20, null);
            GameScreen.instance.switchScene(52, -1);
            GameScreen.instance.pushScene(22);
        }
    }
	
	/**
	 * A press is refused while the shared JalneTorGame.isTouchBotton flag is set; otherwise the
	 * flag takes ClickListener's answer, so a rejected press leaves it clear, and touchUp always
	 * clears it.
	 */
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (JalneTorGame.isTouchBotton) {
            return false;
        } else {
            return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
        }
    }

    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
