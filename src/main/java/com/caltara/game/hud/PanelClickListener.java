/*
 * Attached to the whole RewardPanel group by init; clicked takes no action, so icon and overlay
 * clicks are handled by their own listeners.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** 面板点击监听器，空实现 */
final class PanelClickListener extends ClickListener {
   final RewardPanel panel;

   PanelClickListener(RewardPanel panel) {
      this.panel = panel;
   }

   public final void clicked(InputEvent event, float x, float y) {
   }
}
