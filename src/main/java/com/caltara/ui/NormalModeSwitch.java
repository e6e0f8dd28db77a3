/*
 * Runs when the normal-mode button is pressed and switches the shared map group back to mode 0
 * with its pane and scroll position, doing nothing if mode 0 is already active.
 */
package com.caltara.ui;

final class NormalModeSwitch implements Runnable {
    final LevelMapGroup owner;
    
    NormalModeSwitch(LevelMapGroup owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        if(LevelMapGroup.currentMode != 0) {
            owner.lastModeIndex = 0;
            LevelMapGroup.currentMode = 0;
            owner.panelXLeft = owner.normalModeButton.getX();
            owner.panelXRight = owner.extraModeButton.getX();
            owner.swapScrollPane();
            owner.updateNormalScroll();
        }
    }
}
