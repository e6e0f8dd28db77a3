/*
 * Click handler for the ok button in the step-2002 hint overlay. A click advances the owning
 * TutorialGroup to step 2003, which removes that overlay.
 */
package com.jalnetor.game.guide;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.widget.SoundClickListener;

final class HintOkListener extends SoundClickListener {

    final TutorialGroup owner;

    HintOkListener(TutorialGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        owner.advance();
    }
}
