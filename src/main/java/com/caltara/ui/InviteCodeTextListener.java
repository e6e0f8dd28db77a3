/*
 * Desktop counterpart of InviteCodeInputCallback that stores the entered text in the dialog's
 * inputCode untrimmed, so surrounding spaces count toward its length.
 */
package com.caltara.ui;

import com.badlogic.gdx.Input;

final class InviteCodeTextListener implements Input.TextInputListener {
    final InviteCodeFieldListener owner;

    InviteCodeTextListener(InviteCodeFieldListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void canceled() {
    }

    @Override
    public final void input(String text) {
        this.owner.owner.inputCode = text;
    }
}
