/*
 * Moves one pooled bullet frame by frame and draws it. reset sets the position, direction, speed
 * values and frame set, and must come before update; setMode and owner must be set after reset,
 * because reset puts both back to 0. update first runs a small state machine: state 0 waits delay
 * frames and then steps progress toward target, after which mode picks the behaviour (1 splits
 * into eleven bullets, 2 re-aims at the player's plane, 3 turns to 270 degrees, 4 swings progress
 * through -startAngle and 0). The position then moves by the offsets, the bullet dies outside the
 * play area, and the frame animation advances.
 */
package com.caltara.game.attack;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.caltara.game.plane.PlaneGroup;
import app.ui.AngleUtils;
import app.ui.ScreenMetrics;

public final class Bullet extends ActorBase {
  /**
   * Draw scale, set by reset to sizeValue / 100, so a sizeValue of 100 means natural size.
   */
  float scale;
  /**
   * Phase of the movement state machine; 0 is the initial approach, and later values depend on
   * mode.
   */
  int state;
  /**
   * Behaviour once state 0 ends; 0, or any value without a case, keeps the bullet moving with its
   * last offsets.
   */
  int mode;
  /**
   * Frames spent in state 1 by mode 1, counted up from the 0 that reset sets.
   */
  int counter;
  /**
   * Index into BulletManager.bulletFrames.
   */
  int pattern;
  public int owner;
  /**
   * Displacement added to the position on each update, recomputed from angle and progress whenever
   * progress changes.
   */
  float offsetX;
  float offsetY;
  /**
   * Frames to wait in state 0 before progress starts moving; the offsets still apply meanwhile, so
   * the bullet keeps moving at its initial progress.
   */
  int delay;
  /**
   * Frames over which progress moves. A value of 0 skips the state machine entirely, so the bullet
   * keeps the offsets set by reset.
   */
  int duration;
  float step;
  float target;
  /**
   * Holds the progress value passed to reset, not an angle; modes 2 to 4 use it as their target.
   */
  float startAngle;
  private TextureRegion[] frames;
  private TextureRegion currentFrame;
  private int frameTotal;
  private int frameIndex;

  public final void update() {
    if (active) {
      int cur;
      if (duration != 0) {
        switch (state) {
            case 0:
                if (delay > 0) {
                    cur = delay;
                    delay = cur - 1;
                } else {
                    // The step is the constant set by reset, so progress reaches target in about
                    // duration frames. Integer division of cur by 100 gives zero once the gap is
                    // under about 1, so the value snaps to target a little early. Example:
                    // progress 2, target 6, duration 40 gives a step of 0.1; after 31 steps the
                    // gap is about 0.9, cur is 90, 90 / 100 is 0, and progress becomes 6.
                    progress = progress + step;
                    cur = Math.round((target - progress) * 100.0F);
                    if (cur / 100 == 0.0F) {
                        progress = target;
                        state = 1;
                    }
                }

                // Recomputed on every frame in state 0, including while delay counts down.
                offsetX = AngleUtils.cosComponent(angle, progress);
                offsetY = AngleUtils.sinComponent(angle, progress);
                break;
            default:
                // From state 1 on, behaviour depends on mode. Modes 1 to 3 finish in state 3 and
                // mode 4 in state 4; in those final states nothing matches, so the offsets stay
                // fixed.
                switch (mode) {
                    case 1:
                        if (state == 1) {
                            // The old counter value is compared, so state 2 is reached on the 62nd
                            // frame in state 1, when the counter value 61 passes the test.
                            cur = counter;
                            counter = cur + 1;
                            if (cur > 60) {
                                state = 2;
                            }
                        } else if (state == 2) {
                            int i = 0;
                            
                            // The eleven children fly at a random base angle plus 0, 32, and so on
                            // up to 320 degrees.
                            int randomAngle = MathUtils.random(360);
                            pattern = 31;
                            
                            // Fire bullets in all directions
                            while (i < 11) {
                                int spread = i * 32;
                                
                                float x = posX;
                                float y = posY;
                                // Children start at this bullet's current progress and head back
                                // to its startAngle, which is the progress this bullet was reset
                                // with.
                                float progressValue = progress;
                                float startAngleValue = startAngle;
                                float angleValue = randomAngle + spread;
                                // Children are 90 percent of this bullet's size: scale 1.0 gives
                                // 100 / 10 * 9 = 90, which reset turns back into 0.9.
                                float sizeValue = Math.round((scale * 100.0F / 10.0F) * 9.0F);
                                
                                // No children are spawned while the plane's controller reports
                                // dead, but the parent is still deactivated below.
                                if (!PlaneGroup.getPlane().getController().isDead()) {
                                    Bullet newBullet = PlaneGroup.getPlane().enemyGroup.obtainBullet();
                                    // Children use frame set 31, so bulletFrames must hold at
                                    // least 32 sets. They go to the plane's enemyGroup, and owner
                                    // and mode are set after reset because reset clears them.
                                    newBullet.reset(damage, angleValue, 0, progressValue, startAngleValue, pattern, x, y, duration, (int)sizeValue);
                                    newBullet.owner = owner;
                                    newBullet.mode = 0;
                                    PlaneGroup.getPlane().enemyGroup.addBullet(newBullet);
                                }
                                i++;
                            }
                            
                            active = false;
                            state = 3;
                        }
                        break;
                    case 2:
                        if (state == 1) {
                            // aim at the player's plane
                            float targetX = PlaneGroup.getPlane().getX();
                            float targetY = PlaneGroup.getPlane().getY();
                            // Aims once, from the bullet's position to the plane's position on
                            // this frame; later frames keep that angle.
                            angle = (float) AngleUtils.angleBetween(posX, posY, targetX, targetY);
                            state = 2;
                        } else if (state == 2) {
                            // The step is a fixed fraction 1 / duration of the remaining gap, so
                            // progress eases toward startAngle. Example: progress 0, startAngle 5
                            // and duration 10 give steps of 0.5, then 0.45, and so on, until the
                            // gap is under about 1 and progress snaps to 5.
                            step = (startAngle - progress) / duration;
                            progress = progress + step;
                            cur = Math.round((startAngle - progress) * 100.0F);
                            if (cur / 100 == 0.0F) {
                                progress = startAngle;
                                state = 3;
                            }
                            offsetX = AngleUtils.cosComponent(angle, progress);
                            offsetY = AngleUtils.sinComponent(angle, progress);
                        }
                        break;
                    case 3:
                        if (state == 1) {
                            // Uses the same easing as mode 2, but with a fixed angle instead of
                            // aiming at the plane.
                            angle = 270.0F;
                            state = 2;
                        } else if (state == 2) {
                            step = (startAngle - progress) / duration;
                            progress = progress + step;
                            cur = Math.round((startAngle - progress) * 100.0F);
                            if (cur / 100 == 0.0F) {
                                progress = startAngle;
                                state = 3;
                            }
                            offsetX = AngleUtils.cosComponent(angle, progress);
                            offsetY = AngleUtils.sinComponent(angle, progress);
                        }
                        break;
                    case 4:
                        if (state == 1) {
                            // Mode 4 has three legs. The first two use a constant step: toward
                            // -startAngle, then back to 0. The third eases toward 2 * startAngle
                            // but stops at startAngle. Example: startAngle 4 and duration 8 give a
                            // step of -0.5 per frame in the first leg.
                            step = (0.0F - startAngle) / duration;
                            progress = progress + step;
                            cur = Math.round((-startAngle - progress) * 100.0F);
                            if (cur / 100 == 0.0F) {
                                progress = -startAngle;
                                state = 2;
                            }
                            offsetX = AngleUtils.cosComponent(angle, progress);
                            offsetY = AngleUtils.sinComponent(angle, progress);
                        } else if (state == 2) {
                            step = (0.0F - -startAngle) / duration;
                            progress = progress + step;
                            cur = Math.round((0.0F - progress) * 100.0F);
                            if (cur / 100 == 0.0F) {
                                progress = 0.0F;
                                state = 3;
                            }
                            offsetX = AngleUtils.cosComponent(angle, progress);
                            offsetY = AngleUtils.sinComponent(angle, progress);
                        } else if (state == 3) {
                            float doubleSpeed = startAngle * 2.0F;
                            step = (doubleSpeed - progress) / duration;
                            progress = progress + step;
                            cur = Math.round((startAngle - progress) * 100.0F);
                            if (cur / 100 == 0.0F) {
                                progress = startAngle;
                                state = 4;
                            }
                            offsetX = AngleUtils.cosComponent(angle, progress);
                            offsetY = AngleUtils.sinComponent(angle, progress);
                        }
                        break;
                }
        }
      }

      // Applied on every active frame, including when duration is 0.
      posX = posX + offsetX;
      posY = posY + offsetY;

      // leaving the visible area kills the bullet
      if (posY < 0.0F || posY > 850.0F || posX < -25.0F || posX > 505.0F) {
          active = false;
      }

      // reset clears rotating and sets rotation to the movement angle, so the sprite faces its
      // initial direction; when rotating is set, the sprite spins 10 degrees per update.
      if (rotating) {
          rotation += 10.0F;
          rotation = rotation % 360.0F;
      }

      // Frames advance only when ScreenMetrics.counter is a multiple of 3, and wrap to 0 after the
      // last one; with 4 frames the index runs 0, 1, 2, 3, 0.
      if (ScreenMetrics.counter % 3 == 0) {
          frameIndex++;
          if (frameIndex > frameTotal - 1) {
              frameIndex = 0;
          }
          currentFrame = frames[frameIndex];
      }

      // Keeps the 20 by 20 hit box centred on the new position.
      bounds.setCenter(posX, posY);
    }
  }

  public final void setMode(int modeValue) {
    mode = modeValue;
  }

  /**
   * typeValue is stored as damage and targetValue becomes the state-0 target, while progressValue
   * is stored both as progress and as startAngle.
   */
  public final void reset(int typeValue, float angleValue,
                          int delayValue, float progressValue,
                          float targetValue, int patternValue,
                          float xValue, float yValue,
                          int durationValue, int sizeValue) {
    posX = xValue;
    posY = yValue;
    damage = typeValue;
    angle = angleValue;
    progress = progressValue;
    startAngle = progressValue;
    scale = (float)sizeValue / 100.0F;
    pattern = patternValue;

    // pattern must be a valid index into the frame sets loaded by BulletManager.loadFrames.
    Object frameSet = BulletManager.bulletFrames.get(pattern);
    frames = (TextureRegion[]) frameSet;
    frameTotal = frames.length;
    rotating = false;

    if (!rotating) {
        rotation = angleValue;
    }

    active = true;
    frameIndex = 0;
    currentFrame = frames[frameIndex];

    offsetX = AngleUtils.cosComponent(angleValue, progressValue);
    offsetY = AngleUtils.sinComponent(angleValue, progressValue);

    float width = 20.0F;
    float height = 20.0F;

    if (bounds == null) {
      bounds = new Rectangle(xValue, yValue, width, height);
    } else {
      bounds.set(xValue, yValue, width, height);
    }

    duration = durationValue;
    target = targetValue;
    delay = delayValue;

    // Fixes the state-0 step: the gap from progressValue to target, divided by duration.
    float distance = target - progressValue;
    step = distance / (float)durationValue;

    // Clears the state machine and mode, so setMode and owner must be set after reset.
    state = 0;
    mode = 0;
    counter = 0;
    owner = 0;
  }

  /**
   * Draws the current frame centred on the position, with the origin at its centre so scale and
   * rotation pivot there; odd sizes lose half a pixel to integer division.
   */
  public final void draw(Batch batch) {
    if (active) {
      float oX = posX;
      float oY = posY;

      int halfRegionWidth = currentFrame.getRegionWidth() / 2;
      int halfRegionHeight = currentFrame.getRegionHeight() / 2;

      float regionWidth = currentFrame.getRegionWidth();
      float regionHeight = currentFrame.getRegionHeight();
      float dx = oX - (float)halfRegionWidth;
      float dy = oY - (float)halfRegionHeight;

      float originX = (float)halfRegionWidth;
      float originY = (float)halfRegionHeight;

      batch.draw(currentFrame,
                 dx,
                 dy,
                 originX,
                 originY,
                 regionWidth,
                 regionHeight,
                 scale,
                 scale,
                 rotation);
    }
  }
}
