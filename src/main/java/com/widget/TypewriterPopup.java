/*
 * A popup that reveals its text one character at a time. show resets the text, builds the static
 * child actors on first use and starts the entry motion; when the backdrop fade ends,
 * TypewriterReadyRunnable sets ready, and only then is text drawn and a click accepted. act
 * lengthens visibleText and draw prints it inside the panel. active stays true from show until
 * TypewriterHideRunnable runs.
 */
package com.widget;

import com.anim.actor.AnimationActor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jalnetor.main.JalneTorGame;
import com.caltara.asset.AssetLoader;
import app.font.FontRenderer;
import app.ui.ScreenMetrics;

public final class TypewriterPopup extends Group {
    public static TypewriterPopup instance = new TypewriterPopup();

    static Image panel;

    static Image panelTop;

    static Image panelBottom;

    static Image background;

    static AnimationActor speaker;

    boolean ready;
    /**
     * Number of characters shown, from 1 up to fullText.length().
     */
    int charIndex;
    String fullText = "";
    /**
     * Always the prefix of fullText with charIndex characters.
     */
    CharSequence visibleText="";

    /**
     * Public flag others can poll; true from show until the hide runnable.
     */
    public boolean active = false;

    public final void show(String text) {
        this.fullText = text;
        this.charIndex=1;
        // Text must not be empty: subSequence(0, 1) on an empty string throws.
        this.visibleText =fullText.subSequence(0, charIndex);
        this.active = true;
        this.ready = false;
        if(speaker == null) {
            speaker = new AnimationActor(AssetLoader.messageGirlSpine);
            speaker.setAnimation("action_0", true);
            panel = new Image(AssetLoader.publicResAtlas.findRegion("messagek-k"));
            panelTop = new Image(AssetLoader.publicResAtlas.findRegion("messagek-up"));
            panelBottom = new Image(AssetLoader.publicResAtlas.findRegion("messagek-down"));
            background = new Image(AssetLoader.publicResAtlas.findRegion("tm"));
            background.setSize(480.0F, 800.0F);
            this.setBounds(0.0F, 0.0F, 480.0F, 800.0F);
            this.addListener(new TypewriterClickListener(this));
        }

        speaker.clearActions();
        panel.clearActions();
        panelTop.clearActions();
        panelBottom.clearActions();
        background.clearActions();
        speaker.setPosition(706.0F, 0.0F);
        panel.setPosition(-450.0F, 320.0F);
        // Both edge pieces start at the panel's vertical middle, the bottom one just below the top
        // one.
        panelTop.setPosition(-450.0F, 320.0F + panel.getHeight() / 2);
        panelBottom.setPosition(-450.0F, 320.0F + panel.getHeight() / 2 - panelBottom.getHeight());
        panel.setOrigin(panel.getWidth() / 2.0F, panel.getHeight() / 2.0F);
        panel.setScale(1.0F, 0.1F);
        background.getColor().a = 0.0F;
        this.addActor(background);
        this.addActor(speaker);
        this.addActor(panel);
        this.addActor(panelTop);
        this.addActor(panelBottom);
        // Relative moves give the same end points as MessagePopup: speaker 706 to 226, panel -450
        // to 30.
        speaker.addAction(Actions.moveBy(-480.0F, 0.0F, 0.2F));
        panel.addAction(Actions.sequence(Actions.moveBy(480.0F, 0.0F, 0.2F), Actions.scaleTo(1.0F, 1.0F, 0.1F)));
        // With a 200-high panel the top edge starts at 420 and rises 100 - 27 = 73 to 493, while
        // the bottom edge drops by the same 73.
        panelTop.addAction(Actions.sequence(Actions.moveBy(480.0F, 0.0F, 0.2F), Actions.moveBy(0.0F, panel.getHeight() / 2 - 27, 0.1F)));
        panelBottom.addAction(Actions.sequence(Actions.moveBy(480.0F, 0.0F, 0.2F), Actions.moveBy(0.0F, -panel.getHeight() / 2 + 27, 0.1F)));
        // The 0.3 s fade matches the panel's 0.2 + 0.1 s sequence, so ready comes as the panel
        // finishes growing.
        background.addAction(Actions.sequence(Actions.alpha(1.0F, 0.3F), Actions.run(new TypewriterReadyRunnable(this))));
        JalneTorGame.getGameStage().addActor(instance);
    }

    public final void act(float delta) {
        // Reveal one more character every other frame.
        if(ScreenMetrics.counter % 2 ==0) {
            // Stops at the full length; a 10-character text needs nine steps after show's first
            // character, and steps run even before ready.
            if(this.charIndex < this.fullText.length()) {
                ++this.charIndex;
                this.visibleText=this.fullText.subSequence(0, this.charIndex);
            }

        }
        super.act(delta);
    }

    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if(this.ready) {
            FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
            // Same placement as MessagePopup: 40 in, 40 below the panel top, wrapped at 225.
            FontRenderer.drawWrappedAligned(batch, this.visibleText, panel.getX() + 40.0F, panel.getY() + panel.getHeight() - 40.0F, 225.0F, Align.left);
        }

    }
}
