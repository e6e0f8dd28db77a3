/*
 * Runs when the equip button on a PlaneEquipCard is tapped. It empties the slot for the card's
 * item type on PlaneSelector.currentPlane, links the card's bag entry to that plane in both
 * directions, then redraws the plane selector and backpack panel, records achievement 4 with the
 * plane's new power, and saves.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.caltara.gameactions.GameScreen;
import app.prefs.GameSaver;

/**
 * Equip handler: mounts the card's item on PlaneSelector.currentPlane, in the slot for its type.
 */
final class EquipPlaneAction implements Runnable {
   /**
    * The card whose bag entry is equipped; run reads beibaoData, beibaoIndex and type from it.
    */
   final PlaneEquipCard owner;

   EquipPlaneAction(PlaneEquipCard card) {
      this.owner = card;
   }

   @Override
   public final void run() {
      // Ignored while the bag panel is locked, such as during a level-up run.
      if (!GameScreen.instance.backpackPanel.locked) {
         // release whatever the current plane had in this slot
         if (((DataFeiji)GameData.dataFeiji.get(PlaneSelector.currentPlane)).zhuangbeiID[this.owner.beibaoData.type] >= 0) {
            ((DataBeibao)GameData.dataBeibao.get(((DataFeiji)GameData.dataFeiji.get(PlaneSelector.currentPlane)).zhuangbeiID[this.owner.beibaoData.type])).zhuangbei = false;
            ((DataFeiji)GameData.dataFeiji.get(PlaneSelector.currentPlane)).zhuangbeiID[this.owner.beibaoData.type] = -1;
         }

         // Equipping advances the tutorial only while it sits at step 10.
         if (TutorialGuide.step == 10) {
            TutorialGuide.getInstance().nextStep();
         }

         // The bag entry and the plane's zhuangbeiID slot (indexed by item type) point at each
         // other, so both sides are set together here.
         this.owner.beibaoData.zhuangbei = true;
         this.owner.beibaoData.feijiID = PlaneSelector.currentPlane;
         ((DataFeiji)GameData.dataFeiji.get(PlaneSelector.currentPlane)).zhuangbeiID[this.owner.beibaoData.type] = this.owner.beibaoIndex;
         GameScreen.instance.planeSelector.refreshSlotFlags();
         // initShuxing runs after the slot array changes and before setupPlane and getPower, so
         // those calls see the new item.
         GameData.initShuxing(PlaneSelector.currentPlane);
         GameScreen.instance.planeSelector.setupPlane(PlaneSelector.currentPlane);
         GameScreen.instance.planeSelector.activateCurrentPlane();
         this.owner.beibaoData.open = true;
         GameScreen.instance.backpackPanel.refresh();
         GameScreen.instance.backpackPanel.rebuildItems();
         GameData.setChengjiu(4, ((DataFeiji)GameData.dataFeiji.get(PlaneSelector.currentPlane)).getPower());
         // Saving comes last, after every slot and flag change above.
         GameSaver.save();
      }

   }
}
