/*
 * Handles a press on a challenge entry's fight button. It records the entry on the challenge
 * panel, then either starts the challenge and begins loading, or, when no attempts are left, sends
 * the player elsewhere. A shared static flag on JalneTorGame lets only one button hold a press at
 * a time.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.main.JalneTorGame;
import com.widget.MessagePopup;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;
import app.loading.ResourceLoader;
import app.prefs.GameSaver;

final class ChallengeClickListener extends SoundClickListener {
   final ChallengeEntry owner;

   ChallengeClickListener(ChallengeEntry entry) {
      this.owner = entry;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      GameScreen.instance.challengePanel.setItemListener(this.owner);
      // With attempts left, a pending tutorial step 19 is advanced and saved before the challenge
      // state is built, so the guide's progress is stored first.
      if(GameData.getTiaozhanNum() > 0) {
         if(TutorialGuide.step == 19) {
            TutorialGuide.getInstance().nextStep();
            GameSaver saver = GameSaver.instance;
            GameSaver.save();
         }

         this.owner.startChallenge();
         ResourceLoader loader = ResourceLoader.instance;
         loader.startLoad(2, 0);
      } else {
         // Out of attempts: while the VIP level is below the number of rows in dataVip, scene 52
         // is pushed with SupplementDialog.type set to 3. Only at the top level does the plain
         // popup appear.
         if(GameData.vipLv < GameData.dataVip.size) {
            SupplementDialog.type = 3;
            GameScreen screen = GameScreen.instance;
            screen.pushScene(52);
            return;
         }

         MessagePopup popup = MessagePopup.instance;
         popup.show("今日挑战次数已用尽");
      }

   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // If another button already holds the flag, the press is refused by returning false.
      // Otherwise the flag takes whatever the superclass returns.
      return JalneTorGame.isTouchBotton?false:(JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button));
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // Clears the flag on release so the next press on any button can be accepted.
      JalneTorGame.isTouchBotton = false;
      super.touchUp(event, x, y, pointer, button);
   }
}
