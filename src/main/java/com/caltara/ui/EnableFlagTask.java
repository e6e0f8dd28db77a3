package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

/**
 * Marks the backpack panel dirty when the card's slot index is 3.
 */
final class EnableFlagTask implements Runnable {
    final PlaneEquipCard owner;

    EnableFlagTask(PlaneEquipCard owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Only the card at slot index 3 sets dirty; other cards leave it unchanged.
        if (owner.slotIndex == 3) {
            GameScreen.instance.backpackPanel.dirty = true;
        }
    }
}
