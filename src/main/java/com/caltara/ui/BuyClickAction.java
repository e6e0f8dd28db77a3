/*
 * Click handler for one card's buy button that notifies the game screen, clears the menu type and
 * then sends a code derived from the slot.
 */
package com.caltara.ui;

import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.gameactions.GameScreen;

final class BuyClickAction implements Runnable{
	final DiamondCard card;

	BuyClickAction(DiamondCard diamondCard) {
		card = diamondCard;
	}

	@Override
	public void run() {
		GameScreen.instance.onBuyClicked(card);
        SendFinish.sendMenuType = 0;
        // Slot 0 sends 10 and slot 3 sends 7.
        JalneTorGame.jalneTor.slistener.send(7 + (3 - card.slot));	
	}
}
