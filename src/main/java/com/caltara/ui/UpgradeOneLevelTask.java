/*
 * Raises a card's entry by one level if the panel is unlocked and the level is below the cap lvMax
 * − 1. With enough coins it plays the level-up animations, charges the cost, updates stats,
 * achievement and statistics, and saves; otherwise it opens the coin shortage prompt in scene 52.
 * On either path, a capped card loses its upgrade and downgrade buttons and badges.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.DataJinbi;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.gameactions.GameScreen;
import app.prefs.GameSaver;

/**
 * Upgrade action for an equipment card (+1 level).
 */
final class UpgradeOneLevelTask implements Runnable {
    final PlaneEquipCard owner;

    UpgradeOneLevelTask(PlaneEquipCard owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!GameScreen.instance.backpackPanel.locked
                && this.owner.beibaoData.lv < this.owner.itemData.lvMax - 1) {
            // The cost comes from the level before the increment.
            if (GameData.getJinBi() >= this.owner.itemData.getJinbishengji(this.owner.beibaoData.lv)) {
                this.owner.levelAnim.setAnimation("action_0", false);
                this.owner.powerAnim.setAnimation("action_0", false);
                this.owner.statAnim.setAnimation("action_2", false);
                GameData.addJinBi(-this.owner.itemData.getJinbishengji(this.owner.beibaoData.lv));
                this.owner.beibaoData.lv++;
                this.owner.level++;
                // Example: lvMax 50 and level 48 upgrade to 49, the cap, so the list is rebuilt.
                if (this.owner.beibaoData.lv >= this.owner.itemData.lvMax - 1) {
                    GameScreen.instance.backpackPanel.rebuildItems();
                }
                GameData.initShuxing(PlaneSelector.currentPlane);
                // The achievement receives the one-based level, lv + 1.
                GameData.setChengjiu(7, this.owner.beibaoData.lv + 1);
                JalneTorGame.statisticsService.onPurchase(this.owner.beibaoData.type + 1, 1, this.owner.itemData.getJinbishengji(this.owner.beibaoData.lv));
                GameSaver.save();
            } else {
                // not enough coins: open the shortage prompt
                SupplementDialog.type = 1;
                // variant 1 is chosen when the missing coins exceed num[0] of dataJinbi entry 1,
                // variant 0 otherwise.
                if (this.owner.itemData.getJinbishengji(this.owner.beibaoData.lv) - GameData.getJinBi() > ((DataJinbi)GameData.dataJinbi.get((int)1)).num[0]) {
                    SupplementDialog.variant = 1;
                } else {
                    SupplementDialog.variant = 0;
                }
                GameScreen.instance.pushScene(52);
            }
            if (this.owner.beibaoData.lv >= this.owner.itemData.lvMax - 1) {
                this.owner.upgradeButton.remove();
                this.owner.downgradeButton.remove();
                this.owner.upgradeBadge.remove();
                this.owner.lockBadge.remove();
            }
        }
    }
}
