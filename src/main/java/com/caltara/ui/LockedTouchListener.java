/*
 * Click listener that pushes scene 54, using the same single-press guard on
 * JalneTorGame.isTouchBotton as the other button listeners.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

final class LockedTouchListener extends SoundClickListener {
	final PlaneSelector owner;

	LockedTouchListener(final PlaneSelector owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		GameScreen.instance.pushScene(54);
	}

	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y,final int pointer, final int button) {
		// A press is refused while another guarded button holds the flag. If super accepts the
		// press, the flag stays set until touchUp clears it.
		return JalneTorGame.isTouchBotton ? false
				: (JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button));
	}

	@Override
	public final void touchUp(final InputEvent event, final float x, final float y,final int pointer, final int button) {
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
