/*
 * Starts the reward icons' fly-in once the chest animation of the reward panel finishes action_1.
 * It sets the panel to state 1 and gives every icon its own action chain, staggered by the panel's
 * counter. Each chain plays the get-item sound through GetItemSoundRunnable, fades and moves the
 * icon, and ends with StepAdvanceRunnable, which moves the panel from state 1 to 2.
 */
package com.caltara.game.hud;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** 宝箱开箱动画监听器，action_1 完成时展开物品图标飞入动画 */
final class ChestAnimListener implements AnimationListener {
   final RewardPanel panel;

   ChestAnimListener(RewardPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onComplete(int trackIndex) {
      // A track with no current entry yields the name "null", which never matches action_1, so
      // nothing starts.
      String name = this.panel.currentAnim.getCurrent(trackIndex) == null
         ? "null"
         : this.panel.currentAnim.getCurrent(trackIndex).getAnimation().getName();
      if (name.equals("action_1")) {
         this.panel.state = 1;
         // counter restarts at 0, so the delays for this reward set run 0, 0.5, 1.0 s and so on.
         this.panel.counter = 0;
         // offsetX is how far the first icon moves left so that the whole row ends up centred on x
         // 240, using icons[0]'s width for every icon, so the row needs at least one icon; with 3
         // icons 60 wide it is -3*30 - (2*20/2) = -110, giving icons at x 130, 210 and 290,
         // spanning 130 to 350.
         float offsetX = (float)(-this.panel.icons.length * (this.panel.icons[0].getWidth() / 2.0F))
            - (float)((this.panel.icons.length - 1) * 20 / 2);

         for (Image icon : this.panel.icons) {
            icon.setPosition(240.0F, 200.0F);
            icon.setOrigin(icon.getWidth() / 2.0F, icon.getHeight() / 2.0F);
            icon.clearActions();
            icon.setColor(1.0F, 1.0F, 1.0F, 0.0F);
            // Each icon starts transparent at (240, 200) and waits 0.5 s times its position in the
            // row. It then plays its sound and, over 1 s, fades in while moving by offsetX across
            // and 240 up.
            icon.addAction(
               Actions.sequence(
                  Actions.delay(0.5F * (float)this.panel.counter),
                  Actions.run(new GetItemSoundRunnable(this)),
                  Actions.parallel(
                     Actions.alpha(1.0F, 1.0F),
                     Actions.moveBy(offsetX, 240.0F, 1.0F, Interpolation.pow3Out)
                  ),
                  Actions.run(new StepAdvanceRunnable(this))
               )
            );
            // Moves to the next slot: one icon width plus the 20 px gap.
            offsetX += this.panel.icons[0].getWidth() + 20.0F;
            this.panel.counter++;
         }
      }
   }

   @Override
   public final void onStart(int trackIndex) {
   }

   @Override
   public final void onEvent(AnimationEvent event) {
   }
}
