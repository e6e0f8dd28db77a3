/*
 * Click handler that calls the static ResultPanel.uploadScore() each time its actor is clicked; it
 * keeps the panel it was built with.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HideListener extends ClickListener {
	final ResultPanel screen;

	HideListener(ResultPanel screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {

		ResultPanel.uploadScore();
	}

}
