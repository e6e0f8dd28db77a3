/*
 * Passes desktop text-input results to the rank panel's nickname check untrimmed; cancelling
 * leaves everything as it was.
 */
package com.caltara.ui;

import com.badlogic.gdx.Input;

final class TextNameListener implements Input.TextInputListener {
    final RankNameTask owner;

    TextNameListener(final RankNameTask rankNameTask) {
        this.owner = rankNameTask;
    }

    @Override
    public void input(final String name) {
        this.owner.owner.submitNickname(name);
    }

    @Override
    public void canceled() {
    }
}
