/*
 * Drives a boss that flies in and repositions while its attack controller runs. Below 70% health
 * it retreats and switches to random chains of animations from attackPatterns. move() acts on the
 * shared state field. Boss3ActionListener sets state 4 as each chain animation completes, move()
 * then plays the next one, and the end of a chain returns the boss to repositioning. The bound
 * overrides fix its movement area.
 */
package com.caltara.game.boss;

import com.caltara.game.stage.GameStage;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.particle.EffManager;
import com.game.particle.EffManager.EffType;
import sound.SoundIds;
import sound.SoundPlayer;
import com.caltara.game.GameScreen;
import com.caltara.game.effect.GemTypes;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.plane.PlaneGroup;

public final class Boss3
  extends EnemyBoss
{
  boolean active;
  /**
   * patternIndex picks a row of attackPatterns, patternStep the animation being played within it.
   */
  private int patternIndex;
  private int patternStep;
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
  /**
   * Ticks to the next reposition in state 2. In state 4 the listener sets it to 1 so the next
   * move() advances one step.
   */
  int attackCooldown = 0;
  private final String animStart;
  private final String animIdle;
  private final String animHover;
  private final String animFly;
  private final String animDive;
  private final String animRetreat;
  int phase;
  private final int phaseStart;
  private final int phaseOne;
  private final int phaseTwo;
  private final int phaseThree;
  private boolean attacked;
  private int attackDelay;
  private String[][] attackPatterns;
  
  public Boss3()
  {
    this.modeIdle = 0;this.modeOne = 1;this.modeTwo = 2;this.modeThree = 3;this.modeFour = 4;
    this.animStart = "action_1";
    this.animIdle = "action_3";
    this.animHover = "action_4";
    this.animFly = "action_5";
    this.animDive = "action_6";
    this.animRetreat = "action_7";
    this.phase = 0;this.phaseStart = 0;this.phaseOne = 1;this.phaseTwo = 2;this.phaseThree = 3;
    this.attacked = false;this.attackDelay = 8;this.attackPatterns = new String[][] {{ "action_3", "action_4", "action_5" }, { "action_4", "action_3", "action_4" }, { "action_3", "action_4", "action_3", "action_4", "action_7", "action_5" }, { "action_3", "action_4", "action_3", "action_4", "action_6" }, { "action_3", "action_4", "action_3", "action_4", "action_6", "action_7" }, { "action_5", "action_6", "action_7" } };
  }
  
  @Override
  public final void initialize()
  {
    // Waiting on an animation (0) or stepping through a chain (4) is left alone, so chains are not
    // cut off; any other state goes to the reposition countdown.
    if ((this.state != 4) && (this.state != 0)) {
      this.state = 2;
    }
  }
  
  @Override
  public final void spawn(int hp, int totalHp, int x, int y, int targetX, int targetY, int duration)
  {
    super.spawn(hp, totalHp, x, y, targetX, targetY, duration);
    this.patternIndex = 0;
    this.patternStep = 0;
    this.attackController.setListener(this);
    this.state = 2;
    this.attackCooldown = 10;
    if (this.listener == null) {
      this.listener = new Boss3ActionListener(this);
    }
    this.spine.setListener(this.listener);
    addAction(Actions.sequence(Actions.moveTo(targetX, targetY, duration, Interpolation.pow2Out), 
      Actions.run(new Boss3Arrive(this))));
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
    
    // Integer math: with maxHealth 1000 the switch happens once health drops below 700. It needs
    // phase 1, so it runs once per spawn.
    if ((this.health > 0L) && (this.phase == 1) && (this.health < this.maxHealth * 70L / 100L))
    {
      this.attackController.setMode(1);
      this.phase = 2;
      this.state = 0;
      this.active = false;
      this.attackController.reset();
      this.attackController.setRunning(false);
      clearActions();
      SoundPlayer.play(SoundIds.s_bz);
      EffManager.showParticleEffect(EffType.bz, getX(), getY(), true);
      // Player control and firing come back on when Boss3ActionListener sees action_1 complete.
      BulletManager.instance.playerControl.setActive(false);
      PlaneGroup.getPlane().setFiring(false);
      addAction(Actions.sequence(Actions.moveTo(this.startX, this.startY, 1.0F, Interpolation.pow2Out), 
        Actions.run(new ReturnAction(this))));
    }
  }
  
  @Override
  public final void act(float delta)
  {
    super.act(delta);
  }
  
  @Override
  public final void takePercentDamage(int percent)
  {
    takeDamage(percent * this.maxHealth / 100L);
  }
  
  @Override
  public final void move()
  {
    switch (this.state)
    {
    case 2: 
      this.attackCooldown -= 1;
      if (this.attackCooldown <= 0)
      {
        // These literals match getLeftBound(), getCenterY() and getTopBound() below.
        this.targetX = MathUtils.random(170.0F, 310.0F);
        this.targetY = MathUtils.random(getFloorY(), 650.0F);
        this.moveDistance = Vector2.len(this.targetX - getX(), this.targetY - getY());
        
        this.state = 3;
        float duration;
        // Duration is distance divided by 30, halved under 60% health: a 300-unit move takes 10 s,
        // or 5 s when hurt, and cooldown 0 then means no wait.
        if (this.health < this.maxHealth * 60L / 100L)
        {
          this.attackCooldown = 0;
          this.attackDelay = 10;
          duration = this.moveDistance / 30.0F / 2.0F;
        }
        else
        {
          this.attackDelay = 30;
          this.attackCooldown = MathUtils.random(60, 100);
          duration = this.moveDistance / 30.0F;
        }
        clearActions();
        addAction(Actions.sequence(Actions.moveTo(this.targetX, 
          this.targetY, 
          duration, Interpolation.pow3), 
          Actions.run(new PhaseStartAction(this))));
      }
      break;
    case 1: 
      // Phase 1 keeps the controller running while in state 1. Phase 3 starts a chain and sets
      // state 0 until the listener reports the animation done.
      if (this.phase == 1)
      {
        this.attackController.setRunning(true);
      }
      else if (this.phase == 3) {
        // The first phase-3 attack is a lone action_5 that leaves patternIndex and patternStep as
        // they were. When it completes, state 4 goes on from the next step of that row.
        if (!this.attacked)
        {
          this.spine.setAnimation("action_5", "action_2");
          this.attackController.setRunning(true);
          clearActions();
          this.state = 0;
          this.attacked = true;
        }
        else
        {
          // random(length - 1) is inclusive, so each of the six rows is equally likely.
          this.patternIndex = MathUtils.random(this.attackPatterns.length - 1);
          this.patternStep = 0;
          this.spine.setAnimation(this.attackPatterns[this.patternIndex][this.patternStep], "action_2");
          clearActions();
          this.state = 0;
        }
      }
      break;
    case 4: 
      // Step through the chosen animation pattern, then go back to moving
      this.attackCooldown -= 1;
      // Only exactly 0 advances; after a step the counter goes negative and waits until the
      // listener resets it to 1. Row {action_3, action_4, action_5} plays step 0, then steps 1 and
      // 2 on each completion. The third completion pushes the step to 3, past the end, and the
      // chain ends.
      if (this.attackCooldown == 0)
      {
        this.patternStep += 1;
        if (this.patternStep > this.attackPatterns[this.patternIndex].length - 1)
        {
          // Clamped back to the last index, and 30 ticks pass before the next reposition.
          this.patternStep = (this.attackPatterns[this.patternIndex].length - 1);
          this.state = 2;
          this.attackCooldown = 30;
        }
        else
        {
          this.spine.setAnimation(this.attackPatterns[this.patternIndex][this.patternStep], "action_2");
        }
      }
      break;
    }
  }
  
  @Override
  public final void draw(Batch batch, float parentAlpha)
  {
    super.draw(batch, parentAlpha);
  }
  
  @Override
  protected final void explode()
  {
    if (!this.defeated) {
      return;
    }
    // After 180 ticks of small blasts the boss hides, explodes, shakes the screen and drops gems.
    if (this.explodeTimer >= 180)
    {
      setVisible(false);
      EffManager.showParticleEffect(EffType.boom, getX(), getY(), true);
      PlaneGroup.getPlane().shake();
      
      SoundPlayer.play(SoundIds.s_bz);
      GameScreen.instance.startShake(30);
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
  
  /**
   * Movement area: x from 170 to 310, y from getFloorY() up to 650.
   */
  @Override
  protected final float getLeftBound()
  {
    return 170.0F;
  }
  
  @Override
  protected final float getCenterY()
  {
    return 310.0F;
  }
  
  @Override
  protected final float getTopBound()
  {
    return 650.0F;
  }
  
  @Override
  protected final float getFloorY()
  {
    // 20 units below the home height that Boss3Arrive records.
    return this.startY - 20.0F;
  }
}
