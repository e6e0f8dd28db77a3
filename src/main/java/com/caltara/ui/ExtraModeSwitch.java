/*
 * Runs when the extra-mode button is pressed. It switches the shared map group to mode 1 only once
 * normal progress has reached the level stored in dataKaiqi; otherwise it shows a popup with that
 * level number.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.GameData;
import com.widget.MessagePopup;

final class ExtraModeSwitch implements Runnable {
    final LevelMapGroup owner;
    
    ExtraModeSwitch(LevelMapGroup owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        // Element 1 of the int[] at entry 1 of dataKaiqi is the required normal level; with a
        // value of 10, getGuanqia() must return at least 10.
        if(GameData.getGuanqia() >= ((int[])GameData.dataKaiqi.get(1))[1]) {
            if(LevelMapGroup.currentMode != 1) {
                owner.lastModeIndex = 1;
                LevelMapGroup.currentMode = 1;
                // Starts the slide in act from the buttons' actual positions, so a switch in the
                // middle of a slide does not jump.
                owner.panelXLeft = owner.normalModeButton.getX();
                owner.panelXRight = owner.extraModeButton.getX();
                owner.swapScrollPane();
                owner.updateExtraScroll();
            }
        } else {
            MessagePopup.instance.show(
                "通关普通模式第" + ((int[])GameData.dataKaiqi.get(1))[1] + "关后开启");
        }
    }
}
