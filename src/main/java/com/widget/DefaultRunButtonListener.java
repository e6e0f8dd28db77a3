/*
 * A button listener that plays the default click sound on touch down, shrinks the owner image
 * while the pointer stays over it, and queues the release action when the touch ends inside. A
 * shared static flag makes a second button refuse touches until touchUp clears it.
 */
package com.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.jalnetor.main.JalneTorGame;

final class DefaultRunButtonListener extends SoundClickListener {
	
	final AnimatedImage owner;
	
	private final Runnable onRelease;
	
	DefaultRunButtonListener(AnimatedImage animatedImage, Runnable runnable) {
		super();
		this.owner = animatedImage;
		this.onRelease = runnable;
	}
	
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		boolean re = false ;
		// Returning false here means ClickListener gets no drag or up events for this touch.
		if(JalneTorGame.isTouchBotton) {
			re =  false ;
		} else {
			re = super.touchDown(event, x, y, pointer, button);
			if(re) {
				this.owner.pressed = true;
				JalneTorGame.isTouchBotton = true;
				this.owner.setScale(0.9F, 0.9F);
			}
		}
		return re ;
	}
	
	public final void touchDragged(InputEvent event, float x, float y, int pointer) {
		// Checked in the owner's local space: dragging out restores full size and disarms,
		// dragging back in re-arms.
		if(!(x < 0.0F) && !(x > this.owner.getWidth()) && !(y < 0.0F) && !(y > this.owner.getHeight())) {
			this.owner.pressed = true;
			this.owner.setScale(0.9F, 0.9F);
		} else {
			this.owner.setScale(1.0F, 1.0F);
			this.owner.pressed = false;
		}

		super.touchDragged(event, x, y, pointer);
	}
	
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if(this.owner.pressed) {
			this.owner.setScale(1.0F, 1.0F);
			// Queued as an action, so the runnable executes during the owner's next act rather
			// than inside input handling.
			this.owner.addAction(Actions.run(this.onRelease));
		}

		JalneTorGame.isTouchBotton = false ;
		super.touchUp(event, x, y, pointer, button);
	}
}
