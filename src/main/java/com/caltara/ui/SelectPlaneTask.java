package com.caltara.ui;

import com.jalnetor.main.JalneTorGame;
import com.caltara.gameactions.GameScreen;

/**
 * Selects the card's item and sends its id (id 3 is sent as 20) to the listener.
 */
final class SelectPlaneTask implements Runnable {
    final PlaneEquipCard owner;

    SelectPlaneTask(PlaneEquipCard owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!GameScreen.instance.backpackPanel.locked) {
            // The card is stored first, so purchase() later acts on it.
            GameScreen.instance.backpackPanel.setSelectedItem(owner);
            // Item id 3 is sent as 20; every other id is sent unchanged.
            if (this.owner.beibaoData.id == 3) {
                JalneTorGame.jalneTor.slistener.send(20);
            } else {
                JalneTorGame.jalneTor.slistener.send(this.owner.beibaoData.id);
            }
        }
    }
}
