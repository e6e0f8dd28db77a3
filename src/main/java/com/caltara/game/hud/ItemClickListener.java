/*
 * Click handler for one reward icon in RewardPanel, built with the icon's index and the reward's
 * type and id. A click logs the index, passes a type and id to the chat panel's setItem, then
 * pushes scene 47.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.caltara.gameactions.GameScreen;

/** 奖励物品图标点击监听器，按物品类型和 ID 打开详情界面 */
final class ItemClickListener extends ClickListener {
   final RewardPanel panel;
   private final int index;
   private final int type;
   private final int id;

   ItemClickListener(RewardPanel panel, int index, int type, int id) {
      this.panel = panel;
      this.index = index;
      this.type = type;
      this.id = id;
   }

   public final void clicked(InputEvent event, float x, float y) {
      System.out.println("点击了图标 " + this.index);
      // For type 4, reward id 0 (the shield) opens detail 0, and any other id opens detail 1 (the
      // nuke). Type 5 always opens id 0.
      switch (this.type) {
         case 4:
            if (this.id == 0) {
               GameScreen.instance.chatPanel.setItem(4, 0);
            } else {
               GameScreen.instance.chatPanel.setItem(4, 1);
            }
            break;
         case 5:
            GameScreen.instance.chatPanel.setItem(5, 0);
            break;
         // Types 6, 7 and 8 and the default branch all forward the type and id unchanged, so only
         // types 4 and 5 are remapped.
         case 6:
            GameScreen.instance.chatPanel.setItem(6, this.id);
            break;
         case 7:
            GameScreen.instance.chatPanel.setItem(7, this.id);
            break;
         case 8:
            GameScreen.instance.chatPanel.setItem(8, this.id);
            break;
         default:
            GameScreen.instance.chatPanel.setItem(this.type, this.id);
            break;
      }

      // The scene is pushed after setItem for every type, whichever branch ran.
      GameScreen.instance.pushScene(47);
   }
}
