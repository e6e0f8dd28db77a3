/*
 * A clipped panel that pairs an animation actor with an optional typewriter caption. The animation
 * is not a child, so act() and draw() drive it by hand: it follows the group's position and scale
 * and is drawn under the caption.
 */
package com.caltara.game.intro;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.anim.actor.AnimationActor;

final class StoryPanel extends Group {
    /**
     * When true, act() stops advancing the animation while the caption children keep acting.
     */
    boolean paused = false;
    AnimationActor animation;
    TypewriterLabel caption;

    StoryPanel(AnimationActor paramSkeletonActor, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        this.animation = new AnimationActor(paramSkeletonActor);
        setBounds(paramInt1, paramInt2, paramInt3, paramInt4);
        this.animation.setPosition(paramInt1, paramInt2);
    }

    public final void clearCaption() {
        // Only the latest caption is tracked, so calling showCaption() twice without this leaves
        // the older label attached.
        if (this.caption != null) {
            this.caption.remove();
        }
    }

    public final void showCaption(String text) {
        this.caption = new TypewriterLabel(this, text);
        addActor(this.caption);
    }

    public final void playAnimation(String paramString1, String paramString2) {
        this.animation.setAnimation(paramString1, paramString2);
    }

    public final void playAnimation(String paramString, boolean paramBoolean) {
        this.animation.setAnimation(paramString, paramBoolean);
    }

    public final void act(float paramFloat) {
        // Slide-in actions move the group through setX and moveBy, which bypass the setPosition
        // override, so the position is copied every frame.
        this.animation.setPosition(getX(), getY());
        if (!this.paused) {
            this.animation.act(paramFloat);
        }
        super.act(paramFloat);
    }

    public final void draw(Batch paramSpriteBatch, float parentAlpha) {
        // The flush before clipBegin keeps earlier sprites out of the scissor area, and the flush
        // before clipEnd renders this panel while the clip is still active.
        paramSpriteBatch.flush();
        clipBegin();
        this.animation.draw(paramSpriteBatch, parentAlpha);
        super.draw(paramSpriteBatch, parentAlpha);
        paramSpriteBatch.flush();
        clipEnd();
    }

    public final void setPosition(float paramFloat1, float paramFloat2) {
        super.setPosition(paramFloat1, paramFloat2);
        this.animation.setPosition(paramFloat1, paramFloat2);
    }

    public final void setScale(float paramFloat) {
        super.setScale(paramFloat);
        this.animation.setScale(paramFloat);
    }
}
