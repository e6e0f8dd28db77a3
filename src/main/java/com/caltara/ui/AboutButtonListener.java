/*
 * Click listener for the settings dialog's about button. A click opens menu 20 on the game screen.
 * A shared static flag in JalneTorGame lets only one such listener hold a press at a time.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

final class AboutButtonListener extends SoundClickListener {
   final SettingsDialog owner;

   AboutButtonListener(SettingsDialog owner) {
      this.owner = owner;
   }

   public final void clicked(InputEvent event, float x, float y) {
      GameScreen.instance.openMenu(20);
   }

   /**
    * While another listener holds the flag, the press is refused. Otherwise the flag takes the
    * parent's result, so it is set only when this press was accepted.
    */
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(JalneTorGame.isTouchBotton) {
         return false;
      } else {
         return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
      }
   }

   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // Clearing the flag first frees the latch for the next press, whatever the parent does on
      // release.
      JalneTorGame.isTouchBotton = false;
      super.touchUp(event, x, y, pointer, button);
   }
}
