/*
 * Closes the message popup on a click once it is ready: speaker slides right and panel left over
 * 0.2 s, the backdrop fades from opaque to clear over 0.5 s, then MessageHideRunnable runs.
 */
package com.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MessagePopupClickListener extends ClickListener{
	final MessagePopup owner ;
	MessagePopupClickListener(MessagePopup m){
		this.owner = m ;
	}
	 public final void clicked(InputEvent event, float x, float y) {
	        if(this.owner.ready) {
	        	// Clearing ready first ignores further clicks and hides the text during the close.
	        	this.owner.ready = false;
	            MessagePopup.speaker.clearActions();
	            MessagePopup.panel.clearActions();
	            MessagePopup.background.clearActions();
	            // Snapping to the open positions makes the exit always start from the same place.
	            MessagePopup.speaker.setPosition(226.0F, 0.0F);
	            MessagePopup.panel.setPosition(30.0F, 320.0F);
	            MessagePopup.speaker.addAction(Actions.moveTo(706.0F, 0.0F, 0.2F));
	            MessagePopup.panel.addAction(Actions.moveTo(-450.0F, 320.0F, 0.2F));
	            MessagePopup.background.getColor().a = 1.0F;
	            MessagePopup.background.addAction(Actions.sequence(Actions.alpha(0.0F, 0.5F), Actions.run(new MessageHideRunnable(this.owner))));
	        }
	    }
}
