/*
 * Handles the VIP button of VipCheckInDialog: while GameData.vipLv is below GameData.dataVip.size
 * it pushes scene 39, and otherwise it shows a popup message. Its touch overrides use the shared
 * JalneTorGame.isTouchBotton flag, so a press held by another flag-sharing button is refused until
 * touchUp clears the flag.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.MessagePopup;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

/** 
 * VIP奖励窗口中“开通Vip”按钮的点击事件
 */
final class VipButtonListener extends SoundClickListener {
    final VipCheckInDialog dialog;

    VipButtonListener(VipCheckInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(final InputEvent evt, float x, float y) {
        if (GameData.vipLv < GameData.dataVip.size) {
            GameScreen.instance.pushScene(39);
        } else {
            MessagePopup.instance.show("vip等级已满");
        }
    }

    @Override
    public final boolean touchDown(InputEvent evt, float x, float y, int pointer, int button) {
        if (JalneTorGame.isTouchBotton) {
            return false;
        } else {
            return JalneTorGame.isTouchBotton = super.touchDown(evt, x, y, pointer, button);
        }
    }

    @Override
    public final void touchUp(InputEvent evt, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(evt, x, y, pointer, button);
    }
}
