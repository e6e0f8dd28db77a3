/*
 * Handles the buy button for one entry of GameData.dataZhengbasaiItem, chosen by index. A click
 * pays with jinbi when the entry's jinbiNum is positive, and otherwise with zuanshi. With enough
 * balance it deducts the price, adds the item through WujinRewardPanel, saves, and shows a success
 * message. With too little it sets SupplementDialog's static type and variant and pushes scene 52.
 * Touch handling shares the global JalneTorGame.isTouchBotton flag with other buttons, so only one
 * button takes a press at a time.
 */
package com.caltara.ui;

import app.prefs.GameSaver;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.game.bean.DataJinbi;
import com.jalnetor.game.bean.DataZhengbasaiItem;
import com.jalnetor.game.bean.DataZuanshi;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.MessagePopup;
import com.caltara.gameactions.GameScreen;

final class BuyClickListener extends ClickListener {
   final WujinRewardPanel owner;
   private final int index;

   BuyClickListener(WujinRewardPanel owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      // A positive jinbiNum selects jinbi as the currency; zero or negative falls through to the
      // zuanshi branch, even if zuanshiNum is also zero.
      if(((DataZhengbasaiItem)GameData.dataZhengbasaiItem.get(this.index)).jinbiNum > 0) {
         if(GameData.getJinBi() >= ((DataZhengbasaiItem)GameData.dataZhengbasaiItem.get(this.index)).jinbiNum) {
            GameData.addJinBi(-((DataZhengbasaiItem)GameData.dataZhengbasaiItem.get(this.index)).jinbiNum);
            WujinRewardPanel.addWujinItem(this.index);
            // Saving right after the deduction and the grant persists both together.
            GameSaver.save();
            MessagePopup.instance.show("购买成功");
         } else {
            SupplementDialog.type = 1;
            // variant is 1 when the shortfall exceeds num[0] of dataJinbi row 1. For example, a
            // price of 500 with a balance of 200 leaves a shortfall of 300, so a num[0] of 200
            // gives variant 1 and a num[0] of 300 gives 0.
            if(((DataZhengbasaiItem)GameData.dataZhengbasaiItem.get(this.index)).jinbiNum - GameData.getJinBi() > ((DataJinbi)GameData.dataJinbi.get(1)).num[0]) {
               SupplementDialog.variant = 1;
            } else {
               SupplementDialog.variant = 0;
            }

            GameScreen.instance.pushScene(52);
         }
      } else if(GameData.getZuanShi() >= ((DataZhengbasaiItem)GameData.dataZhengbasaiItem.get(this.index)).zuanshiNum) {
         GameData.addZuanShi(-((DataZhengbasaiItem)GameData.dataZhengbasaiItem.get(this.index)).zuanshiNum);
         WujinRewardPanel.addWujinItem(this.index);
         GameSaver.save();
         MessagePopup.instance.show("购买成功");
      } else {
         SupplementDialog.type = 2;
         // Same shortfall rule as the jinbi branch, compared against num of dataZuanshi row 1.
         if(((DataZhengbasaiItem)GameData.dataZhengbasaiItem.get(this.index)).zuanshiNum - GameData.getZuanShi() > ((DataZuanshi)GameData.dataZuanshi.get(1)).num) {
            SupplementDialog.variant = 1;
         } else {
            SupplementDialog.variant = 0;
         }

         GameScreen.instance.pushScene(52);
      }

   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      boolean handled;
      // A press is refused while another button holds the flag; otherwise the flag records whether
      // this listener accepted the press.
      if(JalneTorGame.isTouchBotton) {
         handled = false;
      } else {
         handled = super.touchDown(event, x, y, pointer, button);
         JalneTorGame.isTouchBotton = handled;
      }

      return handled;
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // The flag is cleared before the superclass call, so every release frees the gate for the
      // next button.
      JalneTorGame.isTouchBotton = false;
      super.touchUp(event, x, y, pointer, button);
   }
}
