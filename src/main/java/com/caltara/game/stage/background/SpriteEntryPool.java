/*
 * Pool that creates SpriteEntry objects bound to this spawner, so pooled sprites read its regions
 * and speed.
 */
package com.caltara.game.stage.background;

import com.badlogic.gdx.utils.Pool;

final class SpriteEntryPool extends Pool {
    final EffectSpawner spawner;

    SpriteEntryPool(EffectSpawner effectSpawner) {
        spawner = effectSpawner;
    }

    @Override
    protected final Object newObject() {
        return new SpriteEntry(this.spawner);
    }
}
