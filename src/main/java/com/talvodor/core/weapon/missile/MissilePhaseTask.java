package com.talvodor.core.weapon.missile;

/**
 * 阶段切换 Runnable：由 {@link Missile#launch} 中的
 * {@link com.badlogic.gdx.scenes.scene2d.actions.Actions#run Actions.run} 在
 * {@code Actions.moveBy} 完成后调用，把导弹切换到阶段 1。
 */
final class MissilePhaseTask implements Runnable {
    final Missile missile;

    MissilePhaseTask(Missile m) {
        missile = m;
    }

    @Override
    public final void run() {
        // This runs from the actor's action update at the end of act(), so phase 1 is handled on
        // the following act() call.
        missile.setPhase(1);
    }
}
