/*
 * Animation listener that sets the screen's loaded flag when a track completes; its start and
 * event callbacks do nothing.
 */
package com.caltara.logo;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;

final class LogoLoadListener implements AnimationListener {
	private final LogoScreen screen;
	LogoLoadListener(LogoScreen screen){
		this.screen=screen;
	}

	@Override
	public void onStart(int trackIndex) {
		
	}

	@Override
	public void onEvent(AnimationEvent event) {
		
	}

	@Override
	public void onComplete(int trackIndex) {
		screen.loaded = true;
	}
}
