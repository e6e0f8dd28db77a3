/*
 * Handles the claim button of VipCheckInDialog. At a nonzero VIP level it credits every reward
 * column of the dialog's rewardTable to GameData, saves, clears the dialog's active flag and
 * switches to scene 40 with -1. At level 0 it pushes scene 39 instead. The touch overrides share
 * the static JalneTorGame.isTouchBotton flag, so only one flag-sharing button takes a press at a
 * time.
 */
package com.caltara.ui;

import app.prefs.GameSaver;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

/** 
 * VIP奖励窗口中“领取奖励”按钮的点击事件
 */
final class ClaimRewardListener extends SoundClickListener {
    final VipCheckInDialog dialog;

    ClaimRewardListener(VipCheckInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(final InputEvent evt, float x, float y) {
        if (GameData.vipLv != 0) {
            // Column i is one reward: row 0 is the kind (1 addJinBi, 2 addZuanShi, 3
            // addjuanzhouNum), row 1 the subtype used only for kind 0 (0 addhudunNum, 1
            // addbombNum), and row 2 the amount; other codes are skipped.
            for (int i = 0; i < dialog.rewardTable[0].length; i++) {
                switch (dialog.rewardTable[0][i]) {
                    case 0: {
                        switch (dialog.rewardTable[1][i]) {
                            case 0: {
                                GameData.addhudunNum(dialog.rewardTable[2][i]);
                                break;
                            }
                            case 1: {
                                GameData.addbombNum(dialog.rewardTable[2][i]);
                                break;
                            }
                        }
                        break;
                    }
                    case 1: {
                        GameData.addJinBi(dialog.rewardTable[2][i]);
                        break;
                    }
                    case 2: {
                        GameData.addZuanShi(dialog.rewardTable[2][i]);
                        break;
                    }
                    case 3: {
                        GameData.addjuanzhouNum(dialog.rewardTable[2][i]);
                        break;
                    }
                }
            }
            // Saves once, after every column has been credited and before the dialog closes.
            GameSaver.save();
            dialog.active = false;
            GameScreen.instance.switchScene(40, -1);
        } else {
            // VIP等级为零时不能领取奖励
            GameScreen.instance.pushScene(39);
        }
    }

    @Override
    public final boolean touchDown(InputEvent evt, float x, float y, int pointer, int button) {
        // A press is refused while another flag-sharing button holds it; otherwise the flag
        // records whether super accepted this one.
        if (JalneTorGame.isTouchBotton) {
            return false;
        } else {
            return JalneTorGame.isTouchBotton = super.touchDown(evt, x, y, pointer, button);
        }
    }

    @Override
    public final void touchUp(InputEvent evt, float x, float y, int pointer, int button) {
        // Cleared on release so the next press on any flag-sharing button can be taken.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(evt, x, y, pointer, button);
    }
}
