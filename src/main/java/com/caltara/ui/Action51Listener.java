/*
 * Button listener that pushes scene 51 on click. It shares the static JalneTorGame.isTouchBotton
 * flag, which lets only one guarded button hold a press at a time.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

final class Action51Listener extends SoundClickListener {
	final PlaneSelector owner;

	Action51Listener(final PlaneSelector owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		GameScreen.instance.pushScene(51);
	}

	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y,final int pointer, final int button) {
		// Returns false without asking super while another guarded button holds the flag.
		// Otherwise the flag takes super's result, so it is set only when super accepts the press.
		return JalneTorGame.isTouchBotton ? false
				: (JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button));
	}

	@Override
	public final void touchUp(final InputEvent event, final float x, final float y,final int pointer, final int button) {
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
