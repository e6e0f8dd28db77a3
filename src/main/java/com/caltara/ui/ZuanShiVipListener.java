/*
 * Buy button listener for ZuanShiPanel: a click pushes scene 39 while GameData.vipLv is below the
 * dataVip size, and otherwise shows the level-full message; presses pass through the shared
 * isTouchBotton gate.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.MessagePopup;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

final class ZuanShiVipListener extends SoundClickListener {
	final ZuanShiPanel owner;
	
	ZuanShiVipListener(ZuanShiPanel owner) {
		this.owner = owner;
	}
	
	public final void clicked(InputEvent event, float x, float y) {
		// This is the same upper limit that MenuActionTask action 3 checks before raising the
		// level.
		if (GameData.vipLv < GameData.dataVip.size) {
            GameScreen.instance.pushScene(39);
        } else {
            MessagePopup.instance.show("vip等级已满");
        }
	}
	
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
