/*
 * Handles ModeSelectPanel's boss button. It advances the tutorial when it waits at step 28. If the
 * selected plane's yongyou is false, it opens scene 51 with MessagePopup.openId 2; otherwise it
 * makes three switchScene calls with 11. Presses go through the shared JalneTorGame.isTouchBotton
 * guard.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.main.JalneTorGame;
import com.widget.MessagePopup;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

final class BossButtonListener extends SoundClickListener {
	final ModeSelectPanel owner;

	BossButtonListener(final ModeSelectPanel owner) {
		this.owner = owner;
	}
	
	public final void clicked(final InputEvent event, final float x, final float y) {
		if(TutorialGuide.step == 28){
			TutorialGuide.getInstance().nextStep();
		}
		if (!GameData.dataFeiji.get(PlaneSelector.currentPlane).yongyou) {
			// The id is set before pushScene, so it is already in place when scene 51 is pushed.
			MessagePopup.openId = 2;
			GameScreen.instance.pushScene(51);
		} else {
			GameScreen.instance.switchScene(0, 11);
			GameScreen.instance.switchScene(4, 11);
			GameScreen.instance.switchScene(3, 11);
		}
		// Unlike ChapterButtonListener, this handler passes the click on to super, after the scene
		// change.
		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y,final int pointer, final int button) {
		return JalneTorGame.isTouchBotton ? false
				: (JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button));
	}

	@Override
	public final void touchUp(final InputEvent event, final float x, final float y,final int pointer, final int button) {
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
