/*
 * Click handler for the ok button in the step-3001 hint overlay. A click moves the owning
 * TutorialGroup to the next step through advance.
 */
package com.jalnetor.game.guide;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.widget.SoundClickListener;

final class HintOkAltListener extends SoundClickListener {

    final TutorialGroup owner;

    HintOkAltListener(TutorialGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        owner.advance();
    }
}
