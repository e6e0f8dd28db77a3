/*
 * Shows a full-screen popup listing ways to get items for free, with a sliding spine mascot, up to
 * three "mashangqu" buttons and a close button. open loads regions, creates actors on first use,
 * and slides the mascot in. When vipLv has reached the dataVip size, the VIP row and its button
 * are left out. draw renders the frame and text first and the children last. CloseAction and
 * ResetFlagAction undo the slide and clear isOpen.
 */
package com.caltara.ui;

import app.font.FontRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.AssetLoader;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import sound.SoundIds;

public final class FreeResourcePopup extends Group implements Disposable {
    /**
     * This flag is static, so all instances share it; ResetFlagAction clears it when the close
     * slide ends.
     */
    public static boolean isOpen;
    TextureRegion background;
    TextureRegion divider;
    /**
     * Index 0 is the header line; indices 1 to 3 are the row texts drawn beside the buttons.
     */
    String[] descriptions;
    AnimationActor mascot;
    private AnimatedImage closeButton;
    private AnimatedImage[] itemButtons;

    public FreeResourcePopup() {
        descriptions = new String[] {"还可以通过以下方式免费获取大量物资！", "升级VIP，每日领取大量物资", "在挑战模式中胜出", "在BOSS模式中胜出"};
    }

    public static void prepare() {
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
    }

    public final void initSize() {
        this.setSize(480.0F, 800.0F);
    }

    public final void open() {
        this.background = MenuRes.buttonAtlas.findRegion("di");
        this.divider = MenuRes.uiAtlas.findRegion("xian", 1);
        if (this.mascot == null) {
            this.mascot = new AnimationActor(AssetLoader.messageGirlSpine);
            this.mascot.setAnimation("action_0", true);
            this.addActor(this.mascot);
        }

        // The mascot starts at x 706 and moves left 480 to x 226 over 0.2 seconds; CloseAction
        // moves it back to 706.
        this.mascot.setPosition(706.0F, 0.0F);
        this.mascot.clearActions();
        this.mascot.addAction(Actions.moveBy(-480.0F, 0.0F, 0.2F));
        if (this.itemButtons == null) {
            this.itemButtons = new AnimatedImage[3];

            for (int i = 0; i < this.itemButtons.length; ++i) {
                this.itemButtons[i] = new AnimatedImage(MenuRes.buttonAtlas.findRegion("mashangqu"));
            }
        }

        // When vipLv is at or above the dataVip size, the row 0 button is skipped and the
        // remaining two move up 20. With the VIP row, buttons sit at y 455, 415 and 375; without
        // it, at 435 and 395.
        int initIdx = 0;
        if (GameData.vipLv >= GameData.dataVip.size) {
            initIdx = 1;
        }

        for (int i = initIdx; i < this.itemButtons.length; ++i) {
            this.itemButtons[i].setRunAction(new TabAction(this, i));
            if (GameData.vipLv < GameData.dataVip.size) {
                this.itemButtons[i].setPosition(260.0F, (float) (455 - i * 40));
            } else {
                this.itemButtons[i].setPosition(260.0F, (float) (475 - i * 40));
            }

            this.addActor(this.itemButtons[i]);
        }

        // The close button is created, placed and added once; later opens reuse it.
        if (this.closeButton == null) {
            this.closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
            this.closeButton.setClickAction(SoundIds.sound_ui_close, new CloseAction(this));
            this.closeButton.setPosition(289.0F, 528.0F);
            this.addActor(this.closeButton);
        }

    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
        // The background image is drawn only while scene 53 is current.
        if (GameScreen.currentSceneId == 53) {
            batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
        }

        MenuRes.drawKuangWithGlow(batch, this.getX() + 10.0F, this.getY() + 280.0F + 60.0F, 330.0F, 240.0F);
        FontRenderer.drawWrappedAligned(batch, (CharSequence) "还可以通过以下方式免费获取大量物资！", this.getX() + 80.0F, this.getY() + 490.0F + 60.0F, 190.0F, Align.left);
        batch.draw(this.divider, this.getX() + 170.0F - (float) (this.divider.getRegionWidth() / 2), this.getY() + 440.0F + 60.0F);
        FontRenderer.setColorRgba(255.0F, 196.0F, 36.0F, 255.0F);
        // Each row's text sits 20 above its button, relative to the group. With the VIP row, text
        // i is at 475 - 40i and its button at 455 - 40i. Without it, text i is at 455 - 40i and
        // pairs with button i + 1 at 435 - 40i.
        int i;
        if (GameData.vipLv < GameData.dataVip.size) {
            for (i = 0; i < 3; ++i) {
                FontRenderer.drawMultiLine(batch, this.descriptions[i + 1], this.getX() + 45.0F, this.getY() + 415.0F - (float) (i * 40) + 60.0F, Align.left);
                batch.draw(this.divider, this.getX() + 150.0F - (float) (this.divider.getRegionWidth() / 2), this.getY() + 395.0F - (float) (i * 40) + 60.0F, (float) (this.divider.getRegionWidth() - 40), (float) this.divider.getRegionHeight());
            }
        } else {
            for (i = 0; i < 2; ++i) {
                FontRenderer.drawMultiLine(batch, this.descriptions[i + 2], this.getX() + 45.0F, this.getY() + 395.0F - (float) (i * 40) + 60.0F, Align.left);
                batch.draw(this.divider, this.getX() + 150.0F - (float) (this.divider.getRegionWidth() / 2), this.getY() + 375.0F - (float) (i * 40) + 60.0F, (float) (this.divider.getRegionWidth() - 40), (float) this.divider.getRegionHeight());
            }
        }

        // Children are drawn last, so the mascot and buttons cover the frame and text.
        super.draw(batch, parentAlpha);
    }
}
