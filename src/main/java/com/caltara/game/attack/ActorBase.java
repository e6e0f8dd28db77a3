package com.caltara.game.attack;

import com.badlogic.gdx.math.Rectangle;

/**
 * Fields shared by the pooled shots: Bullet (enemy bullets) and Projectile (player shots).
 * active marks a shot in use, posX/posY its centre, bounds its hit box and damage what a hit
 * takes away.
 */
public abstract class ActorBase {
    public boolean active;
    public float posX;
    public float posY;
    public int damage;
    public float angle;
    public float speed;
    public float progress;
    public float rotation;
    public boolean rotating;
    public boolean spinning;
    public float startAngle;
    public Rectangle bounds;
}
