/*
 * Completion callback queued after a card's slide-in animation, holding a reference to that card.
 */
package com.caltara.ui;

final class SlideOutEnd implements Runnable{
	final DiamondCard card;

	SlideOutEnd(DiamondCard diamondCard) {
		card = diamondCard;
	}

	@Override
	public void run() {
	}
}
