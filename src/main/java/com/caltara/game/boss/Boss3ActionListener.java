/*
 * Turns Boss3 animation events into attacks and uses animation completions to move the boss on:
 * action_1 ends the phase change, and each chain animation hands control to state 4.
 */
package com.caltara.game.boss;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.plane.PlaneGroup;

final class Boss3ActionListener
  implements AnimationListener
{
  final Boss3 boss;
  
  Boss3ActionListener(Boss3 wonderfulBoss)
  {
    this.boss = wonderfulBoss;
  }
  
  @Override
  public final void onStart(int trackIndex) {}
  
  @Override
  public final void onEvent(AnimationEvent event)
  {
    // Event 1008 fires two lasers beside the boss; other events go to the attack controller
    if (event.getId() == 1008)
    {
      // Blasts sit 58 units to either side of the boss and 110 below it, each dealing twice its
      // damage.
      PlaneGroup.getPlane().explosionGroup.spawnBlast(9, this.boss.damage * 2, this.boss.getX() - 58.0F, this.boss.getY() - 110.0F);
      PlaneGroup.getPlane().explosionGroup.spawnBlast(9, this.boss.damage * 2, this.boss.getX() + 58.0F, this.boss.getY() - 110.0F);
    }
    else
    {
      this.boss.attackController.select(event.getId());
    }
  }
  
  @Override
  public final void onComplete(int trackIndex)
  {
    // An empty track gives the string "null", which matches no branch.
    String animName = this.boss.spine.getCurrent(trackIndex) == null ? "null" : this.boss.spine.getCurrent(trackIndex).getAnimation().getName();
    if (animName.equals("action_1"))
    {
      // The boss becomes damageable again, and player control and firing, turned off at the phase
      // change, come back on.
      this.boss.startAttack();
      this.boss.active = true;
      this.boss.state = 1;
      BulletManager.instance.playerControl.setActive(true);
      PlaneGroup.getPlane().setFiring(true);
    }
    else if (animName.equals("action_3"))
    {
      // Every chain animation does the same: cooldown 1 makes the next move() tick advance exactly
      // one step.
      this.boss.state = 4;
      this.boss.attackCooldown = 1;
    }
    else if (animName.equals("action_4"))
    {
      this.boss.state = 4;
      this.boss.attackCooldown = 1;
    }
    else if (animName.equals("action_5"))
    {
      this.boss.state = 4;
      this.boss.attackCooldown = 1;
    }
    else if (animName.equals("action_6"))
    {
      this.boss.state = 4;
      this.boss.attackCooldown = 1;
    }
    else if (animName.equals("action_7"))
    {
      this.boss.state = 4;
      this.boss.attackCooldown = 1;
    }
  }
}
