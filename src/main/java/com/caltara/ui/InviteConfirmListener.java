/*
 * Confirm listener for the invite-code dialog that checks inputCode, then either sends it with
 * GameData.id to the statistics service's onCreateJiang or shows a message. A code passes only
 * when it has exactly 8 characters and Integer.parseInt accepts it. touchDown and touchUp share a
 * press flag with other buttons.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.MessagePopup;
import com.widget.SoundClickListener;

final class InviteConfirmListener extends SoundClickListener {
    final InviteCodeDialog owner;

    InviteConfirmListener(InviteCodeDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The code is checked only while JalneTorGame.isNetwork is set; otherwise only the connection
        // message is shown.
        if(JalneTorGame.isNetwork) {
            int code = 0;
            if(this.owner.inputCode.length() != 8) {
                MessagePopup.instance.show("对不起，您输入的邀请码无效，请输入正确的邀请码。");
            }
            else {
                try {
                    // Leading zeros are lost: "00001234" is sent as 1234.
                    code = Integer.parseInt(this.owner.inputCode);
                }
                catch(Exception e) {
                    MessagePopup.instance.show("对不起，您输入的邀请码无效，请输入正确的邀请码。");
                    return;
                }

                JalneTorGame.statisticsService.onCreateJiang(((int)GameData.id), code);
            }

        }
        else {
            MessagePopup.instance.show("网络连接异常,请重试!");
        }
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // JalneTorGame.isTouchBotton is shared by every button using this pattern, so while one is
        // held the others refuse new presses.
        if(JalneTorGame.isTouchBotton) {
            return false;
        }

        return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Clearing the flag on release lets the next press through.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
