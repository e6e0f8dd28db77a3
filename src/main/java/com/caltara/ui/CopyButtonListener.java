/*
 * Listener on the invite dialog's copy button. A click does nothing. touchDown and touchUp share
 * the JalneTorGame.isTouchBotton latch, so only one latched button handles a press at a time.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;

final class CopyButtonListener extends SoundClickListener {
   final InviteDialog owner;

   CopyButtonListener(InviteDialog owner) {
      this.owner = owner;
   }

   public final void clicked(InputEvent event, float x, float y) {
   }

   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(JalneTorGame.isTouchBotton) {
         return false;
      } else {
         return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
      }
   }

   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // Releases the latch taken in touchDown before the parent handles the release.
      JalneTorGame.isTouchBotton = false;
      super.touchUp(event, x, y, pointer, button);
   }
}
