/*
 * Builds and draws the super gift offer and grants its contents. build loads the atlas regions and
 * creates the close and buy buttons once, and draw paints the box, images and price beneath those
 * buttons. openGift adds each listed reward to GameData, marks the box as owned and saves. It then
 * asks the level select panel and the plane selector to drop it and removes the panel.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.AnimatedImage;
import com.widget.MessagePopup;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;
import app.prefs.GameSaver;
import sound.SoundIds;

public final class SuperGiftPanel extends Group implements Disposable {
    AnimationActor buyButton;
    TextureRegion unlockIcon;
    TextureRegion footerIcon;
    TextureRegion recommendRegion;
    TextureRegion background;
    private NinePatch frame;
    private AnimatedImage closeButton;
    /**
     * Each row is a reward kind and an amount, read by openGift: for example {7, 300} adds 300
     * through addZuanShi, and {6, 3000} adds 3000 through addJinBi.
     */
    int[][] giftItems = {{7, 300}, {6, 3000}, {40, 2}, {41, 2}, {5, 1}};
    private TextureRegion titleRegion;
    /**
     * Shown in draw as ￥10.00 when JalneTorGame.isDrawRMB is set.
     */
    int price = 10;

    public static void preload() {

    }

    public static void release() {
    }

    /**
     * Sets the 480 by 800 size that build reads to centre the buy button, so it needs to run
     * before build.
     */
    public final void layout() {
        this.setSize(480.0F, 800.0F);
    }

    public final void build() {
        JalneTorGame.statisticsService.onEvent(3, null);
        this.titleRegion = MenuRes.uiAtlas.findRegion("lbtj");
        this.unlockIcon = MenuRes.uiAtlas.findRegion("jiesuozhanji", 0);
        this.footerIcon = new TextureRegion(MenuRes.dlbTexture);
        this.recommendRegion = MenuRes.buttonAtlas.findRegion("tuijiandi");
        this.background = MenuRes.buttonAtlas.findRegion("di");
        this.frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);

        // The buttons are created only once, so repeated build calls reload the regions without
        // adding duplicate children.
        if (this.closeButton == null) {
            this.closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
            this.closeButton.setClickAction(SoundIds.sound_ui_close, new SuperGiftCloseTask(this));
            this.closeButton.setPosition(379.0F, 588.0F);
            this.addActor(this.closeButton);
        }

        if (this.buyButton == null) {
            this.buyButton = new AnimationActor(MenuRes.vjdlbData);
            this.buyButton.setAnimation("action_0", true);
            this.buyButton.addListener(new SuperGiftBuyListener(this));
            this.buyButton.setSize(160.0F, 49.0F);
            // With the 480 width this is 240 - 80 = 160, which centres the 160-wide button.
            this.buyButton.setPosition(this.getWidth() / 2.0F - this.buyButton.getWidth() / 2.0F, 200.0F);
            this.addActor(this.buyButton);
        }
    }

    public final void dispose() {
    }

    public final void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);

        // The full-screen backdrop is drawn at 0,0 only when scene 54 is current; the other pieces
        // follow the panel's own position.
        if (GameScreen.currentSceneId == 54) {
            batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
        }

        batch.draw(this.recommendRegion, 59.0F + this.getX(), 230.0F + this.getY(), 362.0F, 400.0F);
        MenuRes.drawKuang(batch, this.getX() + 50.0F, this.getY() + 220.0F, 380.0F, 420.0F);
        this.frame.draw(batch, this.getX() + this.getWidth() / 2.0F - 70.0F, this.getY() + 655.0F - 46.0F, 140.0F, 44.0F);
        // The title's x is the centre minus half the region width, halved in integer arithmetic
        // before the float cast; a 101-pixel region gives 240 - 50 = 190 from the panel's left.
        batch.draw(this.titleRegion, this.getX() + this.getWidth() / 2.0F - (float) (this.titleRegion.getRegionWidth() / 2), this.getY() + 655.0F - 41.0F);
        batch.draw(this.unlockIcon, this.getX() + this.getWidth() / 2.0F - (float) (this.unlockIcon.getRegionWidth() / 2), this.getY() + 550.0F);
        batch.draw(this.footerIcon, this.getX() + this.getWidth() / 2.0F - (float) (this.footerIcon.getRegionWidth() / 2), this.getY() + 236.0F);

        if (JalneTorGame.isDrawRMB) {
            FontRenderer.drawMultiLineScaled(0.8F, batch, "￥" + price + ".00", 405.0F + this.getX(), 250.0F + this.getY(), Align.right);
        }

        // Children are drawn last, so the close and buy buttons sit over the painted box.
        super.draw(batch, parentAlpha);
    }

    public final void openGift() {
        JalneTorGame.statisticsService.onGetSuperBox();
        int[][] items = this.giftItems;

        for (int i = 0; i < items.length; ++i) {
            // Kinds without a case are skipped, so an unknown id in giftItems grants nothing.
            switch (items[i][0]) {
                case 5:
                    GameData.addjuanzhouNum(items[i][1]);
                    break;
                case 6:
                    GameData.addJinBi(items[i][1]);
                    break;
                case 7:
                    GameData.addZuanShi(items[i][1]);
                    break;
                case 40:
                    GameData.addhudunNum(items[i][1]);
                    break;
                case 41:
                    GameData.addbombNum(items[i][1]);
            }
        }

        // superBox is set and saved before the panel removes itself.
        GameData.superBox = 1;
        GameSaver.save();
        GameScreen.instance.switchScene(54, -1);
        GameScreen.instance.levelSelectPanel.markForRemoval();
        GameScreen.instance.planeSelector.requestSuperBoxRemoval();
        this.remove();
        MessagePopup.instance.show("恭喜您成功购买超级大礼包!");
    }
}
