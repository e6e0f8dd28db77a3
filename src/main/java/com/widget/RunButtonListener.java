/*
 * A silent button listener: the byte constructor of SoundClickListener sets no sound, so touch
 * down plays nothing. Press, drag and release work as in the other button listeners: shared static
 * flag, 0.9 scale while held, action queued on release inside. AnimatedImage.setClickAction uses
 * it when no sound is given.
 */
package com.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.jalnetor.main.JalneTorGame;

final class RunButtonListener extends SoundClickListener {

    final AnimatedImage owner;

    private final Runnable onRelease;

    RunButtonListener(AnimatedImage image, Runnable action) {
        // The byte argument only selects the silent constructor; its value is ignored.
        super((byte)0);
        this.owner = image;
        this.onRelease = action;
    }

    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    	boolean re = false ;
        // Another button holding the flag makes this press fail with false, so no drag or up
        // events follow.
        if(JalneTorGame.isTouchBotton) {
        	re = false ;
        } else {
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
        // Edges count as inside: for a 100-wide owner, x 0 and 100 keep it pressed, x -1 or 101
        // release it.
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
            this.owner.addAction(Actions.run(this.onRelease));
        }

        // Cleared on every touchUp this listener gets, including releases outside the owner.
        JalneTorGame.isTouchBotton = false ;
        super.touchUp(event, x, y, pointer, button);
    }
}
