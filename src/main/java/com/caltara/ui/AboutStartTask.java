/*
 * Start button action: it marks the intro sub panel ready, restarts it and adds it to the about
 * panel so it draws over the panel.
 */
package com.caltara.ui;

final class AboutStartTask implements Runnable {
    final AboutPanel owner;

    AboutStartTask(final AboutPanel aboutPanel) {
        this.owner = aboutPanel;
    }

    @Override
    public void run() {
        // Needs the subPanel created by AboutPanel.build().
        this.owner.subPanel.setReady(true);
        this.owner.subPanel.restart();
        this.owner.addActor(this.owner.subPanel);
    }
}
