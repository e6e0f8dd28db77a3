/*
 * Unequips a card's entry from the plane currently shown, then brings the plane selector and stats
 * up to date, rebuilds the backpack list and saves; does nothing while the panel is locked.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.caltara.gameactions.GameScreen;
import app.prefs.GameSaver;

/**
 * Takes the card's item off the current plane.
 */
final class UnequipPlaneTask implements Runnable {
    final PlaneEquipCard owner;

    UnequipPlaneTask(PlaneEquipCard owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!GameScreen.instance.backpackPanel.locked) {
            this.owner.beibaoData.zhuangbei = false;
            this.owner.beibaoData.feijiID = 0;
            ((DataFeiji)GameData.dataFeiji.get(PlaneSelector.currentPlane)).zhuangbeiID[this.owner.beibaoData.type] = -1;
            GameScreen.instance.planeSelector.refreshSlotFlags();
            // Stats are recomputed before setupPlane and activateCurrentPlane rebuild the plane
            // from them.
            GameData.initShuxing(PlaneSelector.currentPlane);
            GameScreen.instance.planeSelector.setupPlane(PlaneSelector.currentPlane);
            GameScreen.instance.planeSelector.activateCurrentPlane();
            // Keeps the card expanded after the rebuild re-creates it.
            this.owner.beibaoData.open = true;
            GameScreen.instance.backpackPanel.rebuildItems();
            GameSaver.save();
        }
    }
}
