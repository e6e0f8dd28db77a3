/*
 * Runnable that keeps a WinMenu reference and takes no action when run.
 */
package com.caltara.game.hud;

/** 空操作 Runnable */
final class NoopRunnable implements Runnable {
   final WinMenu screen;

   NoopRunnable(WinMenu screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
