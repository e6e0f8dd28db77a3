/*
 * Listens to the pause menu's countdown actor. When the completed track is action_0, it hides the
 * main panel, re-enables touch on the background layer and clears PauseMenu.hidden.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.anim.event.AnimationListener;
import com.anim.event.AnimationEvent;

final class MenuActionCallback implements AnimationListener {
	final PauseMenu menu;

	MenuActionCallback(PauseMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onEvent(AnimationEvent event) {

	}

	@Override
	public void onStart(int trackIndex) {

	}

	@Override
	public void onComplete(int trackIndex) {
		// A track with no current entry maps to the text null, which never equals action_0.
		String trackName = (menu.animation.getCurrent(trackIndex) == null ? "null" : menu.animation.getCurrent(trackIndex).getAnimation().getName());
		if (trackName.equals("action_0")) {
			PanelManager.instance.hideMainPanel();
			PanelManager.instance.bgLayer.setTouchable(Touchable.enabled);
			PauseMenu.hidden = false;
		}
	}

}
