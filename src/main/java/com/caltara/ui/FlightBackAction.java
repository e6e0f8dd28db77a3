/*
 * Runs as FlightPanel's back-button action; it calls GameScreen.switchScene three times, pairing
 * 0, 27 and 28 each with 25.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class FlightBackAction implements Runnable {
    final FlightPanel panel;

    FlightBackAction(FlightPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        GameScreen.instance.switchScene(0, 25);
        GameScreen.instance.switchScene(27, 25);
        GameScreen.instance.switchScene(28, 25);
    }
}
