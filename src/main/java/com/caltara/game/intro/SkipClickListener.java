/*
 * Each click on the skip button advances the intro one stage: stage 0 goes to panels three and
 * four, stage 1 to panel five, and stage 2 ends the intro.
 */
package com.caltara.game.intro;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SkipClickListener extends ClickListener {
    final IntroScreen intro;

    SkipClickListener(IntroScreen paramIntroScreen) {
        this.intro = paramIntroScreen;
    }

    public final void clicked(InputEvent actor, float paramFloat1, float paramFloat2) {
        this.intro.advanceStage();
    }
}
