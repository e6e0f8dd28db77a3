/*
 * Passes text from the statistics service's input prompt to the rank panel after trimming
 * surrounding whitespace; cancelling changes nothing.
 */
package com.caltara.ui;

import com.jalnetor.main.IStatisticsService;

final class StatisticsNameListener implements IStatisticsService.EditInputListener {
    final RankNameTask owner;

    StatisticsNameListener(final RankNameTask rankNameTask) {
        this.owner = rankNameTask;
    }

    @Override
    public void input(final String name) {
        this.owner.owner.submitNickname(name.trim());
    }

    @Override
    public void canceled() {
    }
}
