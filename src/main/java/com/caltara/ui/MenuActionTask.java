/*
 * Runs one SupplementDialog menu action chosen by its code: codes 0 to 2 send a request through
 * the game's slistener, code 3 raises the VIP level, and any other code does nothing. Codes 1 and
 * 2 and the paid VIP steps set SendFinish.sendMenuType to 1 before sending.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.gameactions.GameScreen;
import com.widget.MessagePopup;

final class MenuActionTask implements Runnable {
    /**
     * 动作类型，3：升级vip
     */
    private final int action;
	final SupplementDialog owner;

    MenuActionTask(SupplementDialog owner, int action) {
        this.owner = owner;
		this.action = action;
    }

    public final void run() {
        switch (action) {
            case 0:
                JalneTorGame.jalneTor.slistener.send(15);
                break;
            case 1:
                SendFinish.sendMenuType = 1;
                // Codes 1 and 2 each pick one of two requests from SupplementDialog.variant:
                // variant 0 sends 13 or 9, and any other value sends 14 or 10.
                if (SupplementDialog.variant == 0) {
                    JalneTorGame.jalneTor.slistener.send(13);
                } else {
                    JalneTorGame.jalneTor.slistener.send(14);
                }
                break;
            case 2:
                SendFinish.sendMenuType = 1;
                if (SupplementDialog.variant == 0) {
                    JalneTorGame.jalneTor.slistener.send(9);
                } else {
                    JalneTorGame.jalneTor.slistener.send(10);
                }
                break;
            case 3:
                SupplementDialog.reset();
                // vipLv indexes dataVip, so a level equal to the table size has no further step;
                // with three entries, levels 0 to 2 can still rise.
                if (GameData.vipLv < GameData.dataVip.size) {
                    // A step with a positive rmbjiage is a paid step: only levels 0 and 1 send a
                    // request (4 or 5), and at other levels nothing happens.
                    if (GameData.dataVip.get(GameData.vipLv).rmbjiage > 0) {
                        if (GameData.vipLv == 0) {
                            SendFinish.sendMenuType = 1;
                            JalneTorGame.jalneTor.slistener.send(4);
                        } else {
                            if (GameData.vipLv == 1) {
                                SendFinish.sendMenuType = 1;
                                JalneTorGame.jalneTor.slistener.send(5);
                            }
                        }
                    } else if (GameData.getZuanShi() >= GameData.dataVip.get(GameData.vipLv).zuanshijiage) {
                        // Diamonds are paid before the VIP level is raised and the scenes change.
                        GameData.addZuanShi(-GameData.dataVip.get(GameData.vipLv).zuanshijiage);
                        GameScreen.instance.vipPanel.levelUp();
                        GameScreen.instance.pushScene(39);
                        MessagePopup.instance.show("提升VIP等级成功");
                        GameScreen.instance.switchScene(52, -1);
                    } else {
                        GameScreen.instance.pushScene(10);
                    }
                } else {
                    MessagePopup.instance.show("vip等级已满");
                }
        }
    }
}
