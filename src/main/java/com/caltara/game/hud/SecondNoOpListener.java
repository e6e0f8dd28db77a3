/*
 * Click listener whose clicked does nothing, while ClickListener still tracks press and hover for
 * its actor; it keeps the given ResultPanel.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SecondNoOpListener extends ClickListener {
	final ResultPanel screen;

	SecondNoOpListener(ResultPanel screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// no operation
	}

}
