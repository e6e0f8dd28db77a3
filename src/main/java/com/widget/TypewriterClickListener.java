/*
 * Click handling for the typewriter popup, ignored until ready. A click while text is still
 * appearing shows all of it at once; a later click slides the speaker right and the panel pieces
 * left by 480 over 0.2 s, fades the backdrop out over 0.5 s, then TypewriterHideRunnable removes
 * the popup.
 */
package com.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TypewriterClickListener extends ClickListener {
	final TypewriterPopup owner ;
	TypewriterClickListener(TypewriterPopup t){
		this.owner = t ;
	}
	 public final void clicked(InputEvent event, float x, float y) {
	        if(this.owner.ready) {
	            // First click completes the text, the next one closes the popup.
	            if(owner.charIndex < owner.fullText.length()) {
	            	// Setting the index to the length also stops act from revealing more.
	            	owner.charIndex = owner.fullText.length();
	            	owner.visibleText = owner.fullText.subSequence(0, owner.charIndex);
	            } else {
	            	owner.ready = false;
	                TypewriterPopup.speaker.clearActions();
	                TypewriterPopup.panel.clearActions();
	                // Relative moves undo show's: the speaker returns from 226 to 706, the panel
	                // from 30 to -450.
	                TypewriterPopup.speaker.addAction(Actions.moveBy(480.0F, 0.0F, 0.2F));
	                TypewriterPopup.panel.addAction(Actions.moveBy(-480.0F, 0.0F, 0.2F));
	                TypewriterPopup.panelTop.addAction(Actions.moveBy(-480.0F, 0.0F, 0.2F));
	                TypewriterPopup.panelBottom.addAction(Actions.moveBy(-480.0F, 0.0F, 0.2F));
	                // Forced opaque so the fade always starts from full alpha.
	                TypewriterPopup.background.getColor().a = 1.0F;
	                TypewriterPopup.background.addAction(Actions.sequence(Actions.alpha(0.0F, 0.5F), Actions.run(new TypewriterHideRunnable(owner))));
	            }

	        }
	    }
}
