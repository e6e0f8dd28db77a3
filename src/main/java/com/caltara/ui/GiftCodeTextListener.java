package com.caltara.ui;

import com.badlogic.gdx.Input.TextInputListener;

/**
 * Desktop text-input listener for the gift-code field; assigns the raw
 * string to {@code panel.giftCode}.
 */
final class GiftCodeTextListener implements TextInputListener {

	GiftCodeTextListener(GiftCodeInputListener owner) {
		super();
		this.owner = owner;
	}

	final GiftCodeInputListener owner;

	@Override
	public final void canceled() {
	}

	@Override
	public final void input(String text) {
		// Stored untrimmed, so any surrounding spaces count toward the 12-character check.
		owner.panel.giftCode = text;
	}
}
