/*
 * Takes the owning bomber out of its entry state. When the skeleton finishes "action_1" on the
 * completed track, the bomber switches to state 1 and its shooter restarts. Start and custom
 * events are ignored.
 */
package com.caltara.game.enemy;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;

final class BomberAnimListener implements AnimationListener
{
    final EnemyBomber owner;
    
    BomberAnimListener(final EnemyBomber owner) {
        this.owner = owner;
    }
    
    @Override
	public final void onStart(final int n) {
    }
    
    @Override
	public final void onComplete(final int n) {
        // A missing current entry becomes the text "null", so the name check below never
        // dereferences null.
        String name;
        if (this.owner.skeleton.getCurrent(n) == null) {
            name = "null";
        }
        else {
            name = this.owner.skeleton.getCurrent(n).getAnimation().getName();
        }
        if (name.equals("action_1")) {
            this.owner.setState(1);
            this.owner.shooter.reset();
        }
    }
    
    @Override
	public final void onEvent(final AnimationEvent animationEvent) {
    }
}
