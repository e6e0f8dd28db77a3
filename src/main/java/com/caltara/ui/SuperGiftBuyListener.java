/*
 * Buy button listener for SuperGiftPanel: a click sends request 19 through the game's slistener,
 * and the button's animation follows the press, showing action_1 while held and action_0 on
 * release.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;

final class SuperGiftBuyListener extends SoundClickListener {
	final SuperGiftPanel owner;
	
	SuperGiftBuyListener(SuperGiftPanel owner) {
		this.owner = owner;
	}
	
	public final void clicked(InputEvent event, float x, float y) {
        JalneTorGame.jalneTor.slistener.send(19);
    }

    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (JalneTorGame.isTouchBotton) {
            return false;
        } else {
            // The held animation starts only when the shared press flag was free and ClickListener
            // accepted the touch.
            if (JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button)) {
                this.owner.buyButton.setAnimation("action_1", true);
            }
            return JalneTorGame.isTouchBotton;
        }
    }

    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        this.owner.buyButton.setAnimation("action_0", true);
        super.touchUp(event, x, y, pointer, button);
    }
}
