package com.talvodor.core.weapon.missile;

import com.badlogic.gdx.utils.Pool;

/**
 * 导弹对象池实现，持有所属的 {@link MissileGroup}。
 *
 * <p>对象复用生命周期：
 * <pre>
 * pool.obtain()  → 池为空时 newObject()，否则从空闲对象中取出复用
 * missile.launch(...)
 * group.addMissile(missile)
 * … 帧更新 …
 * if (!missile.alive) {
 *     missile.reset();    &#47;&#47; 关闭粒子 + 取消动作
 *     missiles.removeIndex(i);
 *     pool.free(missile);   &#47;&#47; 归还入池
 * }
 * </pre>
 *
 * @see MissileGroup
 */
final class MissilePool extends Pool {
    final MissileGroup group;

    MissilePool(MissileGroup g) {
        group = g;
    }

    /** 池中没有空闲对象时创建新的 Missile 实例。 */
    @Override
    protected final Object newObject() {
        // A new Missile has a null trail and hitbox; launch() creates them on first use, and
        // frames must be set before that call.
        return new Missile();
    }
}
