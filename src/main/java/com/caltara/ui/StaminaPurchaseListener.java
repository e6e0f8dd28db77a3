/*
 * Handles a click on the stamina buy button by checking three things in order: purchases left in
 * GameData.pubTili, room under the cap of 999, and getZuanShi against tiliJiage. On success it
 * pays, adds tiliNum, counts the purchase, switches to scene 8, shows a message and saves. When
 * getZuanShi is short it sets up SupplementDialog and pushes scene 52.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.DataZuanshi;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.MessagePopup;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;
import app.prefs.GameSaver;

final class StaminaPurchaseListener extends SoundClickListener {
    final StaminaPurchasePanel owner;

    StaminaPurchaseListener(StaminaPurchasePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if(GameData.pubTili > 0) {
            // Stamina after buying must stay at or under 999: with getTiLi 990 and tiliNum 10, 990
            // > 989 and the purchase is refused.
            if(GameData.getTiLi() <= 999 - GameData.tiliNum) {
                if(GameData.getZuanShi() >= GameData.tiliJiage) {
                    GameData.addZuanShi(-GameData.tiliJiage);
                    GameData.addTiLi(GameData.tiliNum);
                    --GameData.pubTili;
                    GameScreen.instance.switchScene(8, -1);
                    MessagePopup.instance.show("成功购买体力");
                    // Saved last, after every GameData change above.
                    GameSaver.instance.save();
                }
                else {
                    SupplementDialog.type = 2;
                    // variant is 1 when the shortfall exceeds num of dataZuanshi entry 1: a price
                    // of 50, a balance of 20 and num 20 give a shortfall of 30 and variant 1.
                    if(GameData.tiliJiage - GameData.getZuanShi() > ((DataZuanshi) GameData.dataZuanshi.get(1)).num) {
                        SupplementDialog.variant = 1;
                    }
                    else {
                        SupplementDialog.variant = 0;
                    }

                    GameScreen.instance.pushScene(52);
                }
            }
            else {
                MessagePopup.instance.show("体力超过上限");
            }
        }
        else {
            MessagePopup.instance.show("购买次数已用完");
        }
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if(JalneTorGame.isTouchBotton) {
            return false;
        }

        return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
