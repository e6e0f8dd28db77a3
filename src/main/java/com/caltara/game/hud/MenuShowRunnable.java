/*
 * Runs after PanelManager.scheduleMenu's 2 s delay: pauses the game, refreshes menuPanel through
 * updateState and adds it to the manager group.
 */
package com.caltara.game.hud;

import com.caltara.game.GameScreen;

/** 延迟显示 menuPanel 的 Runnable，同时暂停游戏 */
final class MenuShowRunnable implements Runnable {
   final PanelManager owner;

   MenuShowRunnable(PanelManager owner) {
      this.owner = owner;
   }

   public final void run() {
      GameScreen.paused = true;
      this.owner.menuPanel.updateState();
      this.owner.addActor(this.owner.menuPanel);
   }
}
