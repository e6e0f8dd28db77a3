/*
 * Builds and draws the stamina purchase panel: a framed box with a title, a purchase label, the
 * count in GameData.pubTili, a buy button wired to StaminaPurchaseListener, a close button, and
 * the price tiliJiage beside diamondIcon. build fetches the regions on every call but creates the
 * two buttons once, so repeated builds do not stack listeners. draw paints the frame and text
 * first, then the children, then the price.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import sound.SoundIds;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;

public final class StaminaPurchasePanel extends Group implements Disposable {
    /**
     * Full-screen backdrop, drawn only when GameScreen.currentSceneId is 8.
     */
    TextureRegion background;
    TextureRegion diamondIcon;
    /**
     * 3 while the buy button is held and 0 otherwise; subtracted from the price's y.
     */
    int pressOffset;
    private AnimatedImage closeButton;
    private NinePatch titleFrame;
    private TextureRegion staminaTitle;
    private TextureRegion buyTexture;
    private ImageButton buyButton;

    public StaminaPurchasePanel() {
        super();
    }

    public static void preload() {
    }

    public static void release() {
    }

    public final void build() {
        this.setSize(480f, 800f);
        this.background = MenuRes.buttonAtlas.findRegion("di");
        // Split 15, 15, 20, 20 for left, right, top and bottom, so the frame stretches to 120 by
        // 44 and its corners keep their shape.
        this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.staminaTitle = MenuRes.uiAtlas.findRegion("biaoti_tili");
        this.buyTexture = MenuRes.uiAtlas.findRegion("goumaitili");
        this.diamondIcon = MenuRes.uiAtlas.findRegion("zuanshi1");
        if(this.buyButton == null) {
            this.buyButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("goumai", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("goumai", 1)));
            this.buyButton.addListener(new StaminaPurchaseListener(this));
        }

        if(this.closeButton == null) {
            this.closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
            this.closeButton.setClickAction(SoundIds.sound_ui_close, new CloseStaminaPanelRunnable(this));
        }

        this.closeButton.setPosition(329f, 498f);
        // Centred horizontally: on the 480-wide panel a 160-wide button lands at x 160.
        this.buyButton.setPosition(this.getWidth() / 2f - this.buyButton.getWidth() / 2f, 315f);
        this.addActor(this.closeButton);
        this.addActor(this.buyButton);
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        batch.setColor(1f, 1f, 1f, 1f);
        if(GameScreen.currentSceneId == 8) {
            // Drawn at the screen origin, not at the panel's position.
            batch.draw(this.background, 0f, 0f, 480f, 800f);
        }

        MenuRes.drawKuangWithGlow(batch, this.getX() + 100f, this.getY() + 330f, 280f, 220f);
        // The box spans y 330 to 550, and the title frame spans 519 to 563, so it straddles the
        // box's top edge.
        this.titleFrame.draw(batch, this.getX() + this.getWidth() / 2f - 60f, this.getY() + 550f - 46f + 15f, 120f, 44f);
        // getRegionWidth() / 2 is integer division, so a width of 101 is offset by 50.
        batch.draw(this.staminaTitle, this.getX() + this.getWidth() / 2f - ((float)(this.staminaTitle.getRegionWidth() / 2)), this.getY() + 550f - 41f + 15f);
        batch.draw(this.buyTexture, this.getX() + this.getWidth() / 2f - ((float)(this.buyTexture.getRegionWidth() / 2)), this.getY() + 408f);
        FontRenderer.setColorRgba(255f, 255f, 255f, 255f);
        FontRenderer.drawMultiLineAligned(batch, GameData.pubTili + "", this.getX() + 310f, this.getY() + 429f, 0f, Align.center);
        super.draw(batch, parentAlpha);
        // Shift the price down with the pressed button image.
        if(this.buyButton.isPressed()) {
            this.pressOffset = 3;
        }
        else {
            this.pressOffset = 0;
        }

        // Drawn after super.draw so the price sits on the button and moves down with pressOffset.
        batch.draw(this.diamondIcon, this.getX() + this.getWidth() / 2f - 20f, this.getY() + 336f - ((float)this.pressOffset));
        FontRenderer.drawMultiLineAligned(batch, GameData.tiliJiage + "", this.getX() + this.getWidth() / 2f + 10f, this.getY() + 356f - ((float)this.pressOffset), 0f, Align.left);
    }
}
