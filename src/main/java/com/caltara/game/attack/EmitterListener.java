package com.caltara.game.attack;

/**
 * Told by a BulletEmitter when it reaches its end action (WaveSpawner marks the spot).
 */
public interface EmitterListener {
    void onChildHit(BulletEmitter emitter);
}
