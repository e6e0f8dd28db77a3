/*
 * Click action for the backpack close button: advances the tutorial when it is at step 11, clears
 * the panel's locked and detail flags, resets per-entry selection and new-item markers, refreshes
 * the plane selector's slot flags and returns to scene 17.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.caltara.gameactions.GameScreen;

/**
 * Auxiliary class for the close button listener.
 */
final class CloseBackpackTask implements Runnable {
    final BackpackPanel owner;

    CloseBackpackTask(BackpackPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (TutorialGuide.step == 11) {
            TutorialGuide.getInstance().nextStep();
        }
        this.owner.locked = false;
        this.owner.showingDetail = false;
        for (int i = 0; i < GameData.dataBeibao.size; i++) {
            ((DataBeibao)GameData.dataBeibao.get(i)).xuanzhong = false;
            if (((DataBeibao)GameData.dataBeibao.get(i)).type == GameData.zhuangbeiType) {
                ((DataBeibao)GameData.dataBeibao.get(i)).isNew = 0;
            }
        }
        GameScreen.instance.planeSelector.refreshSlotFlags();
        GameScreen.instance.switchScene(17, -1);
    }
}
