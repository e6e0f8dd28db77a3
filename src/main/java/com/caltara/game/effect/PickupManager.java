/*
 * Owns the live pickups as a scene2d actor: spawn takes a Pickup from the pool and initializes it
 * with the frame list for its type, act updates each pickup and returns inactive ones to the pool,
 * and draw renders them. The frame lists are static and shared by every pickup. init must run
 * before loadRegions, spawn or act, since these use items and pool. loadRegions must run before
 * spawn so that the frame lists exist.
 */
package com.caltara.game.effect;

import java.util.Iterator;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.caltara.asset.Atlases;
import com.caltara.game.GameScreen;

public final class PickupManager extends Actor implements Disposable {
   public static Array gem0Frames;
   public static Array gem1Frames;
   public static Array gem2Frames;
   public static Array bullet2Frames;
   public static Array bulletMaxFrames;
   public static Array hudunFrames;
   public static Array hpFrames;
   public static Array boxFrames;
   /**
    * Glow texture that every Pickup uses as its overlay.
    */
   public static TextureRegion yuanquanRegion;
   private Array items;
   private Pool pool;

   public final void init() {
      // Creating these only when null lets init be called again without dropping pickups that
      // already exist.
      if (this.items == null) {
         this.items = new Array();
      }

      if (this.pool == null) {
         this.pool = new PickupPool(this);
      }

   }

   public final void spawn(GemTypes type, int state, float x, float y) {
      Pickup pickup = (Pickup)this.pool.obtain();
      switch (type) {
         case gem0:
            pickup.init(type, state, gem0Frames, x, y);
            break;
         case gem1:
            pickup.init(type, state, gem1Frames, x, y);
            break;
         case gem2:
            pickup.init(type, state, gem2Frames, x, y);
            break;
         case bulletlv2:
            pickup.init(type, state, bullet2Frames, x, y);
            break;
         case bulletlvMax:
            pickup.init(type, state, bulletMaxFrames, x, y);
            break;
         case hudun:
            pickup.init(type, state, hudunFrames, x, y);
            break;
         case hp:
            pickup.init(type, state, hpFrames, x, y);
            break;
         case box:
            pickup.init(type, state, boxFrames, x, y);
      }

      this.items.add(pickup);
   }

   @Override
   public final void act(float delta) {
      // While paused, nothing moves or is removed, but draw still renders.
      if (!GameScreen.paused) {
         int size = this.items.size;

         for(int i = 0; i < size; ++i) {
            ((Pickup)this.items.get(i)).update();
            // Items are removed in place, and later items shift down, so size and i both step
            // back. For example, with [A, B, C] and A collected at i = 0, i comes back to 0 and B
            // is updated next.
            if (!((Pickup)this.items.get(i)).active) {
               this.pool.free((Pickup)this.items.get(i));
               this.items.removeIndex(i);
               --size;
               --i;
            }
         }

      }
   }

   public final void loadRegions() {
      gem0Frames = Atlases.gemAtlas.findRegions("gem0");
      gem1Frames = Atlases.gemAtlas.findRegions("gem1");
      gem2Frames = Atlases.gemAtlas.findRegions("gem2");
      bullet2Frames = Atlases.gemAtlas.findRegions("bullet2");
      bulletMaxFrames = Atlases.gemAtlas.findRegions("bulletMax");
      hudunFrames = Atlases.gemAtlas.findRegions("hudun");
      hpFrames = Atlases.gemAtlas.findRegions("hp");
      boxFrames = Atlases.gemAtlas.findRegions("box");
      yuanquanRegion = Atlases.gemAtlas.findRegion("yuanquan");
      // Live items are dropped without being freed, and the pool's stored free objects are
      // discarded, so pickups from before a reload are never reused.
      this.items.clear();
      this.pool.clear();
   }

   @Override
   public final void dispose() {
   }

   @Override
   public final void draw(Batch batch, float parentAlpha) {
      Iterator iterator = this.items.iterator();

      while(iterator.hasNext()) {
         Pickup i = (Pickup)iterator.next();
         i.draw(batch);
      }

   }
}
