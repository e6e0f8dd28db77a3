/*
 * Send button listener for the message panel. On click it shows a fixed popup when the network
 * flag is off or the typed text is empty, and otherwise passes the text to the statistics
 * service's onSaveMessage. touchDown and touchUp guard the shared isTouchBotton flag the same way
 * GiftPackSendListener does.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.MessagePopup;
import com.widget.SoundClickListener;

final class MessagePanelSendListener extends SoundClickListener {
    final MessagePanel owner;

    MessagePanelSendListener(MessagePanel messagePanel) {
        this.owner = messagePanel;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        if (JalneTorGame.isNetwork) {
            // Empty text is rejected with a popup before any service call.
            if (owner.text.equals("")) {
                MessagePopup.instance.show("您未输入任何文字，请输入您想留言的内容。");
            } else {
                JalneTorGame.statisticsService.onSaveMessage(owner.text);
            }
        } else {
            MessagePopup.instance.show("网络连接异常，请重试。");
        }
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // Refuses a press while another listener holds the flag; returning false means the touch
        // is not tracked, so no click follows.
        if (JalneTorGame.isTouchBotton) {
            return false;
        }
        // The flag is set only when the parent accepts the press.
        return JalneTorGame.isTouchBotton = super.touchDown(inputEvent, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // Released before the parent's touchUp, which is where the click is handled.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(inputEvent, x, y, pointer, button);
    }
}
