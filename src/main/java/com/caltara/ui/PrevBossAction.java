package com.caltara.ui;

/**
 * Selects previous Boss by sliding left with animation.
 */
final class PrevBossAction
implements Runnable {
    final BossSelectPanel panel;

    PrevBossAction(BossSelectPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        // Ignored while a slide runs or when already at the first boss. act() makes the actual
        // index change.
        if (panel.slideState == 0 && panel.bossIndex > 0) {
            panel.slideState = 1;
        }
    }
}
