/*
 * Close-button callback that clears the dialog's active flag and switches to scene 40 with -1, the
 * same exit the claim button takes.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

/** 
 * VIP奖励窗口中“关闭”按钮的点击事件回调对象
 */
final class DialogHideRunnable implements Runnable {
    final VipCheckInDialog dialog;

    DialogHideRunnable(VipCheckInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.active = false;
        GameScreen.instance.switchScene(40, -1);
    }
}
