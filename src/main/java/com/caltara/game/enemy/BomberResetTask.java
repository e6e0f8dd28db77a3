/*
 * Runs once the bomber's entry move ends: it starts "action_1", whose completion
 * BomberAnimListener watches, sets a 60-tick delay before the first shot and records the centre of
 * the sway.
 */
package com.caltara.game.enemy;

final class BomberResetTask implements Runnable
{
    final EnemyBomber owner;
    
    BomberResetTask(final EnemyBomber owner) {
        this.owner = owner;
    }
    
    @Override
	public final void run() {
        this.owner.skeleton.setAnimation("action_1", "action_2");
        this.owner.shootCooldown = 60;
        this.owner.startX = this.owner.getX();
        this.owner.startY = this.owner.getY();
    }
}
