/*
 * Pool that creates a new Projectile whenever the manager's projectile pool has no free one left.
 */
package com.caltara.game.attack;

import com.badlogic.gdx.utils.Pool;

final class ProjectilePool extends Pool {
    final BulletManager manager;

    ProjectilePool(BulletManager bulletManager) {
        manager = bulletManager;
    }

    @Override
    protected final Object newObject() {
        return new Projectile();
    }
}
