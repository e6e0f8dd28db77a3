/*
 * Runs as the action for one of FreeResourcePopup's item buttons and holds that button's index;
 * run dispatches on the index, and index 0 pushes scene 39.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.GameData;
import com.caltara.gameactions.GameScreen;

final class TabAction implements Runnable {
    final FreeResourcePopup popup;
    private final int index;

    TabAction(FreeResourcePopup popup, int index) {
        this.popup = popup;
        this.index = index;
    }

    @Override
    public final void run() {
        // The popup assigns indices 0 to 2; index 2 reaches the default branch and does nothing.
        switch (index) {
            case 0:
                GameScreen.instance.pushScene(39);
                break;
            case 1:
                GameData.getGuanqia();
                GameData.dataKaiqi.get(0);
                break;
            default:
                break;
        }
    }
}
