/*
 * Forwards Boss2 animation events to the attack controller and, as animations finish, sets the
 * state the boss moves to next.
 */
package com.caltara.game.boss;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.plane.PlaneGroup;

final class Boss2ActionListener
  implements AnimationListener
{
  final Boss2 boss;
  
  Boss2ActionListener(Boss2 wonderfulBoss)
  {
    this.boss = wonderfulBoss;
  }
  
  @Override
  public final void onStart(int trackIndex) {}
  
  @Override
  public final void onEvent(AnimationEvent event)
  {
    this.boss.attackController.select(event.getId());
  }
  
  @Override
  public final void onComplete(int trackIndex)
  {
    // An empty track gives the string "null", which matches no branch.
    String animName = this.boss.spine.getCurrent(trackIndex) == null ? "null" : this.boss.spine.getCurrent(trackIndex).getAnimation().getName();
    // action_1 ends the phase change: the boss is damageable again, and player control and firing
    // come back on.
    if (animName.equals("action_1"))
    {
      this.boss.startAttack();
      this.boss.active = true;
      this.boss.state = 1;
      BulletManager.instance.playerControl.setActive(true);
      PlaneGroup.getPlane().setFiring(true);
    }
    else if (animName.equals("action_3"))
    {
      this.boss.state = 1;
    }
    else if ((!animName.equals("action_4")) && (!animName.equals("action_5")))
    {
      if (animName.equals("action_6")) {
        this.boss.state = 2;
      } else if (animName.equals("action_7")) {
        this.boss.state = 2;
      }
    }
  }
}
