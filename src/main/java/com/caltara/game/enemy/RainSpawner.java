/*
 * Drops rain patterns on a cooldown. start picks a random pattern from RoundData.normalRounds.
 * Once the cooldown has run out, each tick sends every row of that pattern to BulletManager at one
 * shared random x offset and then picks the next pattern.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.game.plane.PlaneGroup;

public final class RainSpawner implements Disposable {

    private int[][] pattern;
    private int cooldownMax = 240;
    private int cooldown = 240;
    private boolean active = false;
    private int offset = 0;
    private float speed = 3;

    // Picks a random pattern from normalRounds
    private void pickPattern() {
        this.cooldown = this.cooldownMax;
        int index = MathUtils.random(RoundData.normalRounds.length - 1);
        this.pattern = RoundData.normalRounds[index];
    }

    public final void start() {
        pickPattern();
        this.active = true;
    }

    /**
     * start must run once before this enables ticking, since tick reads pattern.
     */
    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setCooldownMax(int val) {
        this.cooldownMax = val;
    }


    /**
     * The cooldown test reads before decrementing, so a pick with a cooldown of 240 fires on the
     * 242nd tick. The offset range of 30 to 450 minus the last row's column 1 keeps that row's
     * value plus the offset at or below 450. While the plane is charging, the next wait is 60
     * ticks instead.
     */
    public final void tick() {
        if (this.active && this.cooldown-- < 0) {
            int slotOffset = MathUtils.random(30, 450 - this.pattern[this.pattern.length - 1][1]);
            for (int i = 0; i < this.pattern.length; i++) {
                BulletManager.instance.spawnRain(this.pattern[i], slotOffset, this.speed);
            }
            pickPattern();
            if (PlaneGroup.getPlane().getController().isCharging()) {
                this.cooldown = 60;
            }
        }
    }

    public final void setSpeed(int spd) {
        this.speed = spd;
    }

    @Override
    public final void dispose() {
    }
}
