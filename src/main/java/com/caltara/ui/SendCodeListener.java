/*
 * Button listener whose click sends a code through the game's slistener. It is guarded so only one
 * button holds a press at a time.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;

final class SendCodeListener extends SoundClickListener {
	final PlaneSelector owner;

	SendCodeListener(final PlaneSelector owner) {
		this.owner = owner;
	}

	public final void clicked(final InputEvent event, final float x, final float y) {
		// Each click sends 20 through JalneTorGame.jalneTor.slistener.
		JalneTorGame.jalneTor.slistener.send(20);
	}

	public final boolean touchDown(final InputEvent event, final float x, final float y,final int pointer, final int button) {
		return JalneTorGame.isTouchBotton ? false
				: (JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button));
	}

	public final void touchUp(final InputEvent event, final float x, final float y,final int pointer, final int button) {
		// Cleared before super.touchUp, freeing the flag for the next guarded button once this
		// press ends.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
