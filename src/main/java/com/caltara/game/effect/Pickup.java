/*
 * Simulates one pooled collectible in play: init places it and chooses its starting motion, update
 * runs once per manager act to animate it, move it and check for collection, and draw renders it
 * while it is active. Motion is a small state machine in state that hands off to homing (state 2)
 * when the player's plane is alive and close. On collection it applies a score, weapon, shield,
 * heal or invincibility effect chosen by type. Every decision reads the plane through
 * PlaneGroup.getPlane(), so a plane must exist before update runs, and clearing active tells the
 * owning manager to return the object to its pool.
 */
package com.caltara.game.effect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.game.particle.EffManager;
import com.game.particle.EffManager.EffType;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.caltara.game.plane.PlaneGroup;
import app.ui.AngleUtils;
import app.ui.ScreenMetrics;
import sound.SoundIds;
import sound.SoundPlayer;

public final class Pickup implements Poolable {
   /**
    * Position in screen units; draw centres the frame on it, and states 3 and 4 keep it within
    * 0..480 by 0..800.
    */
   float x;
   float y;
   boolean active;
   /**
    * Displacement added to x and y on each update, not scaled by frame time.
    */
   float velX;
   float velY;
   float rotation;
   GemTypes type;
   /**
    * Magnitude used when velocity is rebuilt from an angle; it decays in state 1 and grows in
    * state 2.
    */
   float speed;
   private Array frames;
   private TextureRegion frame;
   private TextureRegion glowFrame;
   private int frameIndex;
   /**
    * Rotation of the glow overlay, reduced by 4 per update so the glow spins on its own, apart
    * from rotation.
    */
   private float glowAngle = 0.0F;
   private final int maxAge = 200;
   int state;
   /**
    * Countdown used only by state 1.
    */
   int timer;
   /**
    * Direction of the state 1 burst; state 2 aims at the plane's position and does not read it.
    */
   float angle;
   /**
    * init replaces this 0.5 with 1.0 on every spawn.
    */
   float scale;

   public Pickup() {
      this.state = 0;
      this.timer = 0;
      this.angle = 0.0F;
      this.scale = 0.5F;
   }

   public final void update() {
      if (this.active) {
         // advance the animation every third frame
         if (ScreenMetrics.counter % 3 == 0) {
            ++this.frameIndex;
            // Wraps back to the first frame once the index passes the last one.
            if (this.frameIndex > this.frames.size - 1) {
               this.frameIndex = 0;
            }

            this.frame = (TextureRegion)this.frames.get(this.frameIndex);
         }

         // 0: falling, 1: burst outwards, 2: homing on the plane, 3 and 4: bouncing inside the screen
         float targetX;
         switch (this.state) {
            case 0:
               this.x += this.velX;
               this.y += this.velY;
               // Gravity: velY drops by 0.5 per update and is clamped at -15. From a starting velY
               // of 8, it takes (8 + 15) / 0.5 = 46 updates to reach the clamp.
               this.velY = (float)((double)this.velY - (double)0.5F);
               if (this.velY < -15.0F) {
                  this.velY = -15.0F;
               }

               if (!PlaneGroup.getPlane().getController().isDead()) {
                  targetX = Vector2.len(this.x - PlaneGroup.getPlane().getX(), this.y - PlaneGroup.getPlane().getY());
                  // Within 200 units of a living plane, the pickup starts homing and keeps its
                  // current fall speed. velX and velY stay unchanged until state 2 re-aims on the
                  // next counter multiple of 5.
                  if (targetX < 200.0F) {
                     this.state = 2;
                     this.speed = Math.abs(this.velY);
                     this.angle = 270.0F;
                  }
               }

               this.rotation -= 5.0F;
               break;
            case 1:
               // Example: a speed of 15 loses 0.7 per update and is 0.3 after 21 updates. It moves
               // once more at that speed and becomes -0.4, then stands still until the 30..40
               // update timer runs out.
               if (this.timer > 0) {
                  if (this.speed > 0.0F) {
                     this.velX = AngleUtils.cosComponent(this.angle, this.speed);
                     this.velY = AngleUtils.sinComponent(this.angle, this.speed);
                     this.speed -= 0.7F;
                  } else {
                     this.velX = 0.0F;
                     this.velY = 0.0F;
                  }

                  this.x += this.velX;
                  this.y += this.velY;
               } else {
                  // Homing starts from speed 0. There is no plane check here; if the plane is
                  // dead, state 2 moves the pickup to state 4 on the next update.
                  this.state = 2;
                  this.speed = 0.0F;
               }

               --this.timer;
               break;
            case 2:
               // Once the plane is dead, homing gives way to bouncing, and the pickup does not
               // move on this update.
               if (PlaneGroup.getPlane().getController().isDead()) {
                  this.state = 4;
                  break;
               }

               // Aim is recomputed only on every fifth counter value. In between, the old velocity
               // is kept while speed keeps growing by 0.5, so the faster speed only shows at the
               // next re-aim.
               if (ScreenMetrics.counter % 5 == 0) {
                  float nAngle = (float)AngleUtils.angleBetween(this.x, this.y, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                  this.velX = AngleUtils.cosComponent(nAngle, this.speed);
                  this.velY = AngleUtils.sinComponent(nAngle, this.speed);
               }

               this.speed += 0.5F;
               this.x += this.velX;
               this.y += this.velY;
               break;
            case 3:
               this.x += this.velX;
               this.y += this.velY;
               // Bounce: the pickup is clamped to the edge it crossed and that axis of velocity is
               // reversed.
               if (this.x < 0.0F) {
                  this.x = 0.0F;
                  this.velX = -this.velX;
               } else if (this.x > 480.0F) {
                  this.x = 480.0F;
                  this.velX = -this.velX;
               }

               // Because y is clamped at 0, the y < 0 removal further down never fires in states 3
               // and 4; these pickups remain until they are collected.
               if (this.y < 0.0F) {
                  this.y = 0.0F;
                  this.velY = -this.velY;
               } else if (this.y > 800.0F) {
                  this.y = 800.0F;
                  this.velY = -this.velY;
               }

               if (!PlaneGroup.getPlane().getController().isDead()) {
                  targetX = Vector2.len(this.x - PlaneGroup.getPlane().getX(), this.y - PlaneGroup.getPlane().getY());
                  // Velocity is aimed at once, so the pickup does not wait for state 2's re-aim on
                  // a multiple of 5.
                  if (targetX < 200.0F) {
                     this.state = 2;
                     this.speed = Math.abs(this.velY);
                     targetX = (float)AngleUtils.angleBetween(this.x, this.y, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                     this.velX = AngleUtils.cosComponent(targetX, this.speed);
                     this.velY = AngleUtils.sinComponent(targetX, this.speed);
                  }
               }
               break;
            case 4:
               this.x += this.velX;
               this.y += this.velY;
               if (this.x < 0.0F) {
                  this.x = 0.0F;
                  this.velX = -this.velX;
               } else if (this.x > 480.0F) {
                  this.x = 480.0F;
                  this.velX = -this.velX;
               }

               if (this.y < 0.0F) {
                  this.y = 0.0F;
                  this.velY = -this.velY;
               } else if (this.y > 800.0F) {
                  this.y = 800.0F;
                  this.velY = -this.velY;
               }

               if (!PlaneGroup.getPlane().getController().isDead()) {
                  targetX = Vector2.len(this.x - PlaneGroup.getPlane().getX(), this.y - PlaneGroup.getPlane().getY());
                  // State 4 uses a 600-unit radius, three times state 3's, so pickups left
                  // bouncing after a death are pulled in from most of the screen once the plane is
                  // alive again.
                  if (targetX < 600.0F) {
                     this.state = 2;
                     this.speed = Math.abs(this.velY);
                     targetX = (float)AngleUtils.angleBetween(this.x, this.y, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY());
                     this.velX = AngleUtils.cosComponent(targetX, this.speed);
                     this.velY = AngleUtils.sinComponent(targetX, this.speed);
                  }
               }
         }

         // collected when close enough to the plane
         if (!PlaneGroup.getPlane().getController().isDead()) {
            targetX = Vector2.len(this.x - PlaneGroup.getPlane().getX(), this.y - PlaneGroup.getPlane().getY());
            // Collection works the same way for every type: the effect runs and active is cleared
            // on this same update.
            if (targetX < 40.0F) {
               switch (this.type) {
                  case gem0:
                     ScoreCounter.instance.addScore(10);
                     SoundPlayer.play(SoundIds.sound_ingame_get_diamond);
                     EffManager.showParticleEffect(EffType.eat, PlaneGroup.getPlane().centerParticle, true, true);
                     break;
                  case gem1:
                     ScoreCounter.instance.addScore(20);
                     SoundPlayer.play(SoundIds.sound_ingame_get_diamond);
                     EffManager.showParticleEffect(EffType.eat, PlaneGroup.getPlane().centerParticle, true, true);
                     break;
                  case gem2:
                     ScoreCounter.instance.addScore(50);
                     SoundPlayer.play(SoundIds.sound_ingame_get_diamond);
                     EffManager.showParticleEffect(EffType.eat, PlaneGroup.getPlane().centerParticle, true, true);
                     break;
                  case bulletlv2:
                     SoundPlayer.play(SoundIds.s_eatprops);
                     PlaneGroup.getPlane().setPhase(0);
                     EffManager.showParticleEffect(EffType.gunLvup, this.x, this.y, true);
                     break;
                  case bulletlvMax:
                     SoundPlayer.play(SoundIds.s_eatprops);
                     PlaneGroup.getPlane().setPhase(5);
                     EffManager.showParticleEffect(EffType.gunLvup, this.x, this.y, true);
                     break;
                  case hudun:
                     SoundPlayer.play(SoundIds.s_eatprops);
                     PlaneGroup.getPlane().fire();
                     EffManager.showParticleEffect(EffType.hudun, this.x, this.y, true);
                     break;
                  case hp:
                     SoundPlayer.play(SoundIds.sound_ingame_HP_heal);
                     PlaneGroup.getPlane().getController().damageHalfMaxHp();
                     EffManager.showParticleEffect(EffType.addHp, this.x, this.y, true);
                     break;
                  case box:
                     SoundPlayer.play(SoundIds.s_eatprops);
                     PlayerState.instance.enableInvincible();
                     break;
                  default:
                     break;
               }

               this.active = false;
            }
         }

         // Drops pickups that fall below the bottom edge; this can only happen in states 0, 1 and
         // 2, since states 3 and 4 clamp y.
         if (this.y < 0.0F) {
            this.active = false;
         }

         this.glowAngle -= 4.0F;
      }
   }

   public final void draw(Batch batch) {
      if (this.active) {
         // The origin is set to half the region size, so rotation and scale pivot on the centre.
         // Half sizes use integer division, so an odd width or height rounds down by half a unit.
         batch.draw(this.frame, this.x - (float)(this.frame.getRegionWidth() / 2), this.y - (float)(this.frame.getRegionHeight() / 2), (float)(this.frame.getRegionWidth() / 2), (float)(this.frame.getRegionHeight() / 2), (float)this.frame.getRegionWidth(), (float)this.frame.getRegionHeight(), this.scale, this.scale, this.rotation);
         // Only types other than the three gems and box get the glow overlay, which spins by
         // glowAngle.
         if (this.type != GemTypes.gem0 && this.type != GemTypes.gem1 && this.type != GemTypes.gem2 && this.type != GemTypes.box) {
            batch.draw(this.glowFrame, this.x - (float)(this.glowFrame.getRegionWidth() / 2), this.y - (float)(this.glowFrame.getRegionHeight() / 2), (float)(this.glowFrame.getRegionWidth() / 2), (float)(this.glowFrame.getRegionHeight() / 2), (float)this.glowFrame.getRegionWidth(), (float)this.glowFrame.getRegionHeight(), this.scale, this.scale, this.glowAngle);
         }
      }

   }

   /**
    * Prepares a pooled pickup for reuse; frames must be non-empty because its first entry is read.
    * The default velX of -1..1 and velY of 5..8 give state 0 an upward toss before gravity takes
    * over. States 1, 3 and 4 override these defaults, while state 2 keeps them until its first
    * re-aim.
    */
   public final void init(GemTypes type, int state, Array frames, float x, float y) {
      this.x = x;
      this.y = y;
      this.type = type;
      this.frames = frames;
      this.rotation = 0.0F;
      this.active = true;
      this.frame = (TextureRegion)this.frames.first();
      this.glowFrame = PickupManager.yuanquanRegion;
      this.glowAngle = 0.0F;
      this.velX = MathUtils.random(-1.0F, 1.0F);
      this.velY = MathUtils.random(5.0F, 8.0F);
      this.state = state;
      this.speed = 0.0F;
      float startAngle;
      if (state == 1) {
         // State 1 burst: the pickup flies for 30..40 updates in a random direction from 0..359,
         // at a speed of 10..15.
         this.timer = MathUtils.random(30, 40);
         this.angle = (float)MathUtils.random(359);
         this.speed = (float)MathUtils.random(10, 15);
         this.velX = AngleUtils.cosComponent(this.angle, this.speed);
         this.velY = AngleUtils.sinComponent(this.angle, this.speed);
      } else if (state == 3) {
         // State 3 moves sideways at 2..4 in either direction and downward at 3..4.
         if (MathUtils.randomBoolean()) {
            this.velX = MathUtils.random(-4.0F, -2.0F);
         } else {
            this.velX = MathUtils.random(2.0F, 4.0F);
         }

         this.velY = MathUtils.random(-4.0F, -3.0F);
      } else if (state == 4) {
         startAngle = (float)MathUtils.random(360);
         this.velX = AngleUtils.cosComponent(startAngle, MathUtils.random(4.0F, 5.0F));
         this.velY = AngleUtils.sinComponent(startAngle, MathUtils.random(4.0F, 5.0F));
      }

      if (this.type != GemTypes.gem0 && this.type != GemTypes.gem1 && this.type != GemTypes.gem2) {
         this.scale = 1.0F;
      } else {
         this.scale = 1.0F;
      }

   }

   @Override
   public final void reset() {
      this.active = false;
      this.frame = (TextureRegion)this.frames.first();
      this.frameIndex = 0;
      this.speed = 0.0F;
   }
}
