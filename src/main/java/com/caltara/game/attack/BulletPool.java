/*
 * Pool that creates a new Bullet whenever the manager's bullet pool has none free.
 */
package com.caltara.game.attack;

import com.badlogic.gdx.utils.Pool;

final class BulletPool extends Pool {
    final BulletManager manager;

    BulletPool(BulletManager bulletManager) {
        manager = bulletManager;
    }

    @Override
    protected final Object newObject() {
        return new Bullet();
    }
}
