/*
 * Listener on the menu's chuangguan ImageButton. On click it sets GameData.isChuangguan to true
 * before switching scenes 2, 1 and 0 to 13, so the flag is already set when those switches run. It
 * uses the same isTouchBotton guard as the boss listener.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

/**
 * 闯关 button listener: sets {@code GameData.isChuangguan}, then switches
 * scenes 2, 1 and 0 to 13.
 */
final class ChuangguanClickListener extends SoundClickListener {

	ChuangguanClickListener(MenuPanel panel) {
		super();
		this.panel = panel;
	}

	final MenuPanel panel;

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		GameData.isChuangguan = true;
		GameScreen.instance.switchScene(2, 13);
		GameScreen.instance.switchScene(1, 13);
		GameScreen.instance.switchScene(0, 13);
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (JalneTorGame.isTouchBotton) {
			return false;
		} else {
			// When the base touchDown returns false, the flag stays false and the other guarded
			// buttons remain free.
			return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
		}
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Releasing here frees the flag for whichever guarded button is pressed next.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
