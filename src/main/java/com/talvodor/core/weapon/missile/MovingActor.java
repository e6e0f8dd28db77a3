package com.talvodor.core.weapon.missile;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Base class for moving game entities.
 * Tracks movement angle/speed, activity state, and a reusable hitbox for collision detection.
 */
public abstract class MovingActor extends Actor {
    /** Whether this entity is still active; cleared when it should be removed. */
    public boolean        alive;
    /** Movement angle in degrees. */
    public float angle;
    /** Movement distance per act-frame step along {@link #angle}. */
    public float speed;
    /** Integer value carried by the entity; assigned by its owner. */
    public int count;
    /** Collision rectangle, re-centred on the entity as it moves. */
    public Rectangle hitbox;
}
