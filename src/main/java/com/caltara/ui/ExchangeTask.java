/*
 * Click action for a coin shop item. Mode 0 records the item on the coin shop panel and sends code
 * 3 − index + 11 to the listener, so index 0 sends 14 and index 3 sends 11. Mode 1 pays diamonds
 * for coins locally, and any other mode does nothing.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.DataZuanshi;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.widget.MessagePopup;
import com.caltara.gameactions.GameScreen;
import app.prefs.GameSaver;

/**
 * Buys the coin item: mode 0 through the listener, mode 1 by paying diamonds.
 */
final class ExchangeTask implements Runnable {
    final CoinShopItem owner;

    ExchangeTask(CoinShopItem owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.mode == 0) {
            GameScreen.instance.coinShopPanel.setSelectedItem(this.owner);
            SendFinish.sendMenuType = 0;
            JalneTorGame.jalneTor.slistener.send(3 - this.owner.index + 11);
        } else if (this.owner.mode == 1) {
            // The diamond price is jiage[1]; the coins granted are num[1], because num is indexed
            // by the mode, which is 1 here.
            if (GameData.getZuanShi() >= this.owner.data.jiage[1]) {
                GameData.addZuanShi(-this.owner.data.jiage[1]);
                GameData.addJinBi(this.owner.data.num[this.owner.mode]);
                MessagePopup.instance.show("兑换成功");
                GameScreen.autoPlay = false;
                // The statistics call receives index + 5 and the diamond price × 10.
                JalneTorGame.statisticsService.onPurchase(this.owner.index + 5, 1, this.owner.data.jiage[1] * 10);
                GameSaver.save();
            } else {
                // not enough diamonds: open the shortage prompt
                SupplementDialog.type = 2;
                // variant 1 is chosen when the missing diamonds exceed the amount of dataZuanshi
                // entry 1, variant 0 otherwise; scene 52 then shows the shortage prompt.
                if (this.owner.data.jiage[1] - GameData.getZuanShi() > ((DataZuanshi)GameData.dataZuanshi.get((int)1)).num) {
                    SupplementDialog.variant = 1;
                } else {
                    SupplementDialog.variant = 0;
                }
                GameScreen.instance.pushScene(52);
            }
        }
    }
}
