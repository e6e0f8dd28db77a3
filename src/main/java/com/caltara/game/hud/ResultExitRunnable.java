package com.caltara.game.hud;

/** 调用 WinMenu 的 onNextClicked() 的 Runnable */
final class ResultExitRunnable implements Runnable {
   final WinMenu menu;

   ResultExitRunnable(WinMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      // Wraps onNextClicked so it can be queued in an action sequence.
      this.menu.onNextClicked();
   }
}
