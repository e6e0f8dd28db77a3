/*
 * Click handler for ResultPanel's second option that calls ResultPanel.openUpgrade(1). Presses go
 * through the shared JalneTorGame.isTouchBotton flag, so a touch is refused while another such
 * button is held.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;

final class SecondOptionListener extends SoundClickListener {
	final ResultPanel screen;

	SecondOptionListener(ResultPanel screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {

		ResultPanel.openUpgrade(1);
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (JalneTorGame.isTouchBotton) {
			return false;
		}
		// The flag becomes whatever the superclass returns, so a press it does not accept leaves
		// the flag false; touchUp clears it again.
		return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}

}
