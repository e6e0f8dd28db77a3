/*
 * Shows the diamond purchase list with a VIP upgrade button and credits the chosen pack. build
 * creates the scroll pane and buttons once and places them. refreshList, which needs build to have
 * run first, fills the pane with one DiamondCard per GameData.dataZuanshi entry and sets open;
 * ClosePanelTask clears open again. purchaseZuanShi credits the pack given through setItem.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import com.widget.MessagePopup;
import app.prefs.GameSaver;
import sound.SoundIds;

public final class ZuanShiPanel extends Group implements Disposable {
    ScrollPane scrollPane;
    /**
     * Set in refreshList and cleared in ClosePanelTask.
     */
    public boolean open;
    private NinePatch frame;
    private TextureRegion background;
    private TextureRegion titleRegion;
    private TextureRegion zuanShiBackground;
    private AnimatedImage closeButton;
    private ImageButton buyButton;
    /**
     * The pack that purchaseZuanShi credits; while it is null, a purchase does nothing.
     */
    private DiamondCard selectedItem;

    public static void preload() {

    }

    public final void setItem(DiamondCard item) {
        this.selectedItem = item;
    }

    public final void build() {
        // The pane is made once and kept, because refreshList swaps only its widget.
        if (this.scrollPane == null) {
            this.scrollPane = new ScrollPane(null, MenuRes.skin);
        }

        this.setSize(480.0F, 800.0F);
        this.background = MenuRes.buttonAtlas.findRegion("di");
        this.zuanShiBackground = MenuRes.uiAtlas.findRegion("zuanshidi");
        this.frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.titleRegion = MenuRes.uiAtlas.findRegion("biaoti_zuanshi");

        if (this.closeButton == null) {
            this.closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
            this.closeButton.setClickAction(SoundIds.sound_ui_close, new ClosePanelTask(this));
        }

        if (this.buyButton == null) {
            this.buyButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lijitisheng", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lijitisheng", 1)));
            this.buyButton.addListener(new ZuanShiVipListener(this));
        }

        // Positions are set on every build; adding an actor that is already a child moves it to
        // the end of the child list rather than duplicating it.
        this.closeButton.setPosition(384.0F, 623.0F);
        this.addActor(this.closeButton);
        // Uses the width set just above: 240 minus half the button's width.
        this.buyButton.setPosition(this.getWidth() / 2.0F - this.buyButton.getWidth() / 2.0F, 550.0F);
        this.addActor(this.buyButton);
    }

    public final void purchaseZuanShi() {
        if (this.selectedItem != null) {
            DiamondCard item = this.selectedItem;
            // The same amount is passed to setAddChengjiu with id 8, then autoPlay is turned off
            // and the data saved.
            GameData.addZuanShi(item.diamondData.num);
            GameData.setAddChengjiu(8, item.diamondData.num);
            MessagePopup.instance.show("购买成功");
            GameScreen.autoPlay = false;
            GameSaver.save();
        }
    }

    public final void refreshList() {
        this.open = true;
        Table table = new Table(MenuRes.skin);
        // One card per row, indexed from 0; an empty dataZuanshi gives an empty table.
        for (int i = 0; i < GameData.dataZuanshi.size; ++i) {
            table.add(new DiamondCard(i));
            table.row();
        }
        table.row();
        table.top();
        table.left();
        table.layout();
        // The pane is detached, scrolled back to the top-left and given the new table before being
        // re-added, so each refresh starts at the first card.
        this.scrollPane.clearChildren();
        this.scrollPane.remove();
        this.scrollPane.setScrollPercentY(0.0F);
        this.scrollPane.setScrollPercentX(0.0F);
        this.scrollPane.updateVisualScroll();
        this.scrollPane.setWidget(table);
        this.scrollPane.setSize(370.0F, 365.0F);
        this.scrollPane.setPosition(55.0F, 145.0F);
        this.addActor(this.scrollPane);
    }

    public final void dispose() {
    }

    public final void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);

        // The full-screen backdrop is drawn only when scene 10 is current; the box, title frame
        // and diamond image follow the panel's position.
        if (GameScreen.currentSceneId == 10) {
            batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
        }

        MenuRes.drawKuang(batch, this.getX() + 45.0F, this.getY() + 125.0F, 390.0F, 550.0F);
        this.frame.draw(batch, this.getX() + this.getWidth() / 2.0F - 60.0F, this.getY() + 670.0F - 26.0F, 120.0F, 44.0F);
        batch.draw(this.titleRegion, this.getX() + this.getWidth() / 2.0F - (float) (this.titleRegion.getRegionWidth() / 2), this.getY() + 670.0F - 21.0F);
        batch.draw(this.zuanShiBackground, this.getX() + this.getWidth() / 2.0F - (float) (this.zuanShiBackground.getRegionWidth() / 2), this.getY() + 500.0F);
        // Children are drawn last, so the list and buttons appear over the painted box.
        super.draw(batch, parentAlpha);
    }
}
