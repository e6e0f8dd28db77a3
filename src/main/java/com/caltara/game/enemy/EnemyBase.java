/*
 * Base scene actor for enemies. It holds hit bounds, health, contact damage, a reward id and a gem
 * stage, and answers point and rectangle hit tests against the bounds. Its damage hooks are empty
 * except for raising the hit flag, which subclasses can read to tint the next drawn frame.
 * Subclasses must set bounds before contains, overlapsRect or getBounds is used.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.game.effect.GemTypes;

public class EnemyBase extends Actor implements Disposable {

    protected Rectangle bounds;
    protected boolean hit;
    private int frame = 0;
    private boolean animating = false;
    private float fadeAlpha = 1.0f;
    private float fadeIn = 0.0f;
    private int tickCount = 0;
    private int yOffset = 0;
    private int shakeCount = 0;
    protected long maxHealth;
    protected long health;
    public int damage;
    protected int rewardId;
    protected int tier;
    protected GemTypes stage;

    /**
     * Returns the counts as {small, medium, large}. Amounts above 130 take 50s, amounts above 50
     * take 20s, and the rest takes 10s. E.g. 187 becomes 180, giving one 50 (130 left), four 20s
     * (50 left) and five 10s, so {5, 4, 1}. An amount below 10, or a negative one, still yields
     * {1, 0, 0}.
     */
    public static int[] decomposeCoins(int amount) {
        // Truncates to a multiple of 10, then greedily splits it into 50s, 20s and 10s
        int remainder = amount / 10 * 10;
        int mediumCount = 0;
        int smallCount = 0;
        int largeCount = 0;
        while (true) {
            if (remainder > 130) {
                remainder -= 50;
                largeCount++;
                continue;
            }
            if (remainder > 50) {
                remainder -= 20;
                mediumCount++;
                continue;
            }
            remainder -= 10;
            smallCount++;
            if (remainder <= 0) {
                return new int[]{smallCount, mediumCount, largeCount};
            }
        }
    }

    public void onTick(int value) {
    }

    public void takeDamage(long dmg) {
        this.hit = true;
    }

    public void setStage(GemTypes stage) {
        this.stage = stage;
    }

    public final boolean contains(float x, float y) {
        return this.bounds.contains(x, y);
    }

    public final boolean overlapsRect(Rectangle r) {
        return this.bounds.overlaps(r);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // While animating, the frame alternates between 0 and 1 on every fourth counter value, and
        // yOffset drops 10 per call to a floor of -180. After that floor is reached, the animation
        // stops once tickCount passes 60.
        if (this.animating) {
            if (app.ui.ScreenMetrics.counter % 4 == 0) {
                this.frame++;
                if (this.frame > 1) {
                    this.frame = 0;
                }
            }
            this.fadeAlpha = (float) (this.fadeAlpha - 0.1d);
            if (this.fadeAlpha < 1.0f) {
                this.fadeAlpha = 1.0f;
            }
            this.fadeIn += 0.1f;
            if (this.fadeIn > 1.0f) {
                this.fadeIn = 1.0f;
            }
            this.yOffset -= 10;
            this.shakeCount += 10;
            if (this.yOffset < -180) {
                this.yOffset = -180;
                this.shakeCount = 180;
                this.tickCount++;
                if (this.tickCount > 60) {
                    this.animating = false;
                }
            }
        }
    }

    public final Rectangle getBounds() {
        return this.bounds;
    }

    public void onHit(long hit) {
    }

    public void takePercentDamage(int percent) {
    }

    public void flagHit(long hit) {
        this.hit = true;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
