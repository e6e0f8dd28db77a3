/*
 * Runs one enemy bullet pattern, one tick at a time. configure() loads the parameters, and reset()
 * restarts a cycle with them. Each update() call stores the owner's offset and counts down a start
 * delay and then a per-volley interval. When a volley is due, it fires according to pattern 0–9
 * and decrements repeatsLeft. Every bullet goes through fire(), which takes a Bullet from the
 * plane's enemy group, sets it up and adds it back. Patterns 1, 2, 7, 8 and 9 read the plane's
 * position once per cycle, pattern 6 reads it every volley, and patterns 4, 5, 8 and 9 move phase
 * between volleys.
 */
package com.caltara.game.attack;

import com.badlogic.gdx.math.MathUtils;
import com.caltara.game.plane.PlaneGroup;
import app.ui.AngleUtils;

//子弹发射器
public final class BulletEmitter {
    /**
     * Set by the first due update after the repeats run out. After that, update() returns at once
     * until configure() or reset() clears it.
     */
    public boolean finished;

    /**
     * Latch so that patterns 1, 2, 7, 8 and 9 read the plane's position only once per cycle.
     * reset() clears it, and patterns 1, 6, 8 and 9 also clear it when they finish. It is public,
     * so outside code can change it too.
     */
    public boolean targetCaptured;

    //待发射子弹属性
    private int spriteId;
    /**
     * Each bullet gets colorA, or colorB when variant is nonzero. blendFlag is written to the
     * bullet's owner field.
     */
    private int colorA;
    private int colorB;
    private int blendFlag;

    private int depth;      //深度
    private float speed;    //速度
    /**
     * Passed to Bullet.reset as its own argument, separate from the per-bullet firing angle.
     * Unlike centerAngle, it is not mirrored when reversed.
     */
    private float angle;    //角度
    private float spreadWidth;  //扇形展开的角度
    /**
     * configure() and copy() force this to 0, so setVariant must be called after them.
     */
    private int variant; // 非0时子弹使用colorB

    /**
     * Must be set before the first volley whenever endAction is not -1, because notifyListener()
     * dereferences it. copy() does not carry it over.
     */
    private EmitterListener listener;

    private int pattern;

    /**
     * Bullets per volley. Patterns 0, 1, 2, 6 and 7 still fire one bullet when it is 1 or less.
     * Patterns 3, 4, 5, 8 and 9 fire none when it is 0.
     */
    private int count;

    /**
     * Number of update calls skipped between volleys. intervalCounter is reloaded from this after
     * every due call.
     */
    private int intervalReset;
    private int intervalCounter;

    /**
     * The configured start delay, kept so reset() can restore delayCounter.
     */
    private int delayReset;
    private int delayCounter = 0;

    /**
     * Volleys per cycle. repeatsLeft counts down from it, and reset() restores it.
     */
    private int repeatsTotal;
    private int repeatsLeft;

    private float centerAngle;
    /**
     * Running angle offset for the sweeping patterns. range bounds its swing. Only reset() sets it
     * back to 0.
     */
    private float phase;
    private float range;

    /**
     * Change in phase per volley. configure() negates it when reversed, which turns every sweep
     * the other way.
     */
    private float stepSpeed;

    private boolean reversed;


    /**
     * Grid cell of the emitter. getOriginX/Y multiply it by scale and add the offset passed to
     * update().
     */
    private int gridColumn, gridRow;
    private float scale;
    private float targetX, targetY;
    private float offsetX, offsetY;

    /**
     * Spawn offset from the origin, recomputed for each bullet in fire().
     */
    private float orbitX, orbitY;
    private int orbitRadius;

    private int startOffset;
    /**
     * Direction flag for the bouncing sweep of patterns 4 and 8. true makes phase decrease.
     */
    private boolean sweepBack = false;

    private int spriteWidth;
    private int spriteHeight;

    private int blendMode;
    /**
     * When -1, volleys are not reported to the listener.
     */
    private int endAction;

    /**
     * The spawn point is pushed away from the origin, along the firing angle, by scale *
     * orbitRadius. The x and y parts come from AngleUtils.
     */
    private void fire(float spawnX, float spawnY, float angle) {
        // No bullet is made while the plane reports isReady(). update() still counts the volley,
        // because repeatsLeft is decremented after the switch.
        if (PlaneGroup.getPlane().isReady()) {
            return;
        }

        orbitX = AngleUtils.cosComponent(angle, scale * orbitRadius);
        orbitY = AngleUtils.sinComponent(angle, scale * orbitRadius);
        Bullet batch = PlaneGroup.getPlane().enemyGroup.obtainBullet();

        int sprite = spriteId;

        int color = colorA;
        if (variant != 0) {
            color = colorB;
        }
        batch.reset(sprite, angle, depth, speed, this.angle, color,
                spawnX + orbitX, spawnY + orbitY, spriteWidth, spriteHeight);
        batch.owner = blendFlag;
        batch.mode = blendMode;

        PlaneGroup.getPlane().enemyGroup.addBullet(batch);
    }

    /**
     * Called after each volley in every pattern. It reports the emitter itself to onChildHit.
     */
    private void notifyListener() {
        if (endAction!=-1) {
            this.listener.onChildHit(this);
        }
    }

    /**
     * Copies the configuration and the current counters, so a copy taken mid-cycle resumes at the
     * same point. The listener, scale, locked target, phase and sweepBack are not copied. Scale
     * starts at 0 until setScale is called, which puts the origin exactly at the offset and makes
     * the orbit offset zero.
     */
    public final BulletEmitter copy() {
        BulletEmitter emitter = new BulletEmitter();

        emitter.variant = 0;
        emitter.pattern = this.pattern;
        emitter.startOffset = this.startOffset;

        emitter.gridColumn = this.gridColumn;
        emitter.gridRow = this.gridRow;

        emitter.spriteId = this.spriteId;

        emitter.reversed = this.reversed;
        emitter.centerAngle = this.centerAngle;
        emitter.spreadWidth = this.spreadWidth;

        emitter.count = this.count;

        emitter.intervalReset = this.intervalReset;
        emitter.intervalCounter = this.intervalCounter;

        emitter.delayCounter = this.delayCounter;
        emitter.delayReset = this.delayReset;

        emitter.repeatsLeft = this.repeatsLeft;
        emitter.repeatsTotal = this.repeatsTotal;

        emitter.stepSpeed = this.stepSpeed;
        emitter.range = this.range;

        emitter.colorA = this.colorA;
        emitter.colorB = this.colorB;
        emitter.blendFlag = this.blendFlag;

        emitter.finished = this.finished;

        emitter.speed = this.speed;
        emitter.angle = this.angle;
        emitter.depth = this.depth;

        emitter.offsetX = this.offsetX;
        emitter.offsetY = this.offsetY;

        emitter.spriteWidth = this.spriteWidth;
        emitter.spriteHeight = this.spriteHeight;
        emitter.orbitRadius = this.orbitRadius;

        emitter.blendMode = this.blendMode;
        emitter.endAction = this.endAction;
        return emitter;
    }

    public final void setScale(float value) {
        this.scale = value;
    }

    /**
     * Meant to be called once per tick with the owner's position.
     */
    public final void update(float offsetX, float offsetY) {
        if (finished) return;

        // The offsets are stored before the delay check, so getOriginX/Y stay current while
        // waiting. The delay check post-decrements, so a delay of D skips exactly D calls. With D
        // = 2, the calls see 2 and 1 and return, and the third sees 0 and goes on. The counter
        // then keeps falling below zero.
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        //发射延时
        if (delayCounter-- > 0) return;

        //发射间隔
        if (intervalCounter > 0) {
            intervalCounter--;
            return;
        }
        //循环结束/发射类型
        switch (pattern) {
            case 0: {   //direction与spread
                if (repeatsLeft > 0) {
                    if (count > 1) {
                        // Even fan around centerAngle. For example, spreadWidth 60, count 3 and
                        // centerAngle 90 give start 60 and step 30, so bullets leave at 60, 90 and
                        // 120.
                        float start = centerAngle - spreadWidth / 2f;
                        float step = spreadWidth / (float) (count - 1);

                        for (int pos = 0; pos < count; pos++) {
                            fire(getOriginX(), getOriginY(), start + pos * step);
                        }
                    } else {
                        fire(getOriginX(), getOriginY(), centerAngle);
                    }

                    notifyListener();
                } else {
                    // This call still reaches the interval reload and the repeatsLeft decrement
                    // below.
                    finished = true;
                }
            }
            break;
            case 1: {  //发射方向
                if (repeatsLeft > 0) {
                    // Aims at where the plane was at the first volley of the cycle. The origin can
                    // still move with the offset.
                    if (!targetCaptured) {
                        targetX = PlaneGroup.getPlane().getX();
                        targetY = PlaneGroup.getPlane().getY();
                        targetCaptured = true;
                    }

                    float angle = (float) AngleUtils.angleBetween(getOriginX(),
                            getOriginY(), targetX, targetY);

                    if (count > 1) {
                        float cx = angle - spreadWidth / 2f;
                        float xcs = spreadWidth / (float) (count - 1);

                        for (int i_flip = 0; i_flip < count; i_flip++)
                            fire(getOriginX(), getOriginY(), cx + i_flip * xcs);
                    } else {
                        fire(getOriginX(), getOriginY(), angle);
                    }

                    notifyListener();
                } else {
                    finished = true;
                    targetCaptured = false;
                }
            }
            break;
            case 2: { //迭代方式a
                if (repeatsLeft > 0) {
                    // 多发且为偶数轮时少发一颗
                    int skip = 0;
                    // On even rounds, this pattern fires one bullet fewer, set between the
                    // odd-round angles. Take spreadWidth 60 and count 4. Odd rounds give mw 15,
                    // start angle-30 and spacing 20, so bullets go to -30, -10, +10 and +30. Even
                    // rounds give mw 20, start angle-20 and spacing 20, so bullets go to -20, 0
                    // and +20 from the aim.
                    if (count > 1 && repeatsLeft % 2 == 0) skip = 1;

                    if (!targetCaptured) {
                        targetX = PlaneGroup.getPlane().getX();
                        targetY = PlaneGroup.getPlane().getY();
                        targetCaptured = true;
                    }

                    float angle = (float) AngleUtils.angleBetween(getOriginX(),
                            getOriginY(), targetX, targetY);

                    // With count 2 on an even round, only one bullet remains, and it is fired
                    // straight at the aim angle.
                    if (count - skip > 1) {
                        float mw = spreadWidth / (float) (count - skip);
                        float w = angle - (spreadWidth - skip * mw) / 2f;
                        float spc = (spreadWidth - mw * skip) / (count - 1 - skip);

                        for (int i_flip = 0; i_flip < count - skip; i_flip++)
                            fire(getOriginX(), getOriginY(), i_flip * spc + w);
                    } else {
                        fire(getOriginX(), getOriginY(), angle);
                    }

                    notifyListener();
                } else {
                    finished = true;
                }
            }
            break;
            case 3: {  //随机自由发射
                if (repeatsLeft > 0) {
                    // Each bullet gets its own random angle between centerAngle ± spreadWidth/2,
                    // using libGDX MathUtils.random(start, end).
                    float sst = centerAngle - spreadWidth / 2f;
                    float dxm = spreadWidth + sst;

                    for (int i_flip = 0; i_flip < count; i_flip++) {
                        float indv = MathUtils.random(sst, dxm);// 在扇形范围内随机取角度

                        fire(getOriginX(), getOriginY(), indv);
                    }

                    notifyListener();
                } else {
                    finished = true;
                }
            }
            break;
            case 4: { //迭代方式b
                if (repeatsLeft > 0) {
                    // Fan around centerAngle, shifted by phase. A single bullet goes to
                    // centerAngle + phase.
                    float direction = centerAngle - spreadWidth / 2f;
                    float spread = spreadWidth;

                    if (count > 1) spread /= (float) (count - 1);
                    else direction = centerAngle;

                    for (int i_flip = 0; i_flip < count; i_flip++) {
                        fire(getOriginX(), getOriginY(), phase + direction + i_flip * spread);
                    }
                    notifyListener();

                    // Bouncing sweep. With range 40 and step 10, volleys use phase 0, 10, 20 and
                    // 30, then turn at 30 > 20, then go 20, 10 and so on down to -30. So phase
                    // overshoots ±range/2 by up to one step. reversed swaps which bound sets
                    // sweepBack. Together with the negated step, that gives the same bounce
                    // starting in the other direction.
                    if (!reversed) {
                        if (phase > range / 2f) sweepBack = true;
                        else if (phase < -range / 2f) sweepBack = false;
                    } else if (phase > range / 2f) sweepBack = false;
                    else if (phase < -range / 2f) sweepBack = true;

                    if (sweepBack) phase -= stepSpeed;
                    else phase += stepSpeed;
                } else {
                    finished = true;
                }
            }
            break;

            case 5: { //迭代方式c
                if (repeatsLeft > 0) {
                    // Fan shifted half its width to one side, with bullets placed by subtracting
                    // from the start angle. For example, centerAngle 90, spreadWidth 40, range 60
                    // and count 3 (not reversed) give center 110, start 80 and spacing 20. Bullets
                    // go to 80, 60 and 40, plus phase.
                    float center = centerAngle + (!reversed ? (spreadWidth / 2f) : (-spreadWidth / 2f));
                    float ass = center + (!reversed ? (-range / 2f) : (range / 2f));
                    float spread = 0.0f;

                    int count = this.count;

                    if (count > 1) spread = spreadWidth / (float) (count - 1);
                    else ass = centerAngle + (!reversed ? (-range / 2f) : range / 2f);

                    for (int i_flip = 0; i_flip < count; i_flip++)
                        fire(getOriginX(), getOriginY(), ass - i_flip * spread + phase);

                    notifyListener();

                    // Sawtooth sweep. With range 30 and step 10, volleys use phase 0, 10, 20 and
                    // 30, then 30 < 30 fails and phase returns to 0.
                    if (!reversed) {
                        if (phase < range) phase += stepSpeed;
                        else phase = 0.0f;
                    } else  //a bool to determine the direction
                    {
                        // When reversed, stepSpeed is negative, so phase ramps down to -range and
                        // then returns to 0.
                        if (phase > -range) phase += stepSpeed;
                        else phase = 0.0f;
                    }

                } else {
                    finished = true;
                }
            }
            break;
            case 6: {    //每次瞄准飞机当前位置
                if (repeatsLeft > 0) {
                    // Re-aims at the plane's current position on every volley, without using the
                    // locked target.
                    int count = this.count;
                    float angle = (float) AngleUtils.angleBetween(getOriginX(),
                            getOriginY(), PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());

                    if (count > 1) {
                        float ptr = angle - spreadWidth / 2f;
                        float spd = spreadWidth / (float) (count - 1);

                        for (int i_flip = 0; i_flip < count; i_flip++)
                            fire(getOriginX(), getOriginY(), ptr + i_flip * spd);
                    } else {
                        fire(getOriginX(), getOriginY(), angle);
                    }

                    notifyListener();
                } else {
                    finished = true;
                    targetCaptured = false;
                }
            }
            break;
            case 7: //迭代方式d
            {
                if (repeatsLeft > 0) {
                    // Same alternating odd/even fan as pattern 2, but centered on the fixed
                    // centerAngle instead of an aim angle.
                    int skip = 0;
                    if (count > 1 && repeatsLeft % 2 == 0) skip = 1;

                    if (!targetCaptured) {
                        targetX = PlaneGroup.getPlane().getX();
                        targetY = PlaneGroup.getPlane().getY();

                        targetCaptured = true;
                    }

                    if (count - skip > 1) {
                        float mw = spreadWidth / (float) (count - skip);
                        float w = centerAngle - (spreadWidth - skip * mw) / 2f;
                        float spc = (spreadWidth - mw * skip) / (count - 1 - skip);

                        for (int i_flip = 0; i_flip < count - skip; i_flip++)
                            fire(getOriginX(), getOriginY(), i_flip * spc + w);
                    } else {
                        fire(getOriginX(), getOriginY(), centerAngle);
                    }

                    notifyListener();
                } else {
                    finished = true;
                }
            }
            break;
            case 8: //迭代方式e
            {
                if (repeatsLeft > 0) {
                    // Same bouncing sweep as pattern 4, but based on the angle to the target
                    // locked at the cycle's first volley.
                    if (!targetCaptured) {
                        targetX = PlaneGroup.getPlane().getX();
                        targetY = PlaneGroup.getPlane().getY();
                        targetCaptured = true;
                    }

                    //初始点到目标点的角度
                    float angle = (float) AngleUtils.angleBetween(getOriginX(),
                            getOriginY(), targetX, targetY);

                    float start = angle - spreadWidth / 2f;
                    float spread = 0.0f;

                    if (count > 1) {
                        spread = spreadWidth / (float) (count - 1);
                    } else {
                        start = angle;
                    }

                    for (int i_flip = 0; i_flip < count; i_flip++) {
                        fire(getOriginX(), getOriginY(), phase + start + i_flip * spread);
                    }


                    notifyListener();

                    if (!reversed) {
                        if (phase > range / 2f) sweepBack = true;
                        else if (phase < -range / 2f) sweepBack = false;
                    } else if (phase > range / 2f) sweepBack = false;
                    else if (phase < -range / 2f) sweepBack = true;

                    if (sweepBack) {
                        phase -= stepSpeed;
                    } else phase += stepSpeed;
                } else {
                    finished = true;
                    targetCaptured = false;
                }
            }
            break;

            case 9: //迭代方式f
            {
                if (repeatsLeft > 0) {
                    if (!targetCaptured) {
                        targetX = PlaneGroup.getPlane().getX();
                        targetY = PlaneGroup.getPlane().getY();
                        targetCaptured = true;
                    }

                    float angle = (float) AngleUtils.angleBetween(getOriginX(),
                            getOriginY(), targetX, targetY);

                    // Sawtooth sweep like pattern 5, aimed at the locked target. Here the spacing
                    // is half of spreadWidth, signed by direction, divided by count - 1. For
                    // example, spreadWidth 40 and count 3 (not reversed) give spacing 10, so
                    // bullets span only 20 degrees.
                    float center = angle + (!reversed ? (spreadWidth / 2f) : (-spreadWidth / 2f));
                    float ass = center + (!reversed ? (-range / 2f) : (range / 2f));
                    float spread = 0.0f;

                    int count = this.count;

                    if (count > 1)
                        spread = (!reversed ? (spreadWidth / 2f) : (-spreadWidth / 2f)) / (float) (count - 1);
                    else
                        ass = angle + (!reversed ? (-range / 2f) : range / 2f);

                    for (int i_flip = 0; i_flip < count; i_flip++) {
                        fire(getOriginX(), getOriginY(), ass - i_flip * spread + phase);
                    }


                    notifyListener();

                    if (!reversed) {
                        if (phase < range) phase += stepSpeed;
                        else phase = 0f;
                    } else  //a bool to determine the direction
                    {
                        if (phase > -range) phase += stepSpeed;
                        else phase = 0f;
                    }

                } else {
                    finished = true;
                    targetCaptured = false;
                }
            }
            break;

            default:
                break;
        }

        // Runs after every due call, including the finishing one and unknown patterns. With
        // repeatsTotal 3, volleys fire at repeatsLeft 3, 2 and 1. The fourth due call sees 0, sets
        // finished, and leaves repeatsLeft at -1.
        intervalCounter = intervalReset;
        repeatsLeft--;
    }

    public final void setSpriteId(int value) {
        spriteId = value;
    }

    /**
     * The integer arguments are stored as floats where the fields are floats. Only reversedFlag ==
     * 1 turns on reversal. Reversal mirrors centerAngle to 180 - value (30 becomes 150) and
     * negates stepSpeed. Scale is reset to 100. phase, sweepBack and targetCaptured are left as
     * they are, so call reset() too when reusing an emitter.
     */
    public final void configure(
            int   gridColumn, int gridRow,
            int   colorA, int colorB, int blendFlag,
            int   pattern, int speed,
            int   reversedFlag, int centerAngle,
            int   spreadWidth, int range,
            int   stepSpeed, int bulletCount,
            int   intervalDuration,
            int   repeatCount,
            int   delayDuration,
            int   spriteWidth, int depth,
            int   angle, int spriteHeight,
            int   orbitRadius, int blendType, int endEvent
    ) {
        finished = false;
        this.variant = 0;

        this.pattern = pattern;

        this.gridColumn = gridColumn;
        this.gridRow = gridRow;

        this.colorA = colorA;
        this.colorB = colorB;
        this.blendFlag = blendFlag;

        this.depth = depth;
        this.speed = speed;
        this.angle = angle;

        this.reversed = reversedFlag == 1;
        this.centerAngle = centerAngle;
        this.spreadWidth = spreadWidth;
        this.range = range;
        this.stepSpeed = stepSpeed;

        this.count = bulletCount;
        this.intervalReset = intervalDuration;
        // The counter starts full, so the first volley waits intervalReset more calls after the
        // start delay.
        this.intervalCounter = intervalReset;

        this.repeatsTotal = repeatCount;
        this.repeatsLeft = repeatsTotal;

        this.delayCounter = delayDuration;
        this.delayReset = delayCounter;

        if (reversed) {
            this.centerAngle = 180 - this.centerAngle;
            this.stepSpeed = -this.stepSpeed;
        }

        this.spriteWidth  = spriteWidth;
        this.spriteHeight = spriteHeight;
        this.orbitRadius  = orbitRadius;
        this.scale        = 100.0f;

        this.blendMode = blendType;
        this.endAction = endEvent;
    }

    public final void setListener(EmitterListener listener) {
        this.listener = listener;
    }

    /**
     * Restarts the cycle with the same configuration, restoring every countdown and the sweep
     * state.
     */
    public final void reset() {
        this.finished = false;
        this.targetCaptured = false;

        this.repeatsLeft = repeatsTotal;
        this.delayCounter = delayReset;
        this.intervalCounter = intervalReset;

        this.phase = 0.0F;
        this.sweepBack = false;
    }

    public final void setVariant(int v) {
        this.variant = v;
    }

    /**
     * For example, gridColumn 2, scale 100 and offsetX 40 give 240.
     */
    public final float getOriginX() {
        return this.gridColumn * this.scale + this.offsetX;
    }

    public final float getOriginY() {
        return this.gridRow * this.scale + this.offsetY;
    }
}
