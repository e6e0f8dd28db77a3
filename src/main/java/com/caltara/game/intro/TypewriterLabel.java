/*
 * A caption that types out its text one character at a time over a strip drawn from
 * IntroScreen.backgroundRegion. act() counts down a 60-frame delay; after that, draw() shows the
 * first charsShown characters and reveals one more on each fifth draw call, playing a sound each
 * time.
 */
package com.caltara.game.intro;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;
import app.font.FontRenderer;
import sound.SoundIds;
import sound.SoundPlayer;

final class TypewriterLabel extends Actor {
    final StoryPanel panel;
    private CharSequence displayText;
    private boolean typing = false;
    private int delayFrames = 0;
    private String text;
    private float textX;
    private float textY;
    private float wrapWidth;
    private int frameCounter;
    private int charsShown;

    TypewriterLabel(StoryPanel story, String caption) {
        this.panel = story;
        this.text = caption;
        this.displayText = caption;

        this.textX = 20.0F;
        this.textY = 50.0F;
        this.wrapWidth = 440.0F;

        this.frameCounter = 0;
        this.charsShown = 1;
        this.typing = true;
        this.delayFrames = 60;
    }

    public final void act(float paramFloat) {
        if (this.delayFrames > 0) {
            this.delayFrames -= 1;
        }
        super.act(paramFloat);
    }

    public final void draw(Batch paramSpriteBatch, float parentAlpha) {
        super.draw(paramSpriteBatch, parentAlpha);
        if ((this.typing) && (this.delayFrames <= 0)) {
            // The strip spans y 0 to 70 (textY minus 50, with height 70) behind the text.
            paramSpriteBatch.draw(IntroScreen.backgroundRegion, 0.0F, this.textY - 50.0F, 480.0F, 70.0F);
            FontRenderer.setColorRgba(167.0F, 252.0F, 255.0F, 255.0F);
            FontRenderer.drawWrappedAligned(paramSpriteBatch, this.text.substring(0, this.charsShown), this.textX, this.textY, this.wrapWidth, Align.left);
            // reveal one more character every fifth frame
            if ((this.frameCounter++ % 5 == 0) && (this.charsShown < this.text.length())) {
                this.charsShown += 1;
                SoundPlayer.play(SoundIds.sound_character);
            }
        }
    }
}
