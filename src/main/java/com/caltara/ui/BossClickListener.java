/*
 * Listener on the menu's boss ImageButton that switches scenes 0, 1 and 2 to 11 when clicked. Its
 * touchDown and touchUp share the static JalneTorGame.isTouchBotton flag with the chuangguan and
 * gift-code listeners, so only one of these can hold a touch at a time.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

/**
 * Boss button listener: switches scenes 0, 1 and 2 to 11. Touches are
 * ignored while another button holds {@code JalneTorGame.isTouchBotton}.
 */
final class BossClickListener extends SoundClickListener {

	BossClickListener(MenuPanel panel) {
		super();
		this.panel = panel;
	}

	final MenuPanel panel;

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		GameScreen.instance.switchScene(0, 11);
		GameScreen.instance.switchScene(1, 11);
		GameScreen.instance.switchScene(2, 11);
		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (JalneTorGame.isTouchBotton) {
			return false;
		} else {
			// The flag takes the super result, so it is claimed only when this listener accepts
			// the touch.
			return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
		}
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Cleared on every touchUp, so the next press on any guarded button is accepted.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
