/*
 * Pool that creates funnel items bound to the owning spawner, so every item shares its regions and
 * margin.
 */
package com.caltara.game.funnel;

import com.badlogic.gdx.utils.Pool;

final class ItemPool extends Pool {
    final FunnelSpawner spawner;

    ItemPool(FunnelSpawner spawner) {
        this.spawner = spawner;
    }

    @Override
    protected final Object newObject() {
        FunnelItem item = new FunnelItem(this.spawner);
        return item;
    }
}
