/*
 * Click handler for the VIP upgrade button that buys the next level, GameData.dataVip[vipLv]. A
 * level with a positive rmbjiage is sent through slistener as request vipLv + 4. Otherwise a
 * sufficient zuanshi balance buys it at once through panel.levelUp, and a short balance leads to a
 * top-up path. touchDown and touchUp share the static JalneTorGame.isTouchBotton flag, which
 * refuses a new press while the flag is set.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.widget.MessagePopup;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

final class VipBuyListener extends SoundClickListener {
    final VipPanel panel;

    VipBuyListener(VipPanel panel) {
        this.panel = panel;
    }

    public void clicked(InputEvent event, float x, float y) {
        // vipLv also serves as the index of the next level to buy; once it equals dataVip.size,
        // every level is owned.
        if (GameData.vipLv < GameData.dataVip.size) {
            if (GameData.dataVip.get(GameData.vipLv).rmbjiage > 0) {
                if (JalneTorGame.GAME_state == 2) {
                    SendFinish.sendMenuType = 2;
                } else {
                    SendFinish.sendMenuType = 0;
                }
                // The request id follows the level: buying from level 0 sends 4, and from level 2
                // sends 6.
                JalneTorGame.jalneTor.slistener.send(GameData.vipLv + 4);
            } else if (GameData.getZuanShi() >= GameData.dataVip.get(GameData.vipLv).zuanshijiage) {
                // The price is read before levelUp, because levelUp increments vipLv and the same
                // index would then point at the following level.
                int price = GameData.dataVip.get(GameData.vipLv).zuanshijiage;
                GameData.addZuanShi(-price);
                panel.levelUp();
                // This runs after the increment, so buying from level 1 reports item 9 with count
                // 1 and amount price * 10.
                JalneTorGame.statisticsService.onPurchase(GameData.vipLv + 7, 1, price * 10);
            } else if (JalneTorGame.GAME_state == 2) {
                SendFinish.sendMenuType = 1;
                JalneTorGame.jalneTor.slistener.send(10);
            } else {
                SupplementDialog.type = 2;
                // variant becomes 1 when the shortfall exceeds dataZuanshi.get(1).num. For
                // example, a price of 300, a balance of 100 and a num of 150 give a shortfall of
                // 200, so variant is 1.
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
        // Stores the parent's result, so the flag stays set only while a press that this listener
        // accepted is held.
        return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Cleared on every release, so the next press on any button that checks the flag can be
        // accepted.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
