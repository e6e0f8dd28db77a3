package com.talvodor.core.weapon.missile;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.game.data.MissileData;
import com.caltara.game.plane.PlaneActor;

/**
 * 飞机导弹发射器。
 *
 * <p>根据武器等级与阶段索引从 {@link MissileData} 读取导弹配置，
 * 按配置的间隔帧数发射导弹，导弹对象取自 {@link MissileGroup} 的对象池。
 * 支持阶段推进（{@link #advance()}）、阶段回退（{@link #retreat()}）、
 * 阶段清空（{@link #clear()}）与直接跳到最高档（{@link #finish()}）。
 *
 * <p>{@link #update}/{@link #advance}/{@link #retreat}/{@link #clear}/{@link #finish}/{@link #prepare}
 * 均以 {@code enabled} 标志作守卫，{@code enabled=false} 时调用静默忽略。
 *
 * <p>典型流程：
 * <pre>{@code
 * MissileSpawner s = new MissileSpawner();
 * s.setGroup(missileGroup);
 * s.setTarget(plane);
 * s.start(level, speed);
 * // 逐帧：
 * s.update(planeX, planeY);
 * // 升级：
 * s.advance();
 * // 降级：
 * s.retreat();
 * // 复位：
 * s.reset();
 * }</pre>
 */
public final class MissileSpawner implements Disposable {
    /** 发射器是否激活，update() 仅在 active=true 时发射。 */
    private boolean active = false;

    /** 所属飞机；其 isReady() 为 true 时不发射。 */
    PlaneActor target;

    /** 导弹对象池与渲染容器，由外部注入。 */
    MissileGroup group;

    /** 武器等级，由 start() 设置。 */
    private int level;

    /** 当前阶段索引。 */
    private int stage = 0;

    /** start() 传入的系数，参与计算每枚导弹的 count 值。 */
    private int speed;

    /** 当前阶段的导弹配置数组（来自 MissileData.getMissileFrame）。 */
    private int[] config;

    /** 叠加在 stage 上的阶段偏移量，由 advance()/finish() 置位，clear() 恢复为 0。 */
    private int offset = 0;

    /** 偏移计时帧数，advance()/finish() 后设 360，每帧 -1，归零后 offset 复位并刷新配置。 */
    private int rotation = 0;

    /** 距下一次发射的剩余帧数。 */
    private int delay;

    /** 当前阶段配置的 config[5] 值，按每轮导弹数均分后传给导弹。 */
    private int lifetime;

    /** 导弹初速（传给 Missile.launch 的 speed 参数）。 */
    private float spread;

    /** 总开关；false 时受守卫的方法静默忽略。 */
    private boolean enabled = true;

    /**
     * 重置为初始状态：active=false、stage/delay/offset/lifetime 清零、
     * enabled=true。调用后发射器等待下一次 {@link #start} 调用。
     *
     * <p><b>注意：</b>reset 不清空 target 引用。
     */
    public final void reset() {
        // Only these fields reset; rotation, config, spread and target keep their values until the
        // next start()/prepare(). update() stays idle until setActive(true).
        active = false;
        delay = 0;
        stage = 0;
        offset = 0;
        lifetime = 0;
        enabled = true;
    }

    /**
     * 每帧推进：递减 delay，到期时发射一轮导弹，并更新 rotation 计时。
     *
     * <p>当 enabled=false、target.isReady() 为 true 或 active=false 时静默返回。
     *
     * <p>发射逻辑按 config[3] 分两路：
     * <ul>
     *   <li>值为 3：均匀扇形，角度 = 360/config[2] * i + 90。
     *   <li>其他值：交替左右（flip 布尔翻转），index=i/2+1 与 index=-(i/2+1)。
     * </ul>
     *
     * @param x 发射点 X 坐标
     * @param y 发射点 Y 坐标
     */
    public final void update(float x, float y) {
        if (!enabled) return;
        // target must be set before the first call. While the target is ready or the spawner is
        // inactive, the rotation countdown below is paused too.
        if (target.isReady() || !active) return;
        // A volley fires once delay drops below 0, and delay then restarts at config[4]; config[4]
        // = 5 fires every 6 frames.
        delay--;
        if (delay < 0) {
            delay = config[4];
            boolean flip = false;
            // With config[2] = 0 no missile is launched, so the divisions by config[2] below never
            // see zero.
            for (int i = 0; i < config[2]; i++) {
                int dir = config[3];
                int index;
                if (dir == 3) {
                    // The integer division happens first: config[2] = 3 gives 90, 210 and 330
                    // degrees, and config[2] = 7 steps by 51, not 51.43.
                    float angle = (360 / config[2]) * i + 90;
                    Missile missile = (Missile) group.pool.obtain();
                    missile.setFrames((Array) MissileGroup.missileRegions.get(config[1]));
                    missile.setMode(dir);
                    missile.setGroup(group);
                    // Here i is passed as the offset index, but launch() replaces the offset for
                    // mode 3 with an 80 px move along the angle.
                    missile.launch(i, x, y, angle, spread, lifetime / config[2]);
                    // Integer maths runs left to right: lifetime 300, config[2] 3 and speed 1500
                    // give 100 * 1500 / 1000 = 150.
                    missile.setCount((lifetime / config[2]) * speed / 1000);
                    missile.setScale(config[6] / 100.0f);
                    group.addMissile(missile);
                } else {
                    // Missiles alternate right and left of the launch point: i = 0..5 gives index
                    // 1, -1, 2, -2, 3, -3. launch() only offsets indices -3..3.
                    if (flip) {
                        flip = false;
                    } else {
                        flip = true;
                    }
                    if (flip) {
                        index = i / 2 + 1;
                        spawnMissile(dir, index, x, y, spread);
                    } else {
                        index = -(i / 2 + 1);
                        spawnMissile(dir, index, x, y, spread);
                    }
                }
            }
        }
        // This runs every active frame, volley or not. After 360 frames the boost offset is
        // dropped and delay is reloaded from the stage's own config.
        if (rotation > 0) {
            rotation--;
            if (rotation <= 0) {
                offset = 0;
                refreshConfig();
            }
        }
    }

    /**
     * 从 {@link MissileGroup} 池中取出一枚 Missile，以 90° 发射并加入导弹组。
     *
     * <p>帧数组使用 {@code MissileGroup.missileRegions[config[1]]}。
     * count = {@code lifetime / config[2] * speed / 1000}，缩放 = config[6] / 100f。
     *
     * @param type        分派模式
     * @param index       本枚导弹的左右偏移位置索引
     * @param x           发射起点 X
     * @param y           发射起点 Y
     * @param spreadAngle 导弹初速
     */
    private void spawnMissile(int type, int index, float x, float y, float spreadAngle) {
        Missile missile = (Missile) group.pool.obtain();
        Array framesx = (Array) MissileGroup.missileRegions
                .get(config[1]);
        missile.setFrames(framesx);
        missile.setMode(type);
        missile.setGroup(group);
        missile.launch(index, x, y, 90, spreadAngle,
                lifetime / config[2]);
        missile.setCount((lifetime / config[2])
                * speed / 1000);
        missile.setScale(config[6] / 100.0f);
        group.addMissile(missile);
    }

    /**
     * 按 stage + offset 重新读取导弹配置（{@link MissileData#getMissileFrame}），
     * 同时重新读取 delay = config[4]。
     */
    private void refreshConfig() {
        // stage + offset is the row index. lifetime and spread are not reread here; they keep the
        // values from the last prepare().
        config = MissileData.getMissileFrame(level, stage + offset);
        delay = config[4];
    }

    /**
     * 启动发射器，保存等级与系数，调用 {@link #prepare()} 读取首阶段配置。
     *
     * @param level 武器等级（负数表示停用，enabled=false）
     * @param speed 参与计算导弹 count 值的系数
     */
    public final void start(int level, int speed) {
        // A negative level disables every guarded method until start() is called with level >= 0
        // or reset() runs.
        if (level < 0) {
            enabled = false;
        } else {
            enabled = true;
            this.level = level;
            this.stage = 0;
            this.speed = speed;
            prepare();
        }
    }

    /** 注入导弹组（渲染器 + 对象池）。 */
    public final void setGroup(MissileGroup group) {
        this.group = group;
    }

    /** 注入所属飞机（isReady()=true 时不发射）。 */
    public final void setTarget(PlaneActor target) {
        this.target = target;
    }

    /** 激活/停用发射循环（停用后 update() 直接返回，但 enabled 标志不变）。 */
    public final void setActive(boolean b) {
        this.active = b;
    }

    /**
     * 读取当前 stage 配置，设置 lifetime/delay/spread，清 offset/rotation。
     * 若 enabled=false 则静默返回。
     */
    public final void prepare() {
        if (!enabled) return;
        config = MissileData.getMissileFrame(level, stage);
        lifetime = config[5];
        // The first volley waits config[2] + 1 frames; later volleys use config[4].
        delay = config[2];
        // Types 0 to 5 set spread to 10; any other type keeps the previous spread.
        switch (config[1]) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:

                spread = 10;
                break;

            default:
                break;
        }
        offset = 0;
        rotation = 0;
    }

    /**
     * 升级一阶段：若当前 stage+offset < 3，则 stage < 2 时推进 stage，
     * 否则 offset=1 并设 rotation=360；已达上限时按 stage 设置 offset。
     * 最后调 refreshConfig。enabled=false 时静默返回。
     */
    public final void advance() {
        if (!enabled) return;
        // Path from stage 0: indices 1, then 2, then stage 2 with offset 1 gives index 3 for 360
        // frames.
        if (stage + offset < 3) {
            if (stage < 2) {
                stage++;
            } else {
                offset = 1;
                rotation = 360;
            }
            refreshConfig();
        } else {
            if (stage < 2) {
                stage++;
                offset = 5 - stage;
                refreshConfig();
            } else {
                offset = 1;
                rotation = 360;
                refreshConfig();
            }
        }
    }

    /**
     * 跳到最高档：设 offset = 3 - stage，rotation=360，调 refreshConfig。
     * enabled=false 时静默返回。
     */
    public final void finish() {
        if (!enabled) return;
        // stage + offset is always 3 here, for stage 0, 1 or 2; when the timer runs out the row
        // drops back to stage.
        offset = 3 - stage;
        rotation = 360;
        refreshConfig();
    }

    /** 空实现。 */
    @Override
    public final void dispose() {
    }

    /**
     * 降级一阶段：若 stage+offset<3 且 stage>0 则 stage--，调 refreshConfig。
     * enabled=false 时静默返回。
     */
    public final void retreat() {
        if (!enabled) return;
        // There is no step down while boosted (stage + offset >= 3) or at stage 0.
        if (stage + offset < 3) {
            if (stage > 0) {
                stage--;
                refreshConfig();
            }
        }
    }

    /**
     * 清空阶段：stage=0, offset=0，调 refreshConfig 恢复起始配置。
     * enabled=false 时静默返回。
     */
    public final void clear() {
        if (!enabled) return;
        // rotation keeps counting; when it expires it only refreshes the same stage 0 row again.
        stage = 0;
        offset = 0;
        refreshConfig();
    }
}
