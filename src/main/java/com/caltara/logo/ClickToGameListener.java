/*
 * Click listener that calls LogoScreen.reportLoadTime only after the screen's loaded flag has been
 * set; clicks before that do nothing.
 */
package com.caltara.logo;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.widget.SoundClickListener;

final class ClickToGameListener extends SoundClickListener {
	private final LogoScreen screen;

	ClickToGameListener(LogoScreen screen) {
		this.screen=screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (screen.loaded) {
			LogoScreen.reportLoadTime();
		}
		
	}

}
