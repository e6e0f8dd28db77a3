package com.caltara.game.attack;

/**
 * Told by a WaveSpawner each time it has run the last step of a sequence.
 */
public interface WaveListener {
    void onWaveFinished();
}
