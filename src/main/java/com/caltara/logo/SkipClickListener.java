/*
 * Plain listener on the continue image: each click starts loading through reportLoadTime unless
 * clickLocked is set, in which case the click is ignored.
 */
package com.caltara.logo;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SkipClickListener extends ClickListener {
    private final LogoScreen screen;
    SkipClickListener(LogoScreen screen) {
        this.screen=screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (!this.screen.clickLocked) {
            LogoScreen.reportLoadTime();
        }
    }
}
