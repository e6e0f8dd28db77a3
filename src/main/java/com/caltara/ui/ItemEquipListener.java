/*
 * Opens the backpack for one equipment slot type fixed at construction. A click is ignored while
 * the PlaneSelector is sliding. Otherwise it stores the type in GameData.zhuangbeiType, pushes
 * scene 17 and opens the backpack panel, and it advances the tutorial at step 9 for type 1 only.
 * Presses use the shared JalneTorGame.isTouchBotton guard.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.guide.TutorialGuide;

final class ItemEquipListener extends SoundClickListener {
	final PlaneSelector owner;
	private final int itemType;

	ItemEquipListener(final PlaneSelector owner, final int itemType) {
		this.owner = owner;
		this.itemType = itemType;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		if (owner.slideDirection == 0) {
			// The type is stored before the panel is opened, so it is already set when open runs.
			GameData.zhuangbeiType = this.itemType;
			GameScreen.instance.pushScene(17);
			GameScreen.instance.backpackPanel.open();
			
			if (this.itemType == 1 && TutorialGuide.step == 9){
				TutorialGuide.getInstance().nextStep();
			}
		}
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
