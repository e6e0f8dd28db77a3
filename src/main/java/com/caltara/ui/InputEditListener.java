/*
 * Receives the text typed into the mobile input dialog and stores it as the panel's phone number.
 */
package com.caltara.ui;

import com.jalnetor.main.IStatisticsService.EditInputListener;

 final class InputEditListener implements EditInputListener {
		 final InputFieldClickListener owner;

	 InputEditListener(InputFieldClickListener owner) {
		this.owner = owner;
	}

		@Override
        public void canceled() {
        }

        @Override
        public void input(String text) {
                // Trimmed, so leading or trailing spaces do not count against the 11-character
                // check.
                owner.panel.phoneNumber =text.trim();
        }
	}
