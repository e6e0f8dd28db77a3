/*
 * A button listener that plays a chosen sound on touch down, then handles press, drag and release
 * like the other button listeners: shared static flag, 0.9 scale while held, action queued on
 * release inside.
 */
package com.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.jalnetor.main.JalneTorGame;
import sound.SoundIds;

final class SoundRunButtonListener extends SoundClickListener {

	final AnimatedImage owner;

	private final Runnable onRelease;

	SoundRunButtonListener(AnimatedImage image, SoundIds sound, Runnable action) {
		// The sound goes to SoundClickListener, which plays it on touch down.
		super(sound);
		this.owner = image;
		this.onRelease = action;
	}

	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		boolean re = false ;
		if(JalneTorGame.isTouchBotton) {
			re =  false ;
		} else {
			// The sound plays only here, inside the else, so a touch blocked by the flag is
			// silent.
			re = super.touchDown(event, x, y, pointer, button);
			if(re) {
				this.owner.pressed = true;
				JalneTorGame.isTouchBotton = true;
				this.owner.setScale(0.9F, 0.9F);
			}
		}
		return re;
	}

	public final void touchDragged(InputEvent event, float x, float y, int pointer) {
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
			// The runnable runs on the owner's next act, so the owner must still be acting on a
			// stage.
			this.owner.addAction(Actions.run(this.onRelease));
		}

		JalneTorGame.isTouchBotton = false ;
		super.touchUp(event, x, y, pointer, button);
	}
}
