/*
 * Handles ModeSelectPanel's chuangguan button. It advances the tutorial when it waits at step 2.
 * If the selected plane's yongyou is false, it opens scene 51 with MessagePopup.openId 1;
 * otherwise it makes three switchScene calls with 13.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.main.JalneTorGame;
import com.widget.MessagePopup;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

final class ChapterButtonListener extends SoundClickListener {
	final ModeSelectPanel owner;

	ChapterButtonListener(final ModeSelectPanel owner) {
		this.owner = owner;
	}
	public final void clicked(final InputEvent event, final float x, final float y) {
		if(TutorialGuide.step == 2){
			TutorialGuide.getInstance().nextStep();
		}
		if (!GameData.dataFeiji.get(PlaneSelector.currentPlane).yongyou) {
			MessagePopup.openId = 1;
			GameScreen.instance.pushScene(51);
		} else {
			GameScreen.instance.switchScene(0, 13);
			GameScreen.instance.switchScene(4, 13);
			GameScreen.instance.switchScene(3, 13);
		}
	}

	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y,final int pointer, final int button) {
		// Refuses the press while another guarded button holds JalneTorGame.isTouchBotton.
		// Otherwise the flag records whether super accepted it.
		return JalneTorGame.isTouchBotton ? false
				: (JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button));
	}

	@Override
	public final void touchUp(final InputEvent event, final float x, final float y,final int pointer, final int button) {
		// Cleared before super.touchUp, so the next guarded button can take a press.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
