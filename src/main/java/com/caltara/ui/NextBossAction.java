/*
 * Right-arrow callback for BossSelectPanel: when no slide is running, it starts a forward slide
 * while bossIndex is below 4 and otherwise shows a MessagePopup notice.
 */
package com.caltara.ui;

import com.widget.MessagePopup;

/**
 * Selects next Boss by sliding right with animation.
 */
final class NextBossAction
implements Runnable {
    final BossSelectPanel panel;

    NextBossAction(BossSelectPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
    	if (panel.slideState == 0) {
    		if (panel.bossIndex < 4) {
    			panel.slideState = 2;
    		} else {
    			MessagePopup.instance.show("尚未开启敬请期待");
    		}
    	}
    }
}
