/*
 * Pooled bullet that moves, animates and draws itself according to an integer behavior code, and
 * can spawn further bullets from its pool. init or initFromData resets a projectile's position,
 * damage, frames, bounds and velocity, and chooses a behavior. update then runs the per-behavior
 * step, adds the velocity to the position, deactivates the shot once it leaves the play area and
 * keeps its 10-by-10 bounds centred on it. render draws the current frame or the attached
 * animation. Targets come from the static manager instance in the enemy package, and setPool and
 * setGame supply the pool and plane used by the spawning behaviors and by initFromData.
 */
package com.caltara.game.attack;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.anim.actor.AnimationActor;
import com.game.particle.EffManager;
import com.game.particle.ParticleLive;
import com.caltara.asset.Atlases;
import com.caltara.game.GameScreen;
import com.caltara.game.ScoreCounter;
import com.caltara.game.enemy.EnemyBase;
import com.caltara.game.plane.PlaneActor;
import app.ui.AngleUtils;
import app.ui.ScreenMetrics;

public final class Projectile extends ActorBase {

    /**
     * Selects the per-frame logic in update and the drawing in render; codes 0 to 9 are handled,
     * and initFromData sets -1 for a moment so setBehavior always applies its setup.
     */
    public int behavior;
    /**
     * Per-frame displacement added to the position in update, not scaled by delta; both init
     * methods derive it from the angle and the speed.
     */
    float velocityX;
    float velocityY;
    /**
     * Draw scale in percent: render passes scale / 100, so 100 draws the region at its own size.
     */
    float scale;
    /**
     * Enemy chosen by the find methods; they only search while it is null, and both init methods
     * clear it.
     */
    private EnemyBase target;
    /**
     * Set by both init methods and cleared by setBehavior(4) and by initFromData for behaviors 6
     * to 8; in behaviors 6 to 8 damage is dealt only while it is false.
     */
    private boolean alive;
    /**
     * Makes the homing behaviors 1 and 9 aim only once: it is set after the first search even when
     * no target was found, so the shot then keeps its straight path.
     */
    private boolean targetAcquired;
    private int frameIndex;
    private int frameCount;
    private TextureRegion frame;
    private TextureRegion[] frames;
    private ParticleLive trail;
    /**
     * Shared frame count: a spawn countdown for behaviors 2 and 4 and a lifetime count-up for
     * behavior 5; setBehavior resets it to 0.
     */
    private int counter;
    private BulletManager pool;
    private PlaneActor gameRef;
    private AnimationActor anim;
    private int level;
    private boolean stunned = false;
    private boolean stunLocked = false;
    /**
     * Loaded with 20 by stun and consumed by behavior 9 in update.
     */
    private int stunFrames = 0;
    /**
     * The frame-set index last passed to init.
     */
    int effectType = 0;


    /**
     * Asks the enemy-side manager for the enemy nearest the current position, but only while no
     * target is held, the manager exists and it reports targets.
     */
    private void findNearestTarget() {
        if (target == null
                && com.caltara.game.enemy.BulletManager.instance != null
                && !com.caltara.game.enemy.BulletManager.instance.hasNoTargets()) {
            target = com.caltara.game.enemy.BulletManager.instance.findNearestTarget(posX, posY);
        }
    }

    /**
     * Same guards as findNearestTarget, but picks a random target instead; used by the strike
     * behaviors 6 to 8 in initFromData.
     */
    private void findPlayerTarget() {
        if (target == null
                && com.caltara.game.enemy.BulletManager.instance != null
                && !com.caltara.game.enemy.BulletManager.instance.hasNoTargets()) {
            target = com.caltara.game.enemy.BulletManager.instance.pickRandomTarget();
        }
    }

    /**
     * Marks the shot inactive so update and render skip it, and stops the trail that behavior 4
     * creates.
     */
    public final void deactivate() {
        active = false;
        if (trail != null) {
            trail.setLive(false);
        }
    }

    /**
     * Runs once per frame while active: the behavior step, then movement, the bounds check, the
     * shared frame animation and the recentring of bounds. Movement ignores delta, so speed is in
     * units per frame.
     */
    public final void update(float delta) {
        if (active) {
            switch (behavior) {
                case 0:
                    // Spinning shots turn 10 degrees per frame, wrapped into 0 to 360; others keep
                    // the angle set at init.
                    if (spinning) {
                        angle = angle + 10.0F;
                        angle = angle % 360.0F;
                    }
                    break;

                case 1:
                    if (!targetAcquired) {
                        findNearestTarget();
                        if (target != null) {
                            // Aims once at the target's current position and rebuilds the velocity
                            // from the stored speed, so the shot flies straight from here on.
                            angle = (float) AngleUtils.angleBetween(posX, posY, target.getX(), target.getY());
                            velocityX = AngleUtils.cosComponent(angle, speed);
                            velocityY = AngleUtils.sinComponent(angle, speed);
                        }
                        targetAcquired = true;
                    }
                    break;

                case 2:
                    angle = 90.0F;
                    // The counter starts at 0 from setBehavior, so the first pair fires on the
                    // first frame; after reloading to 10 it takes 11 more frames to drop below
                    // zero again.
                    counter--;
                    if (counter < 0) {
                        counter = 10;
                        for (int i = 0; i < 2; i++) {
                            float sx = AngleUtils.cosComponent(i * 180, 30.0F);
                            float sy = AngleUtils.sinComponent(i * 180, 30.0F);
                            float wx = posX + sx;
                            float wy = posY + sy;
                            Projectile sub = pool.obtainProjectile();
                            // Copies this shot's pool and plane onto the new one, so it can spawn
                            // shots and follow the plane in turn.
                            sub.pool = pool;
                            sub.gameRef = gameRef;
                            // Fires two shots, at 0 and 180 degrees, 30 units to each side, with a
                            // tenth of the damage and 1.2 times the speed. Level 1000 leaves that
                            // damage unscaled, and the score multiplier is not applied to it again.
                            sub.init(
                                    damage / 10,
                                    i * 180,
                                    (int) (speed * 1.2F),
                                    66,
                                    0,
                                    wx, wy,
                                    (int) scale,
                                    1000
                            );
                            sub.damage = damage / 10;
                            // init already left behavior at 0, so this call only resets counter;
                            // the side shots fly straight and do not spin, as init received 0 for
                            // spinning.
                            sub.setBehavior(0);
                            pool.addProjectile(sub);
                        }
                    }
                    // The attached animation follows the shot, shifted by the plane's vertical
                    // offset; render draws this animation instead of a frame.
                    anim.setPosition(posX, posY + gameRef.getOffsetY());
                    anim.act(delta);
                    break;

                case 3:
                    anim.setPosition(posX, posY + gameRef.getOffsetY());
                    anim.act(delta);
                    break;

                case 4:
                    // The trail follows the missile. Every third frame (counter reloads to 2) a
                    // behavior-5 burst is dropped at a random x within 20 units of it.
                    trail.set(posX, posY);
                    counter--;
                    if (counter < 0) {
                        counter = 2;
                        float sx = posX + (float) MathUtils.random(-20, 20);
                        float sy = posY;
                        Projectile sub = pool.obtainProjectile();
                        sub.pool = pool;
                        sub.gameRef = gameRef;
                        // The next line replaces the multiplied damage from init with this shot's
                        // damage unchanged, and setBehavior(5) stops the burst where it lands.
                        sub.init(damage, 0, (int) speed, 82, 0, sx, sy, (int) scale, 1000);
                        sub.damage = damage;
                        sub.setBehavior(5);
                        pool.addProjectile(sub);
                    }
                    break;

                case 5:
                    // A burst advances a frame every third global tick and ends either on its last
                    // frame or after 21 updates, whichever comes first, as counter counts up from
                    // 0 and stops once it passes 20.
                    if (ScreenMetrics.counter % 3 == 0) {
                        frameIndex++;
                        // The index is clamped to the last frame before frames is read, so the
                        // read stays in range even on the update that deactivates.
                        if (frameIndex > frameCount - 1) {
                            frameIndex = frameCount - 1;
                            deactivate();
                        }
                        frame = frames[frameIndex];
                    }
                    counter++;
                    if (counter > 20) {
                        deactivate();
                    }
                    break;

                case 6:
                case 7:
                case 8:
                    // Strike frames step every second tick, and each step deals damage to a
                    // visible target, including the step that clamps and deactivates: a 3-frame
                    // strike hits on indices 1 and 2 and once more when it ends.
                    if (ScreenMetrics.counter % 2 == 0) {
                        frameIndex++;
                        if (frameIndex > frameCount - 1) {
                            frameIndex = frameCount - 1;
                            deactivate();
                        }
                        frame = frames[frameIndex];
                        if (!alive && target != null && target.isVisible()) {
                            target.takeDamage((long) damage);
                        }
                    }
                    break;

                case 9:
                    if (!targetAcquired) {
                        findNearestTarget();
                        if (target != null) {
                            angle = (float) AngleUtils.angleBetween(posX, posY, target.getX(), target.getY());
                            velocityX = AngleUtils.cosComponent(angle, speed);
                            velocityY = AngleUtils.sinComponent(angle, speed);
                        }
                        targetAcquired = true;
                    }
                    // the countdown is only consumed while stunned; it ends once it has passed zero
                    if (stunned && stunFrames-- < 0) {
                        // With stunFrames set to 20 by stun, this runs on the 22nd stunned update,
                        // after the checks at 20 down to 0 have failed.
                        deactivate();
                        stunned = false;
                    }
                    break;
            }

            // Behaviors 5 and 6 have their velocity zeroed in setBehavior, and 6 to 8 have it
            // zeroed in initFromData when a target is found, so those shots stay in place.
            posX += velocityX;
            posY += velocityY;

            // Leaving through the top (y above 850) or past x outside -50 to 530 ends the shot; y
            // is only checked against the upper limit.
            if (posY > 850.0F || posX < -50.0F || posX > 530.0F) {
                deactivate();
            }

            // Behaviors 5 to 8 advance their own frames above, and this path wraps to 0 instead of
            // clamping.
            if (behavior != 5 && behavior != 6 && behavior != 7 && behavior != 8 && ScreenMetrics.counter % 3 == 0) {
                frameIndex++;
                if (frameIndex > frameCount - 1) {
                    frameIndex = 0;
                }
                frame = frames[frameIndex];
            }

            // Bounds keep the 10-by-10 size set at init and are only recentred here.
            bounds.setCenter(posX, posY);
        }
    }

    /**
     * Resets counter and, only when the code actually changes, runs the one-time setup: 4 starts a
     * missile-fire trail and clears alive, while 5 and 6 stop the shot. Passing the current code
     * changes nothing but counter.
     */
    public final void setBehavior(int b) {
        counter = 0;
        if (behavior != b) {
            behavior = b;
            switch (behavior) {
                case 4:
                    alive = false;
                    // Each switch to 4 creates a new trail; deactivate and explode stop it with
                    // setLive(false).
                    trail = new ParticleLive();
                    trail.init(posX, posY, true);
                    EffManager.showParticleEffect(EffManager.EffType.missilefire, trail, true, false);
                    break;
                case 5:
                    velocityX = 0.0F;
                    velocityY = 0.0F;
                    break;
                case 6:
                    velocityX = 0.0F;
                    velocityY = 0.0F;
                    break;
            }
        }
    }

    /**
     * Resets a pooled shot as a plain bullet with behavior 0. Damage is scaled by lvl / 1000 and
     * then by the score multiplier, truncating at each integer division: dmg 200, lvl 500,
     * multiplier 3 and maxStage 10 give 200*500/1000 = 100, mult = (3-1)*10+100 = 120, and a
     * damage of 100*120/100 = 120.
     */
    public final void init(int dmg, int angleDeg, int spd, int effIdx, int spinning, float x, float y, int scl, int lvl) {
        alive = true;
        // behavior is set directly, not through setBehavior, so no trail or stop setup runs;
        // callers apply any other behavior afterwards.
        behavior = 0;
        targetAcquired = false;
        stunned = false;
        target = null;
        posX = x;
        posY = y;
        level = lvl;
        this.damage = dmg * level / 1000;
        int mult = (ScoreCounter.instance.multiplier - 1) * ScoreCounter.instance.maxStage + 100;
        this.damage = this.damage * mult / 100;
        scale = scl;
        startAngle = angleDeg;
        speed = spd;
        // effIdx selects the frame array from the manager's static table, and its length bounds
        // both frame-advance paths in update.
        frames = (TextureRegion[]) BulletManager.bulletFrames.get(effIdx);
        frameCount = frames.length;
        effectType = effIdx;
        this.spinning = (spinning == 1);
        // A spinning shot keeps its previous angle and turns from there, while its velocity still
        // follows angleDeg.
        if (!this.spinning) {
            angle = angleDeg;
        }
        active = true;
        frameIndex = 0;
        frame = frames[frameIndex];
        if (bounds == null) {
            bounds = new Rectangle(x - 5.0F, y - 5.0F, 10.0F, 10.0F);
        } else {
            bounds.set(x - 5.0F, y - 5.0F, 10.0F, 10.0F);
        }
        velocityX = AngleUtils.cosComponent(angleDeg, spd);
        velocityY = AngleUtils.sinComponent(angleDeg, spd);
    }

    /**
     * Draws the current frame centred on the position, rotated about its centre by angle and
     * scaled by scale / 100; behaviors 2 and 3 draw their animation instead, and behavior 4 has no
     * case here.
     */
    public final void render(Batch batch, float delta) {
        if (!active) {
            return;
        }
        switch (behavior) {
            case 0:
                batch.draw(
                        frame,
                        posX - frame.getRegionWidth() / 2,
                        posY - frame.getRegionHeight() / 2,
                        frame.getRegionWidth() / 2,
                        frame.getRegionHeight() / 2,
                        frame.getRegionWidth(),
                        frame.getRegionHeight(),
                        scale / 100.0F,
                        scale / 100.0F,
                        angle
                );
                break;
            case 1:
                batch.draw(
                        frame,
                        posX - frame.getRegionWidth() / 2,
                        posY - frame.getRegionHeight() / 2,
                        frame.getRegionWidth() / 2,
                        frame.getRegionHeight() / 2,
                        frame.getRegionWidth(),
                        frame.getRegionHeight(),
                        scale / 100.0F,
                        scale / 100.0F,
                        angle
                );
                break;
            case 2:
                anim.draw(batch, delta);
                break;
            case 3:
                anim.draw(batch, delta);
                break;
            case 5:
                batch.draw(
                        frame,
                        posX - frame.getRegionWidth() / 2,
                        posY - frame.getRegionHeight() / 2,
                        frame.getRegionWidth() / 2,
                        frame.getRegionHeight() / 2,
                        frame.getRegionWidth(),
                        frame.getRegionHeight(),
                        scale / 100.0F,
                        scale / 100.0F,
                        angle
                );
                break;
            case 6:
            case 7:
            case 8:
                batch.draw(
                        frame,
                        posX - frame.getRegionWidth() / 2,
                        posY - frame.getRegionHeight() / 2,
                        frame.getRegionWidth() / 2,
                        frame.getRegionHeight() / 2,
                        frame.getRegionWidth(),
                        frame.getRegionHeight(),
                        scale / 100.0F,
                        scale / 100.0F,
                        angle
                );
                break;
            case 9:
                batch.draw(
                        frame,
                        posX - frame.getRegionWidth() / 2,
                        posY - frame.getRegionHeight() / 2,
                        frame.getRegionWidth() / 2,
                        frame.getRegionHeight() / 2,
                        frame.getRegionWidth(),
                        frame.getRegionHeight(),
                        scale / 100.0F,
                        scale / 100.0F,
                        angle
                );
                break;
        }
    }

    public final void setPool(BulletManager p) {
        pool = p;
    }

    public final void setGame(PlaneActor g) {
        gameRef = g;
    }

    /**
     * Sets a shot up from a data row: index 1 is damage, 4 angle, 5 speed, 6 frame set, 7 spin
     * flag, 9 scale and 10 behavior. Damage is data[1] * lvl / 10000 times the multiplier percent,
     * computed in float and then truncated: data[1] 500, lvl 2000 and a percent of 120 give
     * 500*2000/10000 = 100, then 120.
     */
    public final void initFromData(int[] data, float x, float y, int lvl) {
        alive = true;
        targetAcquired = false;
        target = null;
        posX = x;
        posY = y;
        level = lvl;
        this.damage = (int) (data[1] * level / 10000.0F * ((ScoreCounter.instance.multiplier - 1) * ScoreCounter.instance.maxStage + 100) / 100.0F);
        startAngle = data[4];
        speed = data[5];
        scale = data[9];
        frames = (TextureRegion[]) BulletManager.bulletFrames.get(data[6]);
        frameCount = frames.length;
        spinning = (data[7] == 1);
        if (!spinning) {
            angle = startAngle;
        }
        active = true;
        frameIndex = 0;
        stunned = false;
        frame = frames[frameIndex];
        if (bounds == null) {
            bounds = new Rectangle(x - 5.0F, y - 5.0F, 10.0F, 10.0F);
        } else {
            bounds.set(x - 5.0F, y - 5.0F, 10.0F, 10.0F);
        }
        velocityX = AngleUtils.cosComponent(startAngle, speed);
        velocityY = AngleUtils.sinComponent(startAngle, speed);
        behavior = -1;
        // behavior is cleared first, so the setup for data[10] always runs
        setBehavior(data[10]);

        // The strike behaviors 6 to 8 lock onto a random target and sit on its position with no
        // velocity, so update can damage it while alive is false. With no target the shot is
        // switched off at once. Behaviors 6 and 8 also set the plane's head action to 0 and 1.
        if (behavior == 6) {
            findPlayerTarget();
            alive = false;
            gameRef.setHeadAction(0);
            if (target == null) {
                active = false;
            } else {
                velocityX = 0.0F;
                velocityY = 0.0F;
                posX = target.getX();
                posY = target.getY();
            }
        } else if (behavior == 7) {
            findPlayerTarget();
            alive = false;
            if (target == null) {
                active = false;
            } else {
                velocityX = 0.0F;
                velocityY = 0.0F;
                posX = target.getX();
                posY = target.getY();
            }
        } else if (behavior == 8) {
            findPlayerTarget();
            gameRef.setHeadAction(1);
            alive = false;
            if (target == null) {
                active = false;
            } else {
                velocityX = 0.0F;
                velocityY = 0.0F;
                posX = target.getX();
                posY = target.getY();
            }
        }
    }

    /**
     * True when the distance to (px, py) is under 100; offsets of (60, 80) give exactly 100 and so
     * are not near.
     */
    public final boolean isNear(float px, float py) {
        return Vector2.len(posX - px, posY - py) < 100.0F;
    }

    /**
     * Ends the shot as deactivate does, then shows a hit effect dropped by a random 0 to 40 units
     * in y: behavior 9 plays the missile animation, and the others add two frame effects 30 units
     * apart.
     */
    public final void explode() {
        active = false;
        if (trail != null) {
            trail.setLive(false);
        }
        float fx = posX;
        float fy = posY + MathUtils.random(0, 40);
        if (behavior == 9) {
            GameScreen.instance.mainPanel.hud.addAction(Atlases.missileEffAnimation, fx, fy);
        } else if (GameScreen.instance != null && GameScreen.instance.mainPanel != null) {
            GameScreen.instance.mainPanel.hud.addFrames(4, fx, fy);
            GameScreen.instance.mainPanel.hud.addFrames(0, fx, fy + 30.0F);
        }
    }

    public final boolean isAlive() {
        return alive;
    }

    public final boolean isStunned() {
        return stunned;
    }

    /**
     * Freezes the shot in place and starts the 20-frame countdown that update consumes for
     * behavior 9; isStunned reports the flag until that countdown ends.
     */
    public final void stun() {
        stunned = true;
        stunLocked = true;
        stunFrames = 20;
        velocityX = 0.0F;
        velocityY = 0.0F;
        GameScreen.instance.mainPanel.hud.addAction(Atlases.missileEffAnimation, posX, posY);
    }
}
