/*
 * Click listener for a SupplementDialog button: only while the dialog type is 4, a click switches
 * to scene 52 and opens the backpack on the slot the dialog picks.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.gameactions.GameScreen;

final class EquipmentButtonListener  extends ClickListener {
	final SupplementDialog owner;

	EquipmentButtonListener(SupplementDialog owner) {
		this.owner = owner;
	}

	@Override
    public final void clicked(InputEvent event, float x, float y) {
        if (SupplementDialog.type == 4) {
            GameScreen.instance.switchScene(52, -1);
            // The slot from findUpgradeSlot is stored in GameData.zhuangbeiType before scene 17 is
            // pushed and the backpack is opened.
            GameData.zhuangbeiType = owner.findUpgradeSlot();
            GameScreen.instance.pushScene(17);
            GameScreen.instance.backpackPanel.open();
        }
    }
	
	/**
	 * Refuses the touch while another press holds the shared JalneTorGame.isTouchBotton flag;
	 * otherwise the flag takes ClickListener's answer, and touchUp always clears it.
	 */
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (JalneTorGame.isTouchBotton) {
            return false;
        } else {
            return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
        }
    }

    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
