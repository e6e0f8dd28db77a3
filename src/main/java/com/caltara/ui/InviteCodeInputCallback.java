/*
 * Takes the statistics service's input result and stores it, trimmed, in the dialog's inputCode;
 * cancelling leaves the code unchanged.
 */
package com.caltara.ui;

import com.jalnetor.main.IStatisticsService;

final class InviteCodeInputCallback implements IStatisticsService.EditInputListener {
    final InviteCodeFieldListener owner;

    InviteCodeInputCallback(InviteCodeFieldListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void canceled() {
    }

    @Override
    public final void input(String text) {
        this.owner.owner.inputCode = text.trim();
    }
}
