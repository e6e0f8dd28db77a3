/*
 * Skip control whose draw() renders only its text label, right-aligned at the button's right edge
 * and 18 above its bottom. The texture passed in sets the image size that IntroScreen uses to
 * place the button.
 */
package com.caltara.game.intro;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import app.font.FontRenderer;

final class SkipButton extends Image {
    final IntroScreen intro;

    SkipButton(IntroScreen paramIntroScreen, Texture textObject) {
        super(textObject);
        this.intro = paramIntroScreen;
    }

    public final void draw(Batch paramSpriteBatch, float parentAlpha) {
        FontRenderer.setColorRgba(167.0F, 252.0F, 255.0F, 255.0F);
        // The position is read through intro.skipButton, which build() sets to this instance.
        float f1 = this.intro.skipButton.getX();
        float f2 = this.intro.skipButton.getY();
        FontRenderer.drawMultiLineAligned(paramSpriteBatch, "跳过", f1 + this.intro.skipButton.getWidth(), f2 + 18.0F, 0.0F, Align.right);
    }
}
