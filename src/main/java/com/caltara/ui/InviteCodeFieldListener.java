/*
 * Click listener for the invite-code field that asks the user for text and writes the answer,
 * through a callback, into the owning dialog's inputCode. Off the desktop the statistics service
 * opens the prompt, and on the desktop libGDX's getTextInput does.
 */
package com.caltara.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;

final class InviteCodeFieldListener extends SoundClickListener {
    final InviteCodeDialog owner;

    InviteCodeFieldListener(InviteCodeDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        System.out.println("点击了输入框");
        if(Gdx.app.getType() != Application.ApplicationType.Desktop) {
            // The current inputCode is passed as the prompt's starting text.
            JalneTorGame.statisticsService.onOpenInput("请输入邀请码", this.owner.inputCode, 8, 2, new InviteCodeInputCallback(this));
        }
        else {
            Gdx.input.getTextInput(new InviteCodeTextListener(this), "请输入", this.owner.inputCode, "");
        }
    }
}
