/*
 * Supplies a fresh Pickup whenever PickupManager's pool has no freed one to reuse.
 */
package com.caltara.game.effect;

import com.badlogic.gdx.utils.Pool;

final class PickupPool extends Pool {
   final PickupManager owner;

   PickupPool(PickupManager manager) {
      this.owner = manager;
   }

   @Override
   protected final Object newObject() {
      return new Pickup();
   }
}
