/*
 * Receives the text typed into the desktop input dialog and stores it as the panel's phone number.
 */
package com.caltara.ui;

import com.badlogic.gdx.Input.TextInputListener;

 final class TextInputListenerAdapter implements TextInputListener {
		 final InputFieldClickListener owner;

	 TextInputListenerAdapter(InputFieldClickListener owner) {
		this.owner = owner;
	}

		@Override
        public void canceled() {
        }

        @Override
        public void input(String text) {
        		// Stored untrimmed, so spaces count toward the 11-character check on desktop.
        		owner.panel.phoneNumber =text;
        }
	}
