/*
 * Click handler that refreshState attaches to the upgrade button when the next VIP level has a
 * positive zuanshijiage. A positive rmbjiage sends request vipLv + 4 through slistener, and a
 * sufficient zuanshi balance pays and calls panel.levelUp. Otherwise GAME_state 2 sends request
 * 10, any other state pushes scene 52 with SupplementDialog prepared, and at the top level a
 * message is shown. Unlike VipBuyListener, it reports nothing to statisticsService.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.widget.MessagePopup;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

final class VipUpgradeListener extends SoundClickListener {
    final VipPanel panel;

    VipUpgradeListener(VipPanel panel) {
        this.panel = panel;
    }

    public void clicked(InputEvent event, float x, float y) {
        if (GameData.vipLv < GameData.dataVip.size) {
            if (GameData.dataVip.get(GameData.vipLv).rmbjiage > 0) {
                if (JalneTorGame.GAME_state == 2) {
                    SendFinish.sendMenuType = 2;
                } else {
                    SendFinish.sendMenuType = 0;
                }
                JalneTorGame.jalneTor.slistener.send(GameData.vipLv + 4);
            } else if (GameData.getZuanShi() >= GameData.dataVip.get(GameData.vipLv).zuanshijiage) {
                // The price is read before levelUp, because levelUp increments vipLv.
                GameData.addZuanShi(-GameData.dataVip.get(GameData.vipLv).zuanshijiage);
                panel.levelUp();
            } else if (JalneTorGame.GAME_state == 2) {
                SendFinish.sendMenuType = 1;
                JalneTorGame.jalneTor.slistener.send(10);
            } else {
                SupplementDialog.type = 2;
                // variant is 1 only when the shortfall exceeds dataZuanshi.get(1).num. For
                // example, a price of 300 against a balance of 100 and a num of 150 gives a
                // shortfall of 200, so variant is 1.
                if (GameData.dataVip.get(GameData.vipLv).zuanshijiage - GameData.getZuanShi() > GameData.dataZuanshi.get(1).num)
                    SupplementDialog.variant = 1;
                else {
                    SupplementDialog.variant = 0;
                }
                GameScreen.instance.pushScene(52);
            }
        } else {
            MessagePopup.instance.show("vip等级已满");
        }
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (JalneTorGame.isTouchBotton)
            return false;
        // Returns false while another press holds the shared flag; otherwise the flag takes the
        // parent's result.
        return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Cleared on every release, so the next press can be accepted.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
