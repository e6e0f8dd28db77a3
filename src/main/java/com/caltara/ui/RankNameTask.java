/*
 * Edit-name action: clears the pending nickname, then opens a text prompt pre-filled with
 * GameData.name. It uses the statistics service on non-desktop platforms and libGDX text input on
 * desktop. Both listeners pass the entered text to RankPanel.submitNickname.
 */
package com.caltara.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;

final class RankNameTask implements Runnable {
    final RankPanel owner;

    RankNameTask(final RankPanel rankPanel) {
        this.owner = rankPanel;
    }

    @Override
    public void run() {
        this.owner.nameInput = "";
        if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
        	JalneTorGame.statisticsService.onOpenInput("请输入昵称", GameData.name, 0x6, 1, new StatisticsNameListener(this));
        }
        else {
        	Gdx.input.getTextInput(new TextNameListener(this), "请输入昵称", GameData.name, "");
        }
    }
}
