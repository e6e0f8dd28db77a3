/*
 * Holds an int value and a step count that setValue() resets to zero on every store.
 */
package com.caltara.game.monster;

public final class TickCounter {
    int step;
    int value;

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int newValue) {
        this.value = newValue;
        this.step = 0;
    }
}
