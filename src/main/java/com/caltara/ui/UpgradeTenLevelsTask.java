/*
 * Buys up to ten levels for a card at once while the panel is unlocked and the entry is below the
 * cap lvMax − 1. It sums the cost of each level until the cap, and with enough coins it charges
 * the total, clamps the level, locks the panel, updates stats, achievement and statistics, and
 * saves. Otherwise it opens the coin shortage prompt. upgradeTicks is left holding one less than
 * the number of levels paid for, or 0 on a shortage.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.DataJinbi;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.gameactions.GameScreen;
import app.prefs.GameSaver;

/**
 * Upgrade action for an equipment card (+10 levels).
 */
final class UpgradeTenLevelsTask implements Runnable {
    final PlaneEquipCard owner;

    UpgradeTenLevelsTask(PlaneEquipCard owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!GameScreen.instance.backpackPanel.locked) {
            this.owner.upgradeTicks = 0;
            this.owner.upgradeTimer = 0;
            if (this.owner.beibaoData.lv < this.owner.itemData.lvMax - 1) {
                int totalCost = 0;
                // Example: lv 45 and lvMax 50 add the costs of levels 45 to 48, stopping at the
                // cap, so upgradeTicks is 4.
                for (int i = 0; i < 10 && this.owner.beibaoData.lv + i < this.owner.itemData.lvMax - 1; i++) {
                    totalCost += this.owner.itemData.getJinbishengji(this.owner.beibaoData.lv + i);
                    this.owner.upgradeTicks++;
                }
                if (GameData.getJinBi() >= totalCost) {
                    this.owner.levelAnim.setAnimation("action_0", false);
                    this.owner.powerAnim.setAnimation("action_0", false);
                    this.owner.statAnim.setAnimation("action_2", false);
                    GameData.addJinBi(-totalCost);
                    // Adding a full 10 can pass the cap, so the check below clamps it: 45 + 10 =
                    // 55 becomes 49.
                    this.owner.beibaoData.lv += 10;
                    this.owner.level++;
                    // Locking makes other card actions ignore input until a tab click or closing
                    // the panel clears it.
                    GameScreen.instance.backpackPanel.locked = true;
                    this.owner.upgradeTicks--;
                    if (this.owner.beibaoData.lv >= this.owner.itemData.lvMax - 1) {
                        this.owner.beibaoData.lv = this.owner.itemData.lvMax - 1;
                    }
                    GameData.initShuxing(PlaneSelector.currentPlane);
                    GameData.setChengjiu(7, this.owner.beibaoData.lv + 1);
                    JalneTorGame.statisticsService.onPurchase(this.owner.beibaoData.type + 1, 1, totalCost);
                    GameSaver.save();
                } else {
                    this.owner.upgradeTicks = 0;
                    // not enough coins: open the shortage prompt
                    SupplementDialog.type = 1;
                    if (totalCost - GameData.getJinBi() > ((DataJinbi)GameData.dataJinbi.get((int)1)).num[0]) {
                        SupplementDialog.variant = 1;
                    } else {
                        SupplementDialog.variant = 0;
                    }
                    GameScreen.instance.pushScene(52);
                }
                // Uses the card's own level field, not the entry's level, to decide whether to
                // remove the upgrade controls.
                if (this.owner.level >= this.owner.itemData.lvMax - 1) {
                    this.owner.upgradeButton.remove();
                    this.owner.downgradeButton.remove();
                    this.owner.upgradeBadge.remove();
                    this.owner.lockBadge.remove();
                }
            }
        }
    }
}
