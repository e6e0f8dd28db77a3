/*
 * Ends each icon's fly-in; the first icon to land moves state 1 to 2, and later ones find another
 * state and change nothing.
 */
package com.caltara.game.hud;

/** 图标飞入完成后将状态从 1 推进到 2（等待点击） */
final class StepAdvanceRunnable implements Runnable {
   final ChestAnimListener listener;

   StepAdvanceRunnable(ChestAnimListener listener) {
      this.listener = listener;
   }

   public final void run() {
      if (this.listener.panel.state == 1) {
         this.listener.panel.state = 2;
      }
   }
}
