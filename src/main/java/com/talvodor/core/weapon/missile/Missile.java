/*
 * Runs one pooled missile actor through its flight stages. launch() resets its state, starts an
 * eased offset move, and ends that move with a MissilePhaseTask that sets phase 1. act() then
 * moves the missile to phase 2, where mode chooses straight flight, homing on the nearest enemy,
 * or a timed three-way split. Every act() also re-centres the hitbox and trail, kills the missile
 * once it leaves the play bounds, and applies the boost slowdown. setFrames, setMode and setGroup
 * must be called before launch, because launch reads frames and mode, and splitting uses group.
 */
package com.talvodor.core.weapon.missile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.game.particle.EffManager;
import com.game.particle.ParticleLive;
import com.caltara.asset.Atlases;
import com.caltara.game.GameScreen;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.enemy.EnemyBase;
import app.ui.AngleUtils;
import app.ui.ScreenMetrics;

/**
 * 飞机导弹实体：阶段状态机 + 按 {@link #mode} 分派的直线/追踪/分裂轨迹。
 *
 * <p>继承 {@link MovingActor}，由 {@link MissileSpawner} 生成、{@link MissileGroup} 管理生命周期。
 * 阶段 0 播放帧动画（launch 中的初始位移动作进行中）；阶段 1 由 {@link MissilePhaseTask} 设置，
 * 下一帧转入阶段 2；阶段 2 按 {@link #mode} 移动：
 * <ul>
 *   <li>0 和 2：按 angle/speed 直线前进</li>
 *   <li>1、3、4：每帧找最近敌机（{@link BulletManager#findNearestTarget}），
 *       用 {@link AngleUtils#angleBetween} + {@link AngleUtils#turnDirection} 做转向，每帧最多 7°</li>
 *   <li>5：以速度 10 直线前进，countdown 归零时分裂出 3 枚 mode=3 导弹（角度 30+60i°）后失活</li>
 * </ul>
 *
 * <p>越界（y&gt;850/y&lt;-50/x&lt;-50/x&gt;530）时 alive=false。
 */
public final class Missile extends MovingActor {
    /** 分派模式，影响 act() 轨迹计算；mode 3 不绘制。 */
    public int mode;
    /** 当前阶段（0/1/2）。 */
    private int phase;
    /** 减速计数：startBoost() 置 10，每帧 -1，期间速度为 baseSpeed/3。 */
    public int boost;
    /** 拖尾粒子实例，launch() 中延迟创建，每帧跟随导弹位置。 */
    public ParticleLive trail = null;
    /** 动画帧数组引用。 */
    private Array frames;
    /** 当前渲染帧（从 frames 中选取）。 */
    private TextureRegion frame;
    /** 所属导弹组，用于分裂时从 group 池中 obtain 子 Missile。 */
    private MissileGroup group;
    /** 发射时的速度，减速结束后还原。 */
    private float baseSpeed;
    /** 追踪模式下的目标敌机。 */
    private EnemyBase target = null;
    /** true = 绘制时 Y 轴翻转（负偏移位置发射的导弹）。 */
    private boolean mirrored = false;
    /** 是否已命中（onHit() 置 true）。 */
    private boolean hit = false;
    /** 当前动画帧索引，阶段 0 中每 2 帧切换一次。 */
    private int frameIndex = 0;
    /** mode 5 的分裂倒计时（帧），launch 时设为 15。 */
    private int countdown;
    /** 发射时清零。 */
    private int tick;

    /** 设置阶段并把 frameIndex 归零。 */
    final void setPhase(int stage) {
        phase = stage;
        // Restarting the frame index means phase 0 animation restarts if it is re-entered.
        // MissilePhaseTask calls this when the launch move finishes.
        frameIndex = 0;
    }

    /**
     * 失活（alive=false）并在当前位置播放 missile 粒子效果。
     */
    public final void explode() {
        alive = false;
        // Only clears alive; the group's act() loop then resets the missile, removes it and frees
        // it to the pool.
        EffManager.showParticleEffect(EffManager.EffType.missile, getX(), getY(), true);
    }

    /** 设置分派模式。 */
    public final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 每帧推进：阶段 0 播放帧动画，阶段 1 转入阶段 2，阶段 2 按 {@code mode} 移动。
     * 随后同步 hitbox 与拖尾位置、做越界检测并处理减速计数。
     */
    @Override
    public final void act(float delta) {
        if (!alive) return;
        switch (phase) {
            case 0:
                // The frame only changes when ScreenMetrics.counter is even. The index is
                // incremented before it is read, so the frame shown after setPhase is index 1, not
                // 0.
                if (ScreenMetrics.counter % 2 == 0) {
                    frameIndex++;
                    // Wraps around: with 4 frames, index 3 becomes 4, which is greater than 3, so
                    // it returns to 0.
                    if (frameIndex > frames.size - 1) {
                        frameIndex = 0;
                    }
                    frame = (TextureRegion) frames.get(frameIndex);
                }
                break;

            case 1:
                // Phase 1 lasts exactly one act() call; phase 2 movement starts on the next call.
                setPhase(2);
                break;

            case 2:
                switch (mode) {
                    case 0:
                    case 2:
                        setPosition(getX() + AngleUtils.cosComponent(angle, speed),
                                getY() + AngleUtils.sinComponent(angle, speed));

                        break;

                    case 1:
                    case 3:
                    case 4:
                        // A target is only looked for when none is held, and only when
                        // BulletManager exists and reports targets. The same enemy is then chased
                        // until it becomes invisible.
                        if (target == null) {
                            if (target == null && BulletManager.instance != null && !BulletManager.instance.hasNoTargets()) {
                                target = BulletManager.instance.findNearestTarget(getX(), getY());
                            }
                        }

                        if (target != null) {
                            // Dropping an invisible target exits with break, so the missile does
                            // not move this frame; a new target is searched for on the next frame.
                            if (!target.isVisible()) {
                                target = null;
                                break;
                            }

                            // Aims at the centre of the target's bounds, not its corner.
                            float angle2 = (float) AngleUtils.angleBetween(getX(), getY(), target.getBounds().x + target.getBounds().width / 2, target.getBounds().y + target.getBounds().height / 2);

                            // Brings the heading into 0..360 before comparing, for example -20
                            // becomes 340 and 370 becomes 10.
                            angle += 360;
                            angle %= 360;

                            // Code 0 snaps the heading straight to angle2, 1 and -1 turn it by 7
                            // degrees, and any other value leaves it unchanged.
                            int code = AngleUtils.turnDirection(angle, angle2, 10);
                            if (code == 0) {
                                angle = angle2;
                            } else if (code == 1) {
                                angle += 7;
                            } else if (code == -1) {
                                angle -= 7;
                            }

                            setPosition(getX() + AngleUtils.cosComponent(angle, speed),
                                    getY() + AngleUtils.sinComponent(angle, speed));
                        } else {
                            // With no target available, the missile keeps flying along its current
                            // heading.
                            setPosition(getX() + AngleUtils.cosComponent(angle, speed),
                                    getY() + AngleUtils.sinComponent(angle, speed));

                        }
                        break;

                    case 5:
                        // Forced to 10 on every frame, because the boost block at the end of act()
                        // resets speed after the move.
                        speed = 10;
                        setPosition(getX() + AngleUtils.cosComponent(angle, speed),
                                getY() + AngleUtils.sinComponent(angle, speed));


                        // The countdown only ticks in phase 2. From the 15 set by launch, the
                        // split happens on the 15th moving frame.
                        if (countdown > 0) {
                            countdown--;
                            if (countdown == 0) {
                                for (int i = 0; i < 3; i++) {
                                    // Children are set up here rather than through launch, so they
                                    // get no offset move. Phase 1 makes them start steering on
                                    // their next act().
                                    Missile msl = (Missile) group.pool.obtain();
                                    {
                                        msl.frames = (Array) MissileGroup.missileRegions.get(0);
                                        msl.mode = 3;
                                        if (msl.trail == null) {
                                            msl.trail = new ParticleLive();
                                        }
                                        msl.trail.init(getX(), getY(), true);
                                        msl.setPosition(getX(), getY());
                                        // i = 0, 1, 2 gives headings of 30, 90 and 150 degrees.
                                        msl.angle = 30 + i * 60;
                                        msl.speed = baseSpeed;
                                        msl.baseSpeed = baseSpeed;
                                        msl.boost = 0;
                                        // Integer division, so a count of 10 becomes 3 for each
                                        // child.
                                        msl.count = count / 3;
                                        msl.phase = 0;
                                        if (msl.hitbox == null) {
                                            msl.hitbox = new Rectangle();
                                        }
                                        msl.hitbox.set(getX(), getY(), 20, 20);
                                        msl.hitbox.setCenter(getX(), getY());
                                        msl.tick = 0;
                                        msl.hit = false;
                                        if (msl.mode == 3) {
                                            EffManager.showParticleEffect(EffManager.EffType.missileZMD, msl.trail, true, false);
                                        }
                                        msl.target = null;
                                        // The group's act() loop uses a length captured before it
                                        // started, so children added here first act on the next
                                        // frame.
                                        msl.setPhase(1);
                                        msl.frame = (TextureRegion) msl.frames.first();
                                        msl.alive = true;
                                        msl.count = count / 3;
                                        // Children inherit the parent's current scale.
                                        msl.setScale(getScaleX());
                                        group.addMissile(msl);
                                    }
                                }
                                EffManager.showParticleEffect(EffManager.EffType.missile, getX(), getY(), true);
                                // The parent ends once the split is done; the group reclaims it on
                                // this same pass.
                                this.alive = false;
                            }
                        }
                        break;

                    default:
                        break;
                }

                break;

            default:
                break;
        }

        // Runs in every phase, so the hitbox and trail also follow the missile during the launch
        // move.
        hitbox.setCenter(getX(), getY());
        trail.set(getX(), getY());

        // Crossing any edge marks the missile dead, and MissileGroup then recycles it.
        if (getY() > 850 || getY() < -50 || getX() < -50 || getX() > 530) {
            this.alive = false;
        }

        // This runs after the move, so it sets the step for the next frame. With baseSpeed 12, the
        // missile steps 4 per frame while boost counts down from 10 to 1.
        if (boost > 0) {

            boost--;
            speed = baseSpeed / 3;
        } else {
            speed = baseSpeed;
        }
        // Advances the scene2d actions, that is, the launch moveBy and the phase task that follows
        // it.
        super.act(delta);
    }

    /**
     * 初始化并激活导弹：设置位置/速度/角度，必要时创建 trail 粒子，
     * 按 play 设置初始位移动作，位移结束后由 {@link MissilePhaseTask} 切到阶段 1。
     * 起始阶段为 0。
     *
     * @param play  偏移位置索引（-3..3，负值为左侧并翻转绘制，0 不位移）
     * @param x     发射起点 X
     * @param y     发射起点 Y
     * @param angle 初始飞行角度（度）
     * @param speed 飞行速度（像素/帧）
     * @param count 导弹携带的 count 值
     */
    public final void launch(int play, float x, float y, float angle, float speed, int count) {
        // The trail particle is kept across pool reuse and re-armed by init.
        if (trail == null) {
            trail = new ParticleLive();
        }
        trail.init(x, y, true);
        this.setPosition(x, y);
        this.angle = angle;
        this.count = count;
        this.speed = speed;
        this.baseSpeed = speed;
        this.phase = 0;
        this.boost = 0;
        if (hitbox == null) {
            hitbox = new Rectangle();
        }
        hitbox.set(x, y, 20, 20);
        hitbox.setCenter(x, y);
        this.tick = 0;
        this.hit = false;
        // The default ya of -60 applies to play 2 and -2, which only set xa. Play 0 and unlisted
        // values get no offset and a zero duration.
        float xa = 0;
        float ya = -60f;
        float dt = 0f;
        // For example, play 2 moves by (80, -60) over 0.7 seconds, easing out with pow2Out.
        switch (play) {
            case 0:
                xa = 0;
                ya = 0;

                break;
            case 1:
                xa = 60;
                ya = -50;

                dt = 0.4f;
                mirrored = false;
                break;
            case 2:
                xa = 80;

                dt = 0.7f;
                mirrored = false;
                break;
            case 3:
                mirrored = false;
                xa = 100;
                ya = -70;

                dt = 1f;
                break;
            case -1:
                dt = 0.4f;

                mirrored = true;
                xa = -60;
                ya = -50;
                break;
            case -2:
                xa = -80;

                dt = 0.7f;
                mirrored = true;
                break;
            case -3:
                mirrored = true;

                xa = -100;
                ya = -70;
                dt = 1f;
                break;
            default:
                xa = 0;
                ya = 0;
                break;
        }
        // Mode 3 replaces the offset with 80 units along the flight angle over 1 second. Mode 5
        // arms the split countdown.
        if (mode == 3) {
            xa = AngleUtils.cosComponent(angle, 80);
            ya = AngleUtils.sinComponent(angle, 80);
            EffManager.showParticleEffect(EffManager.EffType.missilefire, trail, true, false);
            dt = 1;
        } else if (mode == 5) {
            countdown = 15;
        }
        target = null;

        // Dropping leftover actions from an earlier use means only this launch's phase task fires.
        this.clearActions();
        this.addAction(Actions.sequence(Actions.moveBy(xa, ya, dt, Interpolation.pow2Out), Actions.run(new MissilePhaseTask(this))));

        // Needs frames to be set already; the animation starts from the first region.
        frame = (TextureRegion) frames.first();
        alive = true;
    }

    /**
     * 设置动画帧数组引用；每帧通过 frameIndex 索引选取渲染帧。
     */
    public final void setFrames(Array framesx) {
        this.frames = framesx;
    }

    /** 注入所属导弹组（mode 5 分裂时从 group 池 obtain 子导弹）。 */
    public final void setGroup(MissileGroup group) {
        this.group = group;
    }

    /** 是否在 (x,y) 100px 范围内。 */
    public final boolean isNear(float x, float y) {
        // Straight-line distance, strictly under 100.
        return Vector2.len(getX() - x, getY() - y) < 100;
    }

    /** 重置：拖尾粒子关闭、target 置 null、清空 Action 队列。 */
    public final void reset() {
        if (trail != null) {
            // Leaves alive and hit as they are; launch resets those fields when the missile is
            // reused.
            trail.setLive(false);
        }
        target = null;
        clearActions();
    }

    /** 设置 count 值。 */
    public final void setCount(int count) {
        this.count = count;
    }

    /**
     * boost 置 10：其后 10 帧速度为 baseSpeed/3，之后还原为 baseSpeed。
     * 同时在当前位置播放 missile 粒子效果。
     */
    public final void startBoost() {
        // act() applies the slowdown on its following frames.
        boost = 10;
        EffManager.showParticleEffect(EffManager.EffType.missile, getX(), getY(), true);
    }

    /** 是否已命中。 */
    public final boolean isHit() {
        return hit;
    }

    /**
     * 命中处理：标记 hit，并在当前位置生成命中效果。
     */
    public final void onHit() {
        // For mode 4 missiles, MissileGroup reads this flag to call BulletManager.applyExplosion.
        // The missile stays alive.
        this.hit = true;

        GameScreen.instance.mainPanel.hud.addAction(Atlases.missileEffAnimation, getX(), getY());
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Mode 3 missiles are never drawn; only their trail effects show.
        if (alive && mode != 3) {
            if (mirrored) {
                // The origin is the region centre, using integer halves (a width of 25 gives 12),
                // so rotation and scale pivot on the missile's position. Mirroring negates the Y
                // scale.
                batch.draw(frame, getX() - frame.getRegionWidth() / 2, getY() - frame.getRegionHeight() / 2, frame.getRegionWidth() / 2,
                        frame.getRegionHeight() / 2, frame.getRegionWidth(),
                        frame.getRegionHeight(),
                        getScaleX(),
                        -getScaleY(), angle);
            } else {
                batch.draw(frame, getX() - frame.getRegionWidth() / 2, getY() - frame.getRegionHeight() / 2, frame.getRegionWidth() / 2,
                        frame.getRegionHeight() / 2, frame.getRegionWidth(),
                        frame.getRegionHeight(),
                        getScaleX(),
                        getScaleY(), angle);
            }
        }
    }
}
