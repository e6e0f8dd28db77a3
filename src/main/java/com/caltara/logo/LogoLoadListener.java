package com.caltara.logo;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;

final class LogoLoadListener implements AnimationListener {
	private final LogoScreen screen;
	LogoLoadListener(LogoScreen screen){
		this.screen=screen;
	}

	@Override
	public void start(int trackIndex) {
		
	}

	@Override
	public void event(AnimationEvent event) {
		
	}

	/**
	 * Any finished track counts as loaded; nothing here resets the flag.
	 */
	@Override
	public void complete(int trackIndex) {
		screen.loaded = true;
	}
}
