/*
 * An int value whose step count restarts at zero whenever setValue() stores a new value.
 */
package com.caltara.game.monster;

public final class ValueCounter {
	int	value;
	int	step;

	public final int getValue() {
		return this.value;
	}

	public final void setValue(int newValue) {
		this.value = newValue;
		this.step = 0;
	}
}
