package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.c.b.o;
import com.c.b.u;

final class MenuActionCallback implements o {
	final PauseMenu menu;

	MenuActionCallback(PauseMenu menu) {
		this.menu = menu;
	}

	@Override
	public void a(u event) {

	}

	@Override
	public void a(int trackIndex) {

	}

	@Override
	public void b(int trackIndex) {
		// A missing track reads as "null", which never matches.
		String trackName = (menu.animation.a(trackIndex) == null ? "null" : menu.animation.a(trackIndex).a().b());
		// Only action_0, started by showAnimation and ContinueRunnable, closes the menu and
		// restores bgLayer touch.
		if (trackName.equals("action_0")) {
			PanelManager.instance.hideMainPanel();
			PanelManager.instance.bgLayer.setTouchable(Touchable.enabled);
			PauseMenu.hidden = false;
		}
	}

}
