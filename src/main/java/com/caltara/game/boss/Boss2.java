/*
 * Drives a boss that flies in, repositions and fires aimed bullet patterns, then below 70% health
 * retreats, plays action_1 and switches to random moves, sweeps and animation attacks. move() acts
 * on the shared state and phase fields. act() tracks the player plane and fires while the attack
 * controller runs. The Runnable helpers that end each action sequence, and Boss2ActionListener's
 * animation callbacks, set state and phase between calls. explode() plays the death sequence once
 * defeated is set.
 */
package com.caltara.game.boss;

import com.caltara.game.stage.GameStage;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.particle.EffManager;
import com.game.particle.EffManager.EffType;
import com.caltara.asset.AssetLoader;
import com.caltara.game.GameScreen;
import com.caltara.game.attack.Bullet;
import com.caltara.game.effect.GemTypes;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.plane.PlaneGroup;
import sound.SoundIds;
import sound.SoundPlayer;
import app.ui.AngleUtils;

public final class Boss2
  extends EnemyBoss
{
  /**
   * False during entry and the phase change; takeDamage ignores all damage until it is set again.
   */
  boolean active;
  private TextureRegion bossRegion;
  private float angleToPlayer;
  /**
   * Read by move(): 2 counts down to a reposition, 3 is moving, 1 starts an attack and 4 is a
   * sweep. 0 waits for a callback to set another value.
   */
  int state;
  private final int modeIdle;
  private final int modeOne;
  private final int modeTwo;
  private final int modeThree;
  private final int modeFour;
  private float shotAngleX = 0.0F;
  private float shotAngleY = 0.0F;
  private float targetX = 0.0F;
  private float targetY = 0.0F;
  private float moveDistance = 0.0F;
  private int attackCooldown = 0;
  private final String animStart;
  private final String animIdle;
  private final String animHover;
  private final String animFly;
  private final String animDive;
  private final String animRetreat;
  /**
   * 0 entering, 1 after arrival, 2 retreating at the phase change, 3 after Boss2Engage.
   */
  int phase;
  private final int phaseStart;
  private final int phaseOne;
  private final int phaseTwo;
  private final int phaseThree;
  private boolean attacked;
  /**
   * Off only for the centre-blast move; act() then neither re-aims nor fires.
   */
  private boolean aiming;
  int burstCount;
  int shotIndex;
  int shotCooldown;
  int restTimer;
  int pattern;
  
  public Boss2()
  {
    this.modeIdle = 0;this.modeOne = 1;this.modeTwo = 2;this.modeThree = 3;this.modeFour = 4;
    this.animStart = "action_1";
    this.animIdle = "action_3";
    this.animHover = "action_4";
    this.animFly = "action_5";
    this.animDive = "action_6";
    this.animRetreat = "action_7";
    this.phase = 0;this.phaseStart = 0;this.phaseOne = 1;this.phaseTwo = 2;this.phaseThree = 3;
    this.attacked = false;this.aiming = true;this.burstCount = 0;this.shotIndex = 0;this.shotCooldown = 0;this.restTimer = 0;this.pattern = 0;
  }
  
  /**
   * The angle is turned by 180 degrees. That one value is the bullet heading and also places the
   * spawn point 50 units from the boss along it. Nothing fires while the player plane is paused.
   */
  private void fireSpread(float baseAngle, float speed, float gravity, int bulletType, int bulletMode, int delay)
  {
    if (PlaneGroup.getPlane().isPaused()) {
      return;
    }
    float angle = baseAngle - 180.0F;
    float offsetX = AngleUtils.cosComponent(angle, 50.0F);
    float offsetY = AngleUtils.sinComponent(angle, 50.0F);
    float spawnX = getX() + offsetX;
    float spawnY = getY() + offsetY;
    Bullet bullet = PlaneGroup.getPlane().enemyGroup.obtainBullet();
    bullet.reset(this.damage, angle, 10, speed, gravity, bulletType, spawnX, spawnY, 20, delay);
    bullet.setMode(bulletMode);
    PlaneGroup.getPlane().enemyGroup.addBullet(bullet);
  }
  
  /**
   * Starts one phase-3 attack after clearing queued moves: 0 and 1 play action_3, 2 plays action_6
   * and 3 plays action_7, each with action_2 as second animation. Every case sets state 0, so
   * move() idles until Boss2ActionListener sees the animation end. action_3 leads back to state 1,
   * action_6 and action_7 to state 2. Case 4 changes no animation or actions and calls
   * disableRepeat.
   */
  private void runPhaseAction(int actionType)
  {
    switch (actionType)
    {
    case 0: 
      this.spine.setAnimation("action_3", "action_2");
      this.attackController.setRunning(true);
      clearActions();
      this.state = 0;
      break;
    case 1: 
      this.spine.setAnimation("action_3", "action_2");
      this.attackController.setRunning(true);
      clearActions();
      this.state = 0;
      break;
    case 2: 
      this.spine.setAnimation("action_6", "action_2");
      this.attackController.setRunning(true);
      clearActions();
      this.state = 0;
      break;
    case 3: 
      this.spine.setAnimation("action_7", "action_2");
      this.attackController.setRunning(true);
      clearActions();
      this.state = 0;
      break;
    case 4: 
      this.attackController.setRunning(true);
      this.attackController.disableRepeat();
      this.state = 0;
      break;
    }
    
  }
  
  // Starts a rest period and picks the next shot pattern
  private void updateHitRect()
  {
    this.shotIndex = 0;
    this.shotCooldown = 0;
    // 240 act() ticks pass before the next pattern. random(3) is inclusive, so patterns 0 to 3 are
    // equally likely.
    this.restTimer = 240;
    this.pattern = MathUtils.random(3);
  }
  
  @Override
  public final void initialize()
  {
    // A running sweep (state 4) is left alone; any other state returns to the reposition
    // countdown.
    if (this.state != 4) {
      this.state = 2;
    }
  }
  
  @Override
  public final void spawn(int hp, int totalHp, int x, int y, int targetX, int targetY, int duration)
  {
    super.spawn(hp, totalHp, x, y, targetX, targetY, duration);
    this.bossRegion = AssetLoader.bossOtherAtlas.findRegion("boss2-other", 0);
    

    // Aim is set here so draw() has a rotation before act() first updates it.
    this.angleToPlayer = (float)AngleUtils.angleBetween(PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY(), x, y);
    this.attackController.setListener(this);
    this.state = 2;
    this.attackCooldown = 10;
    if (this.listener == null) {
      this.listener = new Boss2ActionListener(this);
    }
    this.spine.setListener(this.listener);
    // Ease out to the target, then Boss2Arrive records the home position and starts phase 1.
    addAction(Actions.sequence(Actions.moveTo(targetX, targetY, duration, Interpolation.pow2Out), 
      Actions.run(new Boss2Arrive(this))));
    
    this.spine.setScale(this.scale);
    this.phase = 0;
    this.active = false;
    this.attacked = false;
  }
  
  @Override
  public final void takeDamage(long damage)
  {
    if (!this.active) {
      return;
    }
    super.takeDamage(damage);
    
    // Tested after the base class applies damage, in integer math: with maxHealth 1000 the switch
    // happens once health drops below 700. It needs phase 1, so it runs once per spawn.
    if ((this.health > 0L) && (this.phase == 1) && (this.health < this.maxHealth * 70L / 100L))
    {
      this.attackController.setMode(1);
      this.phase = 2;
      this.state = 0;
      // Inactive, reset and stopped, the boss cannot be hurt or attack during the retreat. Player
      // control and firing go off here and come back on when Boss2ActionListener sees action_1
      // complete.
      this.active = false;
      this.attackController.reset();
      this.attackController.setRunning(false);
      clearActions();
      SoundPlayer.play(SoundIds.s_bz);
      EffManager.showParticleEffect(EffType.bz, getX(), getY(), true);
      BulletManager.instance.playerControl.setActive(false);
      PlaneGroup.getPlane().setFiring(false);
      addAction(Actions.sequence(Actions.moveTo(this.startX, this.startY, 1.0F, Interpolation.pow2Out), 
        Actions.run(new Boss2Engage(this))));
    }
  }
  
  @Override
  public final void act(float delta)
  {
    super.act(delta);
    // Aim follows the player every tick; with aiming off the method returns before the firing
    // code.
    if (this.aiming)
    {
      this.angleToPlayer = (float)AngleUtils.angleBetween(PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY(), getX(), getY());
    }
    else
    {
      return;
    }
    
    if (this.attackController.isRunning())
    {
      if (this.restTimer > 0)
      {
        this.restTimer -= 1;
        
        return;
      }
      
      float targetAngle;
      // Each pattern fires, sets shotCooldown to 10 and counts it down one per tick, so shots come
      // 11 ticks apart. The tick after the last shot calls updateHitRect.
      switch (this.pattern)
      {
      // Pattern 0: five single shots of type 65 with speed 10 and gravity 10.
      case 0: 
        if (this.shotIndex < 5)
        {
          if (this.shotCooldown <= 0)
          {
            targetAngle = this.angleToPlayer;
            int bulletType = 65;
            float speed = 10.0F;
            float gravity = 10.0F;
            float startX = getX();
            float startY = getY();
            fireSpread(targetAngle, speed, gravity, bulletType, 0, 60);
            

            this.shotIndex += 1;
            this.shotCooldown = 10;
          }
          else
          {
            this.shotCooldown -= 1;
          }
        }
        else {
          updateHitRect();
        }
        break;
      // Pattern 1: three single shots of type 31, no gravity, mode 1 and delay 100.
      case 1: 
        if (this.shotIndex < 3)
        {
          if (this.shotCooldown <= 0)
          {
            targetAngle = this.angleToPlayer;
            int bulletType = 31;
            float speed = 10.0F;
            float gravity = 0.0F;
            float startX = getX();
            float startY = getY();
            fireSpread(targetAngle, speed, gravity, bulletType, 1, 100);
            

            this.shotIndex += 1;
            this.shotCooldown = 10;
          }
          else
          {
            this.shotCooldown -= 1;
          }
        }
        else {
          updateHitRect();
        }
        break;
      case 2: 
        if (this.shotIndex < 3)
        {
          if (this.shotCooldown <= 0)
          {
            targetAngle = this.angleToPlayer - 15.0F;
            for (int shot = 0; shot < 5; shot++)
            {
              int bulletType = 31;
              float speed = 10.0F;
              float gravity = 1.0F;
              float startX = getX();
              float startY = getY();
              // Offsets from the aim are -15, -9, -3, +3 and +9 degrees; an aim of 270 gives 255,
              // 261, 267, 273 and 279.
              float angle = targetAngle + shot * 6;
              fireSpread(angle, speed, gravity, bulletType, 0, 60);
            }
            this.shotIndex += 1;
            this.shotCooldown = 10;
          }
          else
          {
            this.shotCooldown -= 1;
          }
        }
        else {
          updateHitRect();
        }
        break;
      // Pattern 3: the same fans as pattern 2 but with speed 1 and gravity 8.
      case 3: 
        if (this.shotIndex < 3)
        {
          if (this.shotCooldown <= 0)
          {
            targetAngle = this.angleToPlayer - 15.0F;
            for (int shot = 0; shot < 5; shot++)
            {
              int bulletType = 31;
              float speed = 1.0F;
              float gravity = 8.0F;
              float startX = getX();
              float startY = getY();
              float angle = targetAngle + shot * 6;
              fireSpread(angle, speed, gravity, bulletType, 0, 60);
            }
            this.shotIndex += 1;
            this.shotCooldown = 10;
          }
          else
          {
            this.shotCooldown -= 1;
          }
        }
        else {
          updateHitRect();
        }
        break;
      }
    }
  }
  
  @Override
  public final void takePercentDamage(int percent)
  {
    // percent is widened to long before multiplying, so 25 of a maxHealth of 2000000000 gives
    // 500000000 without overflow. takeDamage's checks still apply.
    takeDamage(percent * this.maxHealth / 100L);
  }
  
  @Override
  public final void move()
  {
    // States 0, 3 and 4 do nothing here; they wait for an action sequence or animation callback.
    switch (this.state)
    {
    case 2: 
      this.attackCooldown -= 1;
      if (this.attackCooldown <= 0)
      {
        this.targetX = MathUtils.random(getLeftBound(), getCenterY());
        this.targetY = MathUtils.random(getFloorY(), getTopBound());
        this.moveDistance = Vector2.len(this.targetX - getX(), this.targetY - getY());
        
        this.state = 3;
        
        float duration = 1.0F;
        // Lower health means quicker moves and no wait. With maxHealth 1000, health 350 is above
        // the 20% mark (200) but under 40% (400), so the move takes 0.8 s and cooldown 0 lets the
        // next one start on the first state-2 tick. At 60% or more a move takes 1.5 s and then
        // waits 60 to 100 ticks.
        if (this.health < this.maxHealth * 20L / 100L)
        {
          this.attackCooldown = 0;
          duration = 0.5F;
        }
        else if (this.health < this.maxHealth * 40L / 100L)
        {
          this.attackCooldown = 0;
          duration = 0.8F;
        }
        else if (this.health < this.maxHealth * 60L / 100L)
        {
          this.attackCooldown = 0;
          duration = 1.0F;
        }
        else
        {
          this.attackCooldown = MathUtils.random(60, 100);
          duration = 1.5F;
        }
        clearActions();
        switch (this.phase)
        {
        // Phase 1: move, then Boss2Idle sets state 1 so the controller runs. Phases 0 and 2 queue
        // nothing and stay in state 3.
        case 1: 
          addAction(Actions.sequence(Actions.moveTo(this.targetX, 
            this.targetY, 
            duration, Interpolation.pow2), 
            Actions.run(new Boss2Idle(this))));
          break;
        case 3: 
          // random(8) is inclusive: 8, 7 and 6 each have a 1 in 9 chance, and 0 to 5 together 6 in
          // 9.
          int rand = MathUtils.random(8);
          switch (rand)
          {
          // Centre blast: go to x 240 at home height, Boss2Recover parks the boss in state 0, then
          // 3 s later Boss2Attack restores state 2.
          case 8: 
            addAction(Actions.sequence(
              Actions.moveTo(240.0F, this.startY, 0.5F, Interpolation.pow2), 
              Actions.run(new Boss2Recover(this)), Actions.delay(3.0F), 
              Actions.run(new Boss2Attack(this))));
            break;
          // Sweep: go to x 380, Boss2Dive starts state 4, cross to x 100 over 3 s, then Boss2Rest
          // sets state 1. Case 6 mirrors this from x 100.
          case 7: 
            addAction(Actions.sequence(
              Actions.moveTo(380.0F, this.startY, 1.0F, Interpolation.pow2), 
              Actions.run(new Boss2Dive(this)), 
              Actions.moveTo(100.0F, this.startY, 3.0F, Interpolation.pow2), 
              Actions.run(new Boss2Rest(this))));
            break;
          case 6: 
            addAction(Actions.sequence(
              Actions.moveTo(100.0F, this.startY, 1.0F, Interpolation.pow2), 
              Actions.run(new Boss2Strike(this)), 
              Actions.moveTo(380.0F, this.startY, 3.0F, Interpolation.pow2), 
              Actions.run(new Boss2Settle(this))));
            break;
          case 0: 
          case 1: 
          case 2: 
          case 3: 
          case 4: 
          case 5: 
        
          default: 
            addAction(Actions.sequence(Actions.moveTo(this.targetX, this.targetY, duration, Interpolation.pow2), Actions.run(new Boss2Resume(this))));
          }
          // With aiming off the angle stays 270, so draw() turns the overlay by 180 degrees.
          if (rand == 8)
          {
            this.aiming = false;
            this.angleToPlayer = 270.0F;
          }
          else
          {
            this.aiming = true;
          }
          break;
        }
      }
      break;
    // Phase 1 keeps the controller running each tick. Phase 3 starts one action, which moves to
    // state 0 so it runs only once.
    case 1: 
      if (this.phase == 1)
      {
        this.attackController.setRunning(true);
      }
      else if (this.phase == 3) {
        if (!this.attacked)
        {
          runPhaseAction(0);
          this.attacked = true;
        }
        else {
          // random(4) gives five equal values, and both 0 and 1 play action_3, so it comes up 2
          // times in 5.
          runPhaseAction(MathUtils.random(4));
        }
      }
      break;
    }
  }
  
  @Override
  public final void draw(Batch batch, float parentAlpha)
  {
    super.draw(batch, parentAlpha);
    // Drawn centred on the boss, rotated about its own centre by angleToPlayer - 90 and scaled
    // like the spine.
    batch.draw(this.bossRegion, getX() - this.bossRegion.getRegionWidth() / 2, 
      getY() - this.bossRegion.getRegionHeight() / 2, this.bossRegion.getRegionWidth() / 2, 
      this.bossRegion.getRegionHeight() / 2, this.bossRegion.getRegionWidth(), 
      this.bossRegion.getRegionHeight(), this.scale, this.scale, 
      this.angleToPlayer - 90.0F);
  }
  
  @Override
  protected final void explode()
  {
    if (!this.defeated) {
      return;
    }
    // Until explodeTimer reaches 180, every 8th tick adds a blast within 190 by 150 of the centre,
    // 22 blasts from a timer of 0. Then the boss hides, explodes and drops gems.
    if (this.explodeTimer >= 180)
    {
      setVisible(false);
      EffManager.showParticleEffect(EffType.boom, getX(), getY(), true);
      PlaneGroup.getPlane().shake();
      
      SoundPlayer.play(SoundIds.s_bz);
      GameScreen.instance.startShake(30);
      // decomposeCoins gives the gem0, gem1 and gem2 counts for this level.
      int[] ncoin = decomposeCoins(this.level);
      for (int i = 0; i < ncoin[0]; i++) {
        GameStage.instance.layer.spawn(GemTypes.gem0, 1, getX(), getY());
      }
      for (int i = 0; i < ncoin[1]; i++) {
        GameStage.instance.layer.spawn(GemTypes.gem1, 1, getX(), getY());
      }
      for (int i = 0; i < ncoin[2]; i++) {
        GameStage.instance.layer.spawn(GemTypes.gem2, 1, getX(), getY());
      }
      SoundPlayer.stopMusic();
    }
    else
    {
      this.explodeTimer += 1;
      if (this.explodeTimer % 8 == 0)
      {
        SoundPlayer.play(SoundIds.s_bz);
        EffManager.showParticleEffect(EffType.bz, 
          getX() + MathUtils.random(-190, 190), 
          getY() + MathUtils.random(-150, 150), true);
        PlaneGroup.getPlane().shake();
      }
    }
  }
}
