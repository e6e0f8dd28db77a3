/*
 * Builds and draws a 480×138 bar with three buttons: two animated images whose Runnable actions
 * switch scenes, and an ImageButton whose listener gates touches through a shared flag.
 * buildLayout creates the textures and buttons only on its first call, so later calls just
 * reposition and re-add them. draw uses the texture fields directly, so buildLayout must run
 * first. Each draw call also moves a glow alpha that pulses between about 0.2 and 1.0.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;

public final class BattleBar extends Group implements Disposable {

    private AnimatedImage backButton;
    private AnimatedImage scrollButton;
    private ImageButton battleButton;
    private TextureRegion baseTexture;
    private TextureRegion glowTexture;
    private TextureRegion flippedGlowTexture;
    /**
     * Direction of the glow pulse: 0 while glowAlpha falls, 1 while it rises.
     */
    int phase = 0;
    float glowAlpha = 1.0F;
    public boolean ready = false;

    public static void placeholder() {
    }

    public final void buildLayout() {
        this.setSize(480.0F, 138.0F);
        if (this.baseTexture == null) {
            this.baseTexture = MenuRes.uiAtlas.findRegion("dizuo");
            this.glowTexture = MenuRes.buttonAtlas.findRegion("zuoguang");
            // The glow is flipped on a separate TextureRegion copy so the original region stays
            // unmirrored; draw puts the copy at the right edge.
            this.flippedGlowTexture = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
            this.flippedGlowTexture.flip(true, false);
        }

        if (this.backButton == null) {
            this.backButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("back"));
            this.backButton.setRunAction(new ResetRunnable(this));
        }

        if (this.scrollButton == null) {
            this.scrollButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("jiku"));
            this.scrollButton.setRunAction(new SelectLevelRunnable(this));
        }

        if (this.battleButton == null) {
            this.battleButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("kaishizhandou", 0)),
                                                new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("kaishizhandou", 1)));
            this.battleButton.addListener(new BattleButtonListener(this));
        }

        this.scrollButton.setPosition(8.0F, 38.0F);
        // Right-aligned with an 8-unit margin: x = 480 − buttonWidth − 8.
        this.backButton.setPosition(this.getWidth() - this.backButton.getWidth() - 8.0F, 38.0F);
        // Centred at x = 240 − width/2; y adds the bar's current getY() to 65, so it depends on
        // where the bar sits when this runs.
        this.battleButton.setPosition(this.getWidth() / 2.0F - this.battleButton.getWidth()
                                      / 2.0F, this.getY() + 65.0F);
        this.addActor(this.scrollButton);
        this.addActor(this.backButton);
        this.addActor(this.battleButton);
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        batch.draw(this.baseTexture, this.getX(), this.getY());
        batch.setColor(1.0F, 1.0F, 1.0F, this.glowAlpha);
        batch.draw(this.glowTexture, this.getX(), this.getY());
        batch.draw(this.flippedGlowTexture, this.getX() + 480.0F
                                            - this.flippedGlowTexture.getRegionWidth(), this.getY());
        // pulse the glow alpha between 0.2 and 1.0
        if (this.phase == 0) {
            // The glow moves 0.01 per draw call, so its speed follows the frame rate. From 1.0 it
            // takes about 80 draws to reach 0.2, and the next draw flips phase without changing
            // alpha.
            if (this.glowAlpha > 0.2) {
                this.glowAlpha = (float) ((double) this.glowAlpha - 0.01D);
            } else {
                this.phase = 1;
            }
        } else if (this.glowAlpha < 1.0F) {
            this.glowAlpha = (float) ((double) this.glowAlpha + 0.01D);
        } else {
            this.phase = 0;
        }

        // Reset so later draws aren't tinted by glowAlpha.
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
