/*
 * Runnable that calls advanceKillCount on the bgLayer of PanelManager.instance when run.
 */
package com.caltara.game.hud;

/** 调用 advanceKillCount() 的 Runnable */
final class ResetRunnable implements Runnable {
   final WinMenu menu;

   ResetRunnable(WinMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      PanelManager.instance.bgLayer.advanceKillCount();
   }
}
