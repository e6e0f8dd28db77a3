/*
 * Pool that creates FallingItem objects bound to this spawner, so pooled items read its regions
 * and speed.
 */
package com.caltara.game.stage.background;

import com.badlogic.gdx.utils.Pool;

final class ItemPool extends Pool {
    final EffectSpawner spawner;

    ItemPool(EffectSpawner effectSpawner) {
        spawner = effectSpawner;
    }

    @Override
    protected final Object newObject() {
        return new FallingItem(this.spawner);
    }
}
