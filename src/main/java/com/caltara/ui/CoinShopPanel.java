/*
 * Coin shop screen as a scene2d group. build loads atlas regions and creates the four coin-side
 * images, their listeners and the close button once; show then attaches one image pair and fills
 * the scrolling item list. selectedIndex is shared with the two flip listeners, which swap the
 * attached image pair and call refreshCoinList, and draw picks the coin-face regions from it.
 * build must run before show, refreshCoinList or draw, because those use the pane, images and
 * regions it sets up; onBuy does nothing until setSelectedItem has given it an item.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import com.widget.MessagePopup;
import sound.SoundIds;
import app.prefs.GameSaver;

public final class CoinShopPanel extends Group implements Disposable {
    TextureRegion backgroundRegion;
    ScrollPane scrollPane;
    /**
     * Which coin pair is attached: 0 means leftCoinBack and rightCoinFront, 1 means leftCoinFront
     * and rightCoinBack; show and the flip listeners write it and draw reads it.
     */
    public int selectedIndex;
    /**
     * Each front/back pair on one side gets the same position, so swapping which one is attached
     * changes the look without moving anything.
     */
    Image leftCoinFront;
    Image leftCoinBack;
    Image rightCoinFront;
    Image rightCoinBack;
    /**
     * Coin-face regions drawn over the coin images; draw uses indexes 1 and 2 when selectedIndex
     * is 0 and indexes 0 and 3 otherwise.
     */
    TextureRegion[] coinRegions;
    private AnimatedImage closeButton;
    private NinePatch titleFrame;
    private TextureRegion titleRegion;
    /**
     * Item whose coin amount onBuy grants; null until setSelectedItem is called.
     */
    private CoinShopItem selectedItem;

    public static void preload() {
    }

    public final void setSelectedItem(CoinShopItem coinShopItem) {
        this.selectedItem = coinShopItem;
    }

    public final void build() {
        if (scrollPane == null) {
            // Created with no widget; refreshCoinList gives it a table later.
            scrollPane = new ScrollPane(null, MenuRes.skin);
        }
        setSize(480.0f, 800.0f);
        backgroundRegion = MenuRes.buttonAtlas.findRegion("di");
        titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        titleRegion = MenuRes.uiAtlas.findRegion("biaoti_jinbi");
        coinRegions = new TextureRegion[4];
        int i = 0;
        while (i < coinRegions.length) {
            coinRegions[i] = MenuRes.uiAtlas.findRegion("goumaijinbi", i);
            i++;
        }
        // Images and listeners are made only on the first build, so a second build does not stack
        // duplicate listeners on them.
        if (leftCoinFront == null) {
            leftCoinFront = new Image(MenuRes.buttonAtlas.findRegion("jinbidi", 0));
            leftCoinFront.setPosition(55.0f, 545.0f);
            leftCoinBack = new Image(MenuRes.buttonAtlas.findRegion("jinbidi", 1));
            leftCoinBack.setPosition(55.0f, 545.0f);
            rightCoinFront = new Image(MenuRes.buttonAtlas.findRegion("jinbidi", 0));
            // The right images are mirrored with scaleX -1 around a centre origin and placed 55
            // from the right edge. For an image 100 wide, x = 480 - 55 - 100 = 325, mirroring the
            // left images' 55 margin. setSize must come first, because getWidth supplies the right
            // edge.
            rightCoinFront.setOrigin(rightCoinFront.getWidth() / 2.0f, rightCoinFront.getHeight() / 2.0f);
            rightCoinFront.setScaleX(-1.0f);
            rightCoinFront.setPosition(getWidth() - 55.0f - rightCoinFront.getWidth(), 545.0f);
            rightCoinBack = new Image(MenuRes.buttonAtlas.findRegion("jinbidi", 1));
            rightCoinBack.setOrigin(rightCoinBack.getWidth() / 2.0f, rightCoinBack.getHeight() / 2.0f);
            rightCoinBack.setScaleX(-1.0f);
            rightCoinBack.setPosition(getWidth() - 55.0f - rightCoinBack.getWidth(), 545.0f);
            leftCoinFront.addListener(new CoinFlipListenerOne(this));
            leftCoinBack.addListener(new CoinNoopListenerOne(this));
            rightCoinFront.addListener(new CoinFlipListenerTwo(this));
            rightCoinBack.addListener(new CoinNoopListenerTwo(this));
        }
        if (closeButton == null) {
            closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
            closeButton.setClickAction(SoundIds.sound_ui_close, new CoinShopCloseAction(this));
        }
        // Takes the list off the panel; it comes back only when refreshCoinList re-adds it, which
        // show does.
        removeActor(scrollPane);
        closeButton.setPosition(384.0f, 598.0f);
        addActor(closeButton);
    }

    public final void refreshCoinList() {
        // A fresh table with one CoinShopItem per entry of GameData.dataJinbi, one per row; an
        // empty list gives an empty table.
        Table table = new Table(MenuRes.skin);
        int i = 0;
        while (i < GameData.dataJinbi.size) {
            CoinShopItem coinShopItem = new CoinShopItem(i);
            table.add(coinShopItem);
            table.row();
            i++;
        }
        table.row();
        table.top();
        table.left();
        table.layout();
        // The pane is detached and scrolled back to the top before it gets the new table.
        // updateVisualScroll applies that reset at once. Re-adding it with addActor puts it last
        // among the children, so it draws above them.
        scrollPane.clearChildren();
        scrollPane.remove();
        scrollPane.setScrollPercentY(0.0f);
        scrollPane.setScrollPercentX(0.0f);
        scrollPane.updateVisualScroll();
        scrollPane.setWidget(table);
        scrollPane.setSize(370.0f, 365.0f);
        scrollPane.setPosition(55.0f, 185.0f);
        addActor(scrollPane);
    }

    public final void show() {
        // Starts at selection 0 and attaches the matching image pair before the list is filled.
        selectedIndex = 0;
        addActor(leftCoinBack);
        addActor(rightCoinFront);
        refreshCoinList();
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float alpha) {
        // Resets the batch tint to opaque white so a colour left by earlier drawing does not tint
        // the panel.
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        int sceneId = GameScreen.currentSceneId;
        // The full-screen background is painted only while the current scene id is 9.
        if (sceneId == 9) {
            batch.draw(backgroundRegion, 0.0f, 0.0f, 480.0f, 800.0f);
        }
        MenuRes.drawKuang(batch, getX() + 45.0f, getY() + 165.0f, 390.0f, 485.0f);
        // The 120-wide title frame is centred on the panel: at x 0 with width 480 it spans 180 to
        // 300. The title region is centred by half its integer width.
        titleFrame.draw(batch, (getX() + (getWidth() / 2.0f)) - 60.0f, (getY() + 645.0f) - 26.0f, 120.0f, 44.0f);
        batch.draw(titleRegion, (getX() + (getWidth() / 2.0f)) - (titleRegion.getRegionWidth() / 2), (getY() + 645.0f) - 21.0f);
        // Children draw after the frames so the images, list and button sit on top. The coin-face
        // regions draw after the children so they appear over the coin images.
        super.draw(batch, alpha);
        // Reset again in case a child changed the batch colour.
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // Each face region is centred on a front image: x = image x + width / 2 - region width /
        // 2. The back images share those positions, so this centring fits both states.
        if (selectedIndex == 0) {
            batch.draw(coinRegions[1], (leftCoinFront.getX() + (leftCoinFront.getWidth() / 2.0f)) - (coinRegions[1].getRegionWidth() / 2), (leftCoinFront.getY() + (leftCoinFront.getHeight() / 2.0f)) - (coinRegions[1].getRegionHeight() / 2));
            batch.draw(coinRegions[2], (rightCoinFront.getX() + (rightCoinFront.getWidth() / 2.0f)) - (coinRegions[3].getRegionWidth() / 2), (rightCoinFront.getY() + (rightCoinFront.getHeight() / 2.0f)) - (coinRegions[3].getRegionHeight() / 2));
            return;
        }
        batch.draw(coinRegions[0], (leftCoinFront.getX() + (leftCoinFront.getWidth() / 2.0f)) - (coinRegions[1].getRegionWidth() / 2), (leftCoinFront.getY() + (leftCoinFront.getHeight() / 2.0f)) - (coinRegions[1].getRegionHeight() / 2));
        batch.draw(coinRegions[3], (rightCoinFront.getX() + (rightCoinFront.getWidth() / 2.0f)) - (coinRegions[2].getRegionWidth() / 2), (rightCoinFront.getY() + (rightCoinFront.getHeight() / 2.0f)) - (coinRegions[2].getRegionHeight() / 2));
    }

    public final void onBuy() {
        // With no item set this does nothing.
        if (selectedItem != null) {
            // Adds the amount stored in the item's data.num at index mode, shows a fixed popup,
            // clears autoPlay and then saves so the new balance is stored.
            GameData.addJinBi(selectedItem.data.num[selectedItem.mode]);
            MessagePopup.instance.show("\u8d2d\u4e70\u6210\u529f");
            GameScreen.autoPlay = false;
            GameSaver.instance.save();
        }
    }
}
