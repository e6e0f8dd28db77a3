/*
 * Single-method hook that callers implement to run code on demand.
 */
package com.caltara.game.hud;

public interface Callback {

	public void execute();
}
