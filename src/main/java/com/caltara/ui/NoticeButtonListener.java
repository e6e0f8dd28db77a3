/*
 * Handles the notice panel's button: a click switches GameScreen to scene 44 with argument 0.
 * touchDown and touchUp share the static JalneTorGame.isTouchBotton flag, so only one guarded
 * button can be held at a time.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

final class NoticeButtonListener extends SoundClickListener {
	final NoticePanel panel;

	NoticeButtonListener(final NoticePanel noticePage) {
		this.panel = noticePage;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		GameScreen.instance.switchScene(44, 0);
	}

	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		// Another guarded button is already pressed, so this press is refused and no click
		// follows.
		if (JalneTorGame.isTouchBotton) {
			return false;
		}
		return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
