/*
 * Click listener on the message input field. It prints a fixed string, then opens a text prompt
 * seeded with the panel's current text.
 */
package com.caltara.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;

final class MessagePanelInputListener extends SoundClickListener {
    final MessagePanel owner;

    MessagePanelInputListener(MessagePanel messagePanel) {
        this.owner = messagePanel;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        System.out.println("点击了输入框");
        // Off desktop the prompt goes through the statistics service with a limit of 100 and a
        // TrimmedInputListener; on desktop it uses Gdx.input.getTextInput with a RawInputListener.
        if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
            JalneTorGame.statisticsService.onOpenInput("请输入留言", owner.text, 100, 1, new TrimmedInputListener(this));
        } else {
            Gdx.input.getTextInput(new RawInputListener(this), "请输入", owner.text, "");
        }
    }
}
