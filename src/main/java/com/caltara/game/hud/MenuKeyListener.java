/*
 * Click listener for the menu key that opens the main panel through PanelManager. It ignores
 * clicks while the tutorial is unfinished and on step 14 or 17, and while the player's plane is
 * dead.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.game.guide.TutorialGroup;
import com.caltara.game.plane.PlaneGroup;

final class MenuKeyListener extends ClickListener {
	final SkillPanel panel;

	MenuKeyListener(SkillPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {

		if (!TutorialGroup.finished
				&& (TutorialGroup.getInstance().isStep(14) || TutorialGroup
						.getInstance().isStep(17))) {
			return;
		}
		if (PlaneGroup.getPlane().getController().isDead()) {
			return;
		}
		PanelManager.instance.showMainPanel();
	}
}
