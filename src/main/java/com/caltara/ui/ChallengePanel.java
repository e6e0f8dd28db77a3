/*
 * Builds and draws the 480 by 542 challenge panel: a framed header with three icons and two
 * counts, a help button, and a scroll pane that lists one ChallengeEntry per element of
 * GameData.dataTiaozhan. build must run before draw, which uses the icons and scroll pane it
 * creates. updateVipBonus sets the bonus that both counts come from. build sets needsScrollReset,
 * and the first draw after it uses the flag once to move the list.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataVip;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import app.font.FontRenderer;

public final class ChallengePanel extends Group implements Disposable {
    public AnimatedImage helpButton;
    ChallengeEntry itemListener;
    /**
     * Set by build and cleared by the next draw, so the scroll reset runs once per build.
     */
    public boolean needsScrollReset;
    /**
     * 0 without a VIP level, otherwise num[4] of the DataVip entry at vipLv - 1; read by draw.
     */
    int vipBonus;
    private ScrollPane scrollPane;
    private TextureRegion[] icons;

    public ChallengePanel() {
        super();
    }

    public static void preload() {
    }

    public final void setItemListener(ChallengeEntry itemListener) {
        this.itemListener = itemListener;
    }

    public final void build() {
        int index;
        this.setSize(480f, 542f);
        if(this.scrollPane == null) {
            this.scrollPane = new ScrollPane(null, MenuRes.skin);
        }

        // Fetched on every build, by indices 0 to 2 of a single region name.
        this.icons = new TextureRegion[3];
        index = 0;
        while(index < this.icons.length) {
            this.icons[index] = MenuRes.uiAtlas.findRegion("tiaozhanImage", index);
            ++index;
        }

        if(this.helpButton == null) {
            this.helpButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("shuoming"));
            this.helpButton.setRunAction(new HelpRunnable(this));
        }

        this.helpButton.setPosition(this.getWidth() - this.helpButton.getWidth() - 21f, 513f);
        this.addActor(this.helpButton);
        // The old content is dropped and a fresh table is built, so the entries follow the current
        // dataTiaozhan size each time build runs.
        this.removeActor(this.scrollPane);
        Table scrollPaneContent = new Table(MenuRes.skin);
        index = 0;
        while(index < GameData.dataTiaozhan.size) {
            scrollPaneContent.add(new ChallengeEntry(index));
            scrollPaneContent.row();
            ++index;
        }

        scrollPaneContent.row();
        scrollPaneContent.top();
        scrollPaneContent.left();
        scrollPaneContent.layout();
        this.scrollPane.clearChildren();
        this.scrollPane.remove();
        // Scroll positions are zeroed and applied before the new widget goes in, so the list
        // starts at the top.
        this.scrollPane.setScrollPercentY(0f);
        this.scrollPane.setScrollPercentX(0f);
        this.scrollPane.updateVisualScroll();
        this.scrollPane.setWidget(scrollPaneContent);
        this.scrollPane.setSize(430f, 420f);
        this.scrollPane.setPosition(25f, 65f);
        this.addActor(this.scrollPane);
        this.needsScrollReset = true;
    }

    public final void refresh() {
        // Forwards to the entry given through setItemListener, and does nothing until one is set.
        if(this.itemListener != null) {
            this.itemListener.startChallenge();
        }
    }

    public final void updateVipBonus() {
        this.vipBonus = 0;
        // Example: vipLv 3 reads entry 2; vipLv 0 keeps the bonus at 0 and skips the lookup.
        if(GameData.vipLv > 0) {
            this.vipBonus = ((DataVip) GameData.dataVip.get(GameData.vipLv - 1)).num[4];
        }
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        batch.setColor(1f, 1f, 1f, 1f);
        MenuRes.drawKuang1WithGlow(batch, this.getX() + 7f, this.getY(), 466f, 565f);
        batch.draw(this.icons[0], this.getX() + 30f, this.getY() + 510f);
        batch.draw(this.icons[1], this.getX() + 25f, this.getY() + 522f);
        batch.draw(this.icons[2], this.getX() + 25f, this.getY() + 488f);
        FontRenderer.setColorRgba(0f, 255f, 0f, 255f);
        // The two counts split getTiaozhanNum by vipBonus: with 5 and a bonus of 2 they show 3 and
        // 2, and with 1 and a bonus of 2 they show 0 and 1.
        int remaining = GameData.getTiaozhanNum() - this.vipBonus;
        FontRenderer.drawMultiLineAligned(batch, (remaining <= 0 ? 0 : remaining) + "", 117f + this.getX(), 543f + this.getY(), 0f, Align.center);
        FontRenderer.drawMultiLineAligned(batch, (GameData.getTiaozhanNum() > this.vipBonus ? this.vipBonus : GameData.getTiaozhanNum()) + "", 192f + this.getX(), 508f + this.getY(), 0f, Align.center);
        super.draw(batch, parentAlpha);
        if(this.needsScrollReset) {
            this.needsScrollReset = false;
            // Snapping the visual scroll to the end, then setting the target to 0, makes the pane
            // move from the end back to the top over the following frames.
            this.scrollPane.setScrollPercentY(1f);
            this.scrollPane.updateVisualScroll();
            this.scrollPane.setScrollPercentY(0f);
        }
    }
}
