/*
 * Shows a 480×542 panel holding a scroll pane of rows built from GameData.dataShijie, with the
 * player's row inserted by score, and two tab buttons whose listeners switch tab and call
 * refreshList. buildLayout must run before draw, because it loads the frame and highlight regions
 * and creates the scroll pane that refreshList reuses. Only the inactive tab's button is a child;
 * the active tab is shown as a highlight region drawn in its place.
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
import com.caltara.asset.MenuRes;

public final class RankingPanel extends Group implements Disposable {

    ScrollPane scrollPane;
    public int tab; // 0 = world ranking, 1 = personal ranking
    ImageButton worldButton;
    ImageButton personalButton;

    private NinePatch titleFrame;
    private TextureRegion titleEmpty;
    private TextureRegion worldHighlight;
    private TextureRegion personalHighlight;
    /**
     * Row index where the player's row goes; 10000 means the player beats no entry and gets no
     * row.
     */
    int playerRank = 10000;

    public static void placeholder() {
    }

    /**
     * Rebuilds the ranking table of up to 50 rows and swaps it into a scroll pane reset to the top.
     * The tab listeners call this on every switch.
     */
    public final void refreshList() {
        this.removeActor(this.scrollPane);
        Table table = new Table(MenuRes.skin);

        // first entry whose score is beaten by the player's endless score
        int i;
        this.playerRank = 10000;
        for (i = 0; i < GameData.dataShijie.size; ++i) {
            // Strict comparison, so a player who ties an entry is placed after it. For nums 90,
            // 80, 70 and wujinNum 80, playerRank is 2.
            if (GameData.wujinNum > GameData.dataShijie.get(i).num) {
                this.playerRank = i;
                break;
            }
        }

        // The player's row adds one row, and the total is capped at 50. With 10 entries and rank 3
        // there are 11 rows. With 100 entries and rank 60 there are 50 rows, so the player's row
        // is cut off. Rank 10000 with 10 entries gives 10 rows.
        int rows = Math.min(50, this.playerRank < GameData.dataShijie.size
                ? GameData.dataShijie.size + 1 : GameData.dataShijie.size);
        for (i = 0; i < rows; ++i) {
            // Rows before the player's show entry i and the player's row gets null data. Rows
            // after it show entry i − 1 with the flag true, so no entry is skipped.
            if (i < this.playerRank) {
                table.add(new WorldItem(i, false, GameData.dataShijie.get(i)));
            } else if (i == this.playerRank) {
                table.add(new WorldItem(i, false, null));
            } else {
                table.add(new WorldItem(i, true, GameData.dataShijie.get(i - 1)));
            }

            table.row();
        }

        table.row();
        table.top();
        table.left();
        table.layout();
        this.scrollPane.clearChildren();
        this.scrollPane.remove();
        // Scroll percents are zeroed and applied with updateVisualScroll before setWidget, so the
        // previous table's position doesn't carry over.
        this.scrollPane.setScrollPercentY(0.0F);
        this.scrollPane.setScrollPercentX(0.0F);
        this.scrollPane.updateVisualScroll();
        this.scrollPane.setWidget(table);
        this.scrollPane.setSize(420.0F, 435.0F);
        this.scrollPane.setPosition(32.0F, 80.0F);
        this.addActor(this.scrollPane);
    }

    public final void buildLayout() {
        this.setSize(480.0F, 542.0F);
        if (this.scrollPane == null) {
            // Created with no widget; refreshList supplies the table.
            this.scrollPane = new ScrollPane(null, MenuRes.skin);
        }

        if (this.worldButton == null) {
            this.worldButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("shijiepaihang",
                                                                                                        0)),
                                               new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("shijiepaihang",
                                                                                                        1)));
            this.worldButton.addListener(new WorldTabListener(this));
        }

        if (this.personalButton == null) {
            this.personalButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("gerenpaihang",
                                                                                                          0)),
                                                  new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("gerenpaihang",
                                                                                                           1)));
            this.personalButton.addListener(new PersonalTabListener(this));
        }

        // Edges of 15 on the left and right and 20 on the top and bottom stay unstretched when
        // draw sizes the frame to 120×44.
        this.titleFrame =
                new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.titleEmpty = MenuRes.uiAtlas.findRegion("biaoti_wujin");
        this.worldHighlight = MenuRes.buttonAtlas.findRegion("shijiepaihang", 1);
        this.personalHighlight = MenuRes.buttonAtlas.findRegion("gerenpaihang", 1);
        this.refreshList();
        this.worldButton.setPosition(90.0F, 13.0F);
        this.personalButton.setPosition(this.getWidth() - this.personalButton.getWidth()
                                        - 90.0F, 13.0F);
        // Only the personal button is added, which matches the default tab 0, where the world tab
        // is active and drawn as a highlight.
        this.addActor(this.personalButton);
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        MenuRes.drawKuang1WithGlow(batch, this.getX() + 7.0F, this.getY(), 466.0F, 542.0F);
        // The 120×44 title frame is centred, with its top at y + 557, which is 15 above the
        // panel's 542 height.
        this.titleFrame.draw(batch, this.getX() + this.getWidth() / 2.0F - 60.0F, this.getY()
                                                                                   + 557.0F
                                                                                   - 44.0F - 0.0F, 120.0F, 44.0F);
        batch.draw(this.titleEmpty, this.getX() + this.getWidth() / 2.0F
                                    - this.titleEmpty.getRegionWidth() / 2, this.getY() + 557.0F
                                                                            - 37.0F - 0.0F);
        // Drawn before super.draw, so the child buttons are drawn over the highlight.
        if (this.tab == 0) {
            batch.draw(this.worldHighlight, this.getX() + 90.0F, this.getY() + 13.0F);
        } else {
            batch.draw(this.personalHighlight, this.getX() + this.getWidth()
                                               - this.personalButton.getWidth() - 90.0F, this.getY() + 13.0F);
        }

        super.draw(batch, parentAlpha);
    }
}
