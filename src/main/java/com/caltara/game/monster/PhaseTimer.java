/*
 * Holds a phase number with a counter and a duration; setPhase() restarts the counter and sets the
 * duration to 10.
 */
package com.caltara.game.monster;

public final class PhaseTimer {
    private int counter;
    private int duration;
    private int phase;

    public final void setPhase(int newPhase) {
        this.phase = newPhase;
        this.counter = 0;
        this.duration = 10;
    }
}
