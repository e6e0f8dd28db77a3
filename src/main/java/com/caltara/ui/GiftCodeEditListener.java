package com.caltara.ui;

import com.jalnetor.main.IStatisticsService.EditInputListener;

/**
 * Mobile edit-box handler for the gift-code field. Trims whitespace
 * from the result and stores it on the panel's {@code giftCode}.
 */
final class GiftCodeEditListener implements EditInputListener {

	GiftCodeEditListener(GiftCodeInputListener owner) {
		super();
		this.owner = owner;
	}

	final GiftCodeInputListener owner;

	@Override
	public final void canceled() {
	}

	@Override
	public final void input(String text) {
		// Trimmed so stray spaces do not fail the exact 12-character check on confirm.
		owner.panel.giftCode = text.trim();
	}
}
