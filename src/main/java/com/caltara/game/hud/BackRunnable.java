/*
 * Back-button action for the pause menu. Once TutorialGroup.finished is set, it removes
 * PanelManager's main panel from its parent, makes the background layer's children touchable again
 * and starts a resource load chosen by the player's shot count. Before that it does nothing.
 */
package com.caltara.game.hud;

import app.loading.ResourceLoader;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.jalnetor.game.guide.TutorialGroup;
import com.caltara.game.PlayerState;

final class BackRunnable implements Runnable {
	final PauseMenu screen;

	BackRunnable(PauseMenu screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		final PauseMenu menu = screen;
		if (TutorialGroup.finished) {
			final PanelManager panelManager = PanelManager.instance;

			PauseMenu mainPanel = panelManager.mainPanel;
			mainPanel.remove();
			
			panelManager.bgLayer.setChildrenTouchable(Touchable.enabled);

		      // Shots 0 and 1 both call startLoad(1, 1), 2 calls (1, 5), 3 calls (1, 3) and 4
		      // calls (1, 4); any other value starts no load.
		      switch (PlayerState.instance.shots) {
                case 0:
			      ResourceLoader.instance.startLoad(1, 1);
			          break;

		        case 1:
		            ResourceLoader.instance.startLoad(1, 1);
		          break;

                case 2:
			      ResourceLoader.instance.startLoad(1, 5);
			          break;

				case 3:
					ResourceLoader.instance.startLoad(1, 3);
							break;

				case 4:
					ResourceLoader.instance.startLoad(1, 4);
							break;
			  }

		}

	}
}
