/*
 * Lists backpack entries from GameData.dataBeibao as PlaneEquipCard rows in a scroll pane,
 * filtered by GameData.zhuangbeiType (a negative type lists every entry), with four tab buttons
 * above the list and a close button. load builds the scroll pane, tab buttons and close button
 * once and re-reads atlas regions on each call. refresh syncs the tab fields with zhuangbeiType
 * and sets which entries start expanded, and rebuildItems replaces the list. The task and listener
 * classes in this package read and write the public locked, dirty and showingDetail flags, and
 * TabListener sets selectedTab and hoverTab directly.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.widget.AnimatedImage;
import com.widget.MessagePopup;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import sound.SoundIds;
import app.prefs.GameSaver;

/**
 * Backpack panel — shows a tabbed inventory of PlaneEquipCards.
 */
public final class BackpackPanel extends Group implements Disposable {
    /**
     * Cleared by CloseBackpackTask when the panel closes.
     */
    public boolean showingDetail;
    /**
     * Tab matching GameData.zhuangbeiType, set by refresh and by TabListener on release.
     */
    int selectedTab;
    /**
     * Tab currently held down, so draw can show its label highlighted before it is selected.
     */
    int hoverTab;
    /**
     * Number of cards in the current list, also the position index handed to each new card.
     */
    int itemCount;
    ImageButton[] tabButtons;
    TextureRegion backgroundRegion;
    private TextureRegion titleImage;
    private NinePatch titleFrame;
    private AnimatedImage closeButton;
    private PlaneEquipCard selectedItem;
    TextureRegion tabHighlight;
    NinePatch rankBar;
    /**
     * Per tab: [0] normal label, [1] highlighted label.
     */
    TextureRegion[][] tabIcons;
    ScrollPane scrollPane;
    /**
     * While true, card actions that check it (select, toggle, unequip, upgrade) are ignored. The
     * ten-level upgrade sets it, and tab clicks and closing clear it.
     */
    public boolean locked;
    public boolean dirty;

    public static void preload() {
    }

    /**
     * Removes every tab button, then re-adds all but the selected one, so the selected tab has no
     * clickable button and is drawn by draw instead. Re-adding moves the buttons to the end of the
     * child list, above the scroll pane. Example: tab 2 re-adds buttons 0, 1 and 3; a negative tab
     * re-adds all four.
     */
    public final void selectTab(int tab) {
        for (int i = 0; i < this.tabButtons.length; i++) {
            this.tabButtons[i].remove();
        }
        for (int i = 0; i < this.tabButtons.length; i++) {
            if (i != tab) {
                this.addActor(this.tabButtons[i]);
            }
        }
    }

    public final void setSelectedItem(PlaneEquipCard item) {
        this.selectedItem = item;
    }

    /**
     * Needs load to have created the scroll pane first. The first card argument is the index into
     * dataBeibao, the second its row in the list. Example: entry types [0, 1, 0] with
     * zhuangbeiType 0 give cards (0, 0) and (2, 1), and itemCount ends at 2.
     */
    public final void rebuildItems() {
        this.removeActor(this.scrollPane);
        Table table = new Table(MenuRes.skin);
        this.itemCount = 0;
        for (int i = 0; i < GameData.dataBeibao.size; i++) {
            if (GameData.zhuangbeiType < 0) {
                table.add(new PlaneEquipCard(i, this.itemCount));
                table.row();
                this.itemCount++;
            } else if (((DataBeibao)GameData.dataBeibao.get(i)).type == GameData.zhuangbeiType) {
                table.add(new PlaneEquipCard(i, this.itemCount));
                table.row();
                this.itemCount++;
            }
        }
        table.row();
        table.top();
        table.left();
        table.layout();
        // The old table is dropped and the scroll reset to the top-left, so a rebuilt list always
        // opens at its first row.
        this.scrollPane.clearChildren();
        this.scrollPane.remove();
        this.scrollPane.setScrollPercentY(0.0f);
        this.scrollPane.setScrollPercentX(0.0f);
        this.scrollPane.updateVisualScroll();
        this.scrollPane.setWidget(table);
        this.scrollPane.setSize(420.0f, 506.0f);
        this.scrollPane.setPosition(32.0f, 114.0f);
        this.addActor(this.scrollPane);
        if (GameData.zhuangbeiType < 0) {
            this.titleImage = MenuRes.uiAtlas.findRegion("biaoti_beibao");
        } else {
            // Indexed region: one title per equipment type.
            this.titleImage = MenuRes.uiAtlas.findRegion("beibaoType", GameData.zhuangbeiType);
        }
    }

    public final void load() {
        this.setSize(480.0f, 800.0f);
        if (this.scrollPane == null) {
            // Created only once so repeated opens reuse the same pane.
            this.scrollPane = new ScrollPane(null, MenuRes.skin);
        }
        this.backgroundRegion = MenuRes.buttonAtlas.findRegion("di");
        this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.tabHighlight = MenuRes.buttonAtlas.findRegion("guizeButton", 3);
        this.rankBar = new NinePatch(MenuRes.uiAtlas.findRegion("paihangtiao", 2), 200, 200, 16, 17);
        // Buttons and their listeners are made once; each TabListener holds its tab index, and
        // button i sits at x = 36 + i × button width, y = 640.
        if (this.tabButtons == null) {
            this.tabButtons = new ImageButton[4];
            for (int i = 0; i < this.tabButtons.length; i++) {
                this.tabButtons[i] = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("guizeButton", 2)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("guizeButton", 3)));
                this.tabButtons[i].addListener(new TabListener(this, i));
                this.tabButtons[i].setPosition(36.0f + (float)i * this.tabButtons[i].getWidth(), 640.0f);
            }
        }
        this.tabIcons = new TextureRegion[4][2];
        for (int i = 0; i < this.tabIcons.length; i++) {
            // Labels i and i + 4 of the same region name give the normal and highlighted label for
            // tab i.
            this.tabIcons[i][0] = MenuRes.uiAtlas.findRegion("beibaoStr", i);
            this.tabIcons[i][1] = MenuRes.uiAtlas.findRegion("beibaoStr", i + 4);
        }
        if (this.closeButton == null) {
            this.closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
            // The close action is bound once; later loads only reposition and re-add the button.
            this.closeButton.setClickAction(SoundIds.sound_ui_close, new CloseBackpackTask(this));
        }
        this.closeButton.setPosition(409.0f, 648.0f);
        this.addActor(this.closeButton);
    }

    /**
     * Opens the bag on GameData.zhuangbeiType: builds the panel on first use, resets the tabs and
     * expanded cards, and lists the items.
     */
    public final void open() {
        this.load();
        this.refresh();
        this.rebuildItems();
    }

    public final void refresh() {
        this.dirty = false;
        // A negative zhuangbeiType leaves no tab selected, so selectTab re-adds every button.
        this.hoverTab = this.selectedTab = GameData.zhuangbeiType;
        this.selectTab(this.selectedTab);
        for (int i = 0; i < GameData.dataBeibao.size; i++) {
            DataBeibao data = (DataBeibao)GameData.dataBeibao.get(i);
            // Only entries equipped on the plane currently shown start expanded; all others are
            // collapsed.
            if (data.zhuangbei && data.feijiID == PlaneSelector.currentPlane) {
                data.open = true;
                continue;
            }
            data.open = false;
        }
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float delta) {
        // The close button cannot be pressed while the current tutorial step's entry in column 29
        // is non-negative.
        if (TutorialGuide.stepTable[TutorialGuide.step][29] >= 0) {
            this.closeButton.setTouchable(Touchable.disabled);
        } else {
            this.closeButton.setTouchable(Touchable.enabled);
        }
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // The full-screen background is only drawn in scene 17.
        if (GameScreen.currentSceneId == 17) {
            batch.draw(this.backgroundRegion, 0.0f, 0.0f, 480.0f, 800.0f);
        }
        MenuRes.drawKuang(batch, this.getX() + 20.0f, this.getY() + 100.0f, 440.0f, 600.0f);
        // Children (list, tab buttons, close button) are drawn over the frame; the bar and tab
        // labels below are drawn after them, on top.
        super.draw(batch, delta);
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        this.rankBar.draw(batch, 23.0f + this.getX(), 598.0f + this.getY(), 434.0f, 33.0f);
        for (int i = 0; i < this.tabButtons.length; i++) {
            // A held, not-yet-selected tab shows its highlighted label without the highlight
            // background. Labels are centred on the highlight image: x = 36 + i × button width +
            // highlight width / 2 − label width / 2, using integer halves.
            if (i == this.hoverTab && this.hoverTab != this.selectedTab && this.tabButtons[i].isPressed()) {
                batch.draw(this.tabIcons[i][1], this.getX() + 36.0f + (float)i * this.tabButtons[i].getWidth() + (float)(this.tabHighlight.getRegionWidth() / 2) - (float)(this.tabIcons[i][1].getRegionWidth() / 2), this.getY() + 640.0f + 13.0f);
                continue;
            }
            if (i == this.selectedTab) {
                // The selected tab has no button, so its highlight image is drawn in the button's
                // place with the label 13 above the tab row; unselected labels sit at 16.
                batch.draw(this.tabHighlight, this.getX() + 36.0f + (float)i * this.tabButtons[i].getWidth(), this.getY() + 640.0f);
                batch.draw(this.tabIcons[i][1], this.getX() + 36.0f + (float)i * this.tabButtons[i].getWidth() + (float)(this.tabHighlight.getRegionWidth() / 2) - (float)(this.tabIcons[i][1].getRegionWidth() / 2), this.getY() + 640.0f + 13.0f);
                continue;
            }
            batch.draw(this.tabIcons[i][0], this.getX() + 36.0f + (float)i * this.tabButtons[i].getWidth() + (float)(this.tabHighlight.getRegionWidth() / 2) - (float)(this.tabIcons[i][0].getRegionWidth() / 2), this.getY() + 640.0f + 16.0f);
        }
    }

    /**
     * Does nothing unless SelectPlaneTask has set a selected card. Marks the entry owned and
     * expanded, refreshes the plane selector's slot flags, rebuilds the list, records the purchase
     * through GameData.setAddChengjiu, saves and shows a confirmation popup.
     */
    public final void purchase() {
        if (this.selectedItem != null) {
            PlaneEquipCard s = this.selectedItem;
            s.beibaoData.yongyou = true;
            s.beibaoData.open = true;
            GameScreen.instance.planeSelector.refreshSlotFlags();
            GameScreen.instance.backpackPanel.rebuildItems();
            GameData.setAddChengjiu(5, 1);
            GameSaver.save();
            MessagePopup.instance.show("购买成功");
        }
    }
}
