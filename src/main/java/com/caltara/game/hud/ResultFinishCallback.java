/*
 * Closes the result menu and chooses what to load next. The tutorial flag is checked first: while
 * it is unfinished, only step 19 leads to closing, settling rewards, advancing the tutorial and
 * loading (1, 1). Once the tutorial is finished, the same closing steps run, and the menu's mode
 * then picks the load.
 */
package com.caltara.game.hud;

import app.loading.ResourceLoader;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGroup;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerState;

/**
 * 结算完成回调。
 *
 * <ol>
 *   <li>引导未完成：仅当引导处于 step 19 时关闭结算面板、推进引导并开始加载</li>
 *   <li>引导已完成：关闭结算面板，根据 mode 加载不同的下一场景</li>
 *   <li>mode 为 0/1 时，将奖励中的战机 ID 保存到 {@link GameData#feijiID}</li>
 * </ol>
 */
final class ResultFinishCallback implements Callback {
   final WinMenu menu;

   ResultFinishCallback(WinMenu menu) {
      this.menu = menu;
   }

   public final void execute() {
      // 引导未完成时，只在 step 19 响应
      if (!TutorialGroup.finished) {
         if (TutorialGroup.getInstance().isStep(19)) {
            GameScreen.paused = false;
            this.menu.setVisible(false);
            this.menu.remove();
            this.menu.settleRewards();
            TutorialGroup.getInstance().advance();
            ResourceLoader.instance.startLoad(1, 1);
         }

         // Returning here keeps an unfinished tutorial away from the normal close, so outside step
         // 19 the menu stays open.
         return;
      }

      GameScreen.paused = false;
      this.menu.setVisible(false);
      this.menu.remove();
      this.menu.settleRewards();

      switch (this.menu.mode) {
         case 0:
         case 1: {
            // 保存奖励中的战机到 GameData.feijiID
            int[][] rewards = PlayerState.instance.getCollisionGrid();

            for (int i = 0; i < rewards.length; i++) {
               if (rewards[i][0] == 8) {
                  GameData.feijiID = rewards[i][1];
               }
            }

            ResourceLoader.instance.startLoad(1, 6);
            break;
         }
         default:
            ResourceLoader.instance.startLoad(1, 4);
      }
   }
}
