/*
 * Runnable that calls the static WinMenu.initStatic when run; the held menu is not passed to it.
 */
package com.caltara.game.hud;

/** 调用 WinMenu.initStatic() 的 Runnable */
final class ResultRefreshRunnable implements Runnable {
   final WinMenu menu;

   ResultRefreshRunnable(WinMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      WinMenu.initStatic();
   }
}
