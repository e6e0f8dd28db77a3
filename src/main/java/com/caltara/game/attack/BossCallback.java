package com.caltara.game.attack;

/**
 * A boss that can be set back to its starting state.
 */
public interface BossCallback {
    void initialize();
}
