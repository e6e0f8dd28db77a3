/*
 * Draws the VIP check-in reward dialog in one of three layouts chosen by GameData.vipLv: level 0,
 * other levels below GameData.dataVip.size, or levels at or above it. build() fetches atlas
 * regions and creates the claim, VIP and close buttons once. show() then loads the current and
 * next reward tables from GameData.dataVipQiandao and adds or removes those buttons, and draw()
 * reads the same tables each frame, so the calls must come in that order. ClaimRewardListener
 * credits from rewardTable, and the claim and close handlers both clear active.
 */
package com.caltara.ui;

import app.font.FontRenderer;
import sound.SoundIds;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;

/**
 * VIP登录奖励对话框
 */
public final class VipCheckInDialog extends Group implements Disposable {
    // 标题框
    private NinePatch titleFrame;
    // 标题
    private TextureRegion titleRegion;
    // 上方奖励区的框
    private NinePatch panelFrameTop;
    // 下方奖励区的框
    private NinePatch panelFrameBottom;
    // 装载奖品信息的背景
    private TextureRegion cellBackground;
    /**
     * Cell background for the next-level preview grid; the current-level cells use cellBackground.
     */
    private TextureRegion cellBackgroundVip;
    // 提示文字1
    private TextureRegion hintText1;
    // 提示文字2
    private TextureRegion hintText2;
    // 提示文字3
    private TextureRegion hintText3;
    // 提示文字4
    private TextureRegion hintText4;
    // vip最高级
    private TextureRegion vipMaxText;
    // 道具图标
    private TextureRegion[] rewardIcons;

    // 开启vip按钮
    private ImageButton vipButton;
    /**
     * Claim button, whose listener reads rewardTable and, at level 0, pushes scene 39 instead of
     * crediting.
     */
    private ImageButton claimButton;
    // 关闭按钮
    private AnimatedImage closeButton;

    /**
     * Current reward table set by show(); column i is one reward with row 0 the kind, row 1 the
     * subtype when the kind is 0, and row 2 the amount. It is package-visible because
     * ClaimRewardListener credits from it.
     */
    int[][] rewardTable;

    /**
     * Table for level vipLv + 1; draw() uses it only at levels from 1 to dataVip.size - 1.
     */
    private int[][] nextRewardTable;

    /**
     * Vertical shift added to the current-reward grid and hint. draw() sets it each frame before
     * use: 90 for the tall middle-level layout and 0 otherwise.
     */
    int rowOffsetY;
    /**
     * Set by show() and cleared by the claim and close handlers.
     */
    public boolean active;

    /**
     * Loads nothing; all regions are fetched in build().
     */
    public static void preload() {}

    /**
     * Looks up every region and creates the three buttons, so it must run before show(), which
     * positions them. Calling it again refetches the regions, but the null checks keep one
     * instance of each button and one listener on it.
     */
    public final void build() {
        // Fixed 480 by 800 area; getWidth() / 2 = 240 is the centre line used for every centred
        // element in draw().
        setSize(480, 800);
        // NinePatch split sizes are left, right, top and bottom, so the corners keep their size
        // when the frame is stretched to 160 by 44 in draw().
        titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        titleRegion = MenuRes.uiAtlas.findRegion("biaoti_denglu2");
        panelFrameTop = new NinePatch(MenuRes.uiAtlas.findRegion("kuang3"), 20, 20, 30, 30);
        panelFrameBottom = new NinePatch(MenuRes.uiAtlas.findRegion("kuang4"), 20, 20, 30, 30);
        // Indexed atlas entries: variant 2 for current-reward cells, variant 3 for next-level
        // cells.
        cellBackground = MenuRes.uiAtlas.findRegion("qiandao", 2);
        cellBackgroundVip = MenuRes.uiAtlas.findRegion("qiandao", 3);
        hintText1 = MenuRes.uiAtlas.findRegion("dengluStr1");
        hintText2 = MenuRes.uiAtlas.findRegion("dengluStr2");
        hintText3 = MenuRes.uiAtlas.findRegion("dengluStr3");
        hintText4 = MenuRes.uiAtlas.findRegion("dengluStr4");
        vipMaxText = MenuRes.uiAtlas.findRegion("vipMax");
        // draw() maps kind 1 to [0], kind 2 to [1], kind 3 to [2], kind 0 subtype 0 to [3] and
        // kind 0 subtype 1 to [4].
        rewardIcons = new TextureRegion[5];
        rewardIcons[0] = MenuRes.uiAtlas.findRegion("buy0-0");
        rewardIcons[1] = MenuRes.uiAtlas.findRegion("buy1-0");
        rewardIcons[2] = MenuRes.uiAtlas.findRegion("juanzhouda");
        rewardIcons[3] = MenuRes.uiAtlas.findRegion("chengjiubaohu");
        rewardIcons[4] = MenuRes.uiAtlas.findRegion("chengjiuzhadan");

        if (vipButton == null) {
            vipButton = new ImageButton(
                    new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("vipButton", 0)),
                    new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("vipButton", 1)));
            vipButton.addListener(new VipButtonListener(this));
        }

        if (claimButton == null) {
            claimButton = new ImageButton(
                    new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lingqujiangli", 0)),
                    new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lingqujiangli", 1)));
            claimButton.addListener(new ClaimRewardListener(this));
        }

        if (closeButton == null) {
            closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
            // Plays the close sound and runs DialogHideRunnable on click.
            closeButton.setClickAction(SoundIds.sound_ui_close, new DialogHideRunnable(this));
        }
    }

    /**
     * Marks the dialog active, loads the reward tables for the current level and adds or removes
     * buttons to match the layout draw() will use.
     */
    public final void show() {
        active = true;
        // The table index is level - 1, with level 0 sharing index 0. For example, vipLv 3 reads
        // entry 2 with next entry 3, and vipLv 0 reads entry 0 just like vipLv 1.
        int idx = GameData.vipLv > 0 ? GameData.vipLv - 1 : GameData.vipLv;
        rewardTable = (int[][]) GameData.dataVipQiandao.get(idx);
        // No next table is fetched at or above dataVip.size, where draw() shows no preview.
        if (GameData.vipLv < GameData.dataVip.size){
            nextRewardTable = (int[][]) GameData.dataVipQiandao.get(idx+1);
        }

        // Level 0 uses the short frame: the claim button is centred at y 135 (x = 240 minus half
        // its width), and the VIP button is removed in case an earlier show() added it.
        if (GameData.vipLv == 0) {
            claimButton.setPosition(getWidth() / 2 - claimButton.getWidth() / 2, 135);
            addActor(claimButton);

            vipButton.remove();
        } else if (GameData.vipLv < GameData.dataVip.size) {
            // Both buttons sit side by side at y 0, the bottom edge of the tall
            // frame.
            claimButton.setPosition(90, 0);
            addActor(claimButton);

            vipButton.setPosition(getWidth() - vipButton.getWidth() - 80, 0);
            addActor(vipButton);
        } else {
            // The top level uses the same short-frame placement as level 0, but draw() shows the
            // max-level text instead of the level-0 hint.
            claimButton.setPosition(getWidth() / 2 - claimButton.getWidth() / 2, 135);
            addActor(claimButton);

            vipButton.remove();
        }

        // The close button appears only at level 0; at other levels the dialog is left through the
        // claim button, which closes it after crediting.
        if (GameData.vipLv == 0) {
            closeButton.setPosition(392, 439);
            addActor(closeButton);
        } else {
            closeButton.remove();
        }
    }

    /**
     * Nothing to release: every image is a region looked up from MenuRes atlases.
     */
    @Override
    public final void dispose() {}

    /**
     * Draws the frame, title, current-reward grid and hint text and, at middle levels, the
     * next-level grid, then the child buttons on top. It assumes show() has already set
     * rewardTable.
     */
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Resets the batch tint so an earlier colour change does not tint the frame.
        batch.setColor(1, 1, 1, 1);
        // The three branches match show(): short frame at level 0, tall frame with two panels at
        // middle levels, and short frame at the top level.
        if (GameData.vipLv == 0) {
            MenuRes.drawKuang(batch, getX() + 40, getY() + 170, 320);
            titleFrame.draw(batch, getX() + getWidth() / 2f - 80, getY() + 505 - 46, 160, 44);
            batch.draw(titleRegion, getX() + getWidth() / 2f - titleRegion.getRegionWidth() / 2,
                    getY() + 505 - 40);
            rowOffsetY = 0;
        } else if (GameData.vipLv < GameData.dataVip.size) {
            // The frame is drawn from the dialog's bottom with 590 instead of 320, and the title
            // moves up to 605 - 46.
            MenuRes.drawKuang(batch, getX() + 40, getY(), 590);
            titleFrame.draw(batch, getX() + getWidth() / 2f - 80, getY() + 605 - 46, 160, 44);
            batch.draw(titleRegion, getX() + getWidth() / 2f - titleRegion.getRegionWidth() / 2,
                    getY() + 605 - 40);

            // The upper panel holds the current rewards and the lower panel holds the next-level
            // preview; each is 370 by 230.
            panelFrameTop.draw(batch, getX() + 55f, getY() + 305f, 370, 230);
            panelFrameBottom.draw(batch, getX() + 55f, getY() + 50f, 370, 230);

            // Raises the current grid by 90 into the upper panel; the preview is drawn 255 below
            // it.
            rowOffsetY = 90;
        } else {
            MenuRes.drawKuang(batch, getX() + 40, getY() + 170, 320);
            titleFrame.draw(batch, getX() + getWidth() / 2f - 80, getY() + 505 - 46, 160, 44);
            batch.draw(titleRegion, getX() + getWidth() / 2f - titleRegion.getRegionWidth() / 2,
                    getY() + 505 - 40);
            rowOffsetY = 0;
        }

        // Lays rewards out in rows of three, with row r = i / 3 and column c = i % 3. The cell
        // origin is x 70 + 62r + 125c and y 335 - 105r + rowOffsetY. For example, i = 4 gives r 1,
        // c 1, x 257 and y 230 plus the offset, so each lower row is shifted right by 62.
        for (int i = 0; i < rewardTable[0].length; i++) {
            batch.draw(cellBackground, getX() + 70 + ((i / 3) * 62) + (i % 3) * 125,
                    getY() + 335 - (i / 3) * 105 + rowOffsetY);

            // Each icon is centred in its cell by adding half the cell size and subtracting half
            // the icon size (integer halves). Codes that match no case get the cell and amount but
            // no icon.
            switch (rewardTable[0][i]) {
                case 0: {
                    switch (rewardTable[1][i]) {
                        case 0: {
                            batch.draw(rewardIcons[3],
                                    getX() + 70 + ((i / 3) * 62)
                                            + cellBackground.getRegionWidth() / 2
                                            - rewardIcons[3].getRegionWidth() / 2 + (i % 3) * 125,
                                    getY() + 335 + cellBackground.getRegionHeight() / 2 
                                            - rewardIcons[3].getRegionHeight() / 2 - (i / 3) * 105 + rowOffsetY);
                            break;
                        }
                        case 1: {
                            batch.draw(rewardIcons[4], getX() + 70 + ((i / 3) * 62)
                                            + cellBackground.getRegionWidth() / 2
                                            - rewardIcons[4].getRegionWidth() / 2 + (i % 3) * 125,
                                    getY() + 335 + cellBackground.getRegionHeight() / 2
                                            - rewardIcons[4].getRegionHeight() / 2 - (i / 3) * 105
                                            + rowOffsetY);
                            break;
                        }
                    }
                    break;
                }
                case 1: {
                    batch.draw(rewardIcons[0], getX() + 70 + ((i / 3) * 62)
                                    + cellBackground.getRegionWidth() / 2
                                    - rewardIcons[0].getRegionWidth() / 2 + (i % 3) * 125,
                            getY() + 335 + cellBackground.getRegionHeight() / 2
                                    - rewardIcons[0].getRegionHeight() / 2 - (i / 3) * 105 + rowOffsetY);
                    break;
                }
                case 2: {
                    batch.draw(rewardIcons[1], getX() + 70 + ((i / 3) * 62)
                                    + cellBackground.getRegionWidth() / 2
                                    - rewardIcons[1].getRegionWidth() / 2 + (i % 3) * 125,
                            getY() + 335 + cellBackground.getRegionHeight() / 2
                                    - rewardIcons[1].getRegionHeight() / 2 - (i / 3) * 105 + rowOffsetY);
                    break;
                }
                case 3: {
                    batch.draw(rewardIcons[2],
                            getX() + 70 + ((i / 3) * 62) + cellBackground.getRegionWidth() / 2
                                    - rewardIcons[2].getRegionWidth() / 2 + (i % 3) * 125,
                            getY() + 335 + cellBackground.getRegionHeight() / 2
                                    - rewardIcons[2].getRegionHeight() / 2 - (i / 3) * 105 + rowOffsetY);
                    break;
                }
            }

            // 黑色描边后再绘制白色数量
            FontRenderer.setColorRgba(0, 0, 0, 255);
            // Four black copies offset by 1 px left, right, up and down form the outline. The text
            // is right-aligned 10 px inside the cell's right edge at y 353 - 105r + 20 +
            // rowOffsetY.
            FontRenderer.drawMultiLineAligned(batch, "x" + rewardTable[2][i],
                    getX() + 70 + ((i / 3) * 62) + cellBackground.getRegionWidth() - 10 
                            + (i % 3) * 125 + 1,
                    getY() + 353 - (i / 3) * 105 + 20 + rowOffsetY, 0, Align.right);
            FontRenderer.drawMultiLineAligned(batch, "x" + rewardTable[2][i],
                    getX() + 70 + ((i / 3) * 62) + cellBackground.getRegionWidth() - 10 
                            + (i % 3) * 125 - 1,
                    getY() + 353 - (i / 3) * 105 + 20 + rowOffsetY, 0, Align.right);
            FontRenderer.drawMultiLineAligned(batch, "x" + rewardTable[2][i],
                    getX() + 70 + ((i / 3) * 62) + cellBackground.getRegionWidth() - 10 + (i % 3) * 125,
                    getY() + 353 - (i / 3) * 105 + 20 + rowOffsetY + 1, 0, Align.right);
            FontRenderer.drawMultiLineAligned(batch, "x" + rewardTable[2][i],
                    getX() + 70 + ((i / 3) * 62) + cellBackground.getRegionWidth() - 10 + (i % 3) * 125,
                    getY() + 353 - (i / 3) * 105 + 20 + rowOffsetY - 1, 0, Align.right);
            FontRenderer.setColorRgba(255, 255, 255, 255);
            // The white fill is drawn last at the unshifted position so it covers the centre of
            // the outline.
            FontRenderer.drawMultiLineAligned(batch, "x" + rewardTable[2][i],
                    getX() + 70 + ((i / 3) * 62) + cellBackground.getRegionWidth() - 10 + (i % 3) * 125,
                    getY() + 353 - (i / 3) * 105 + 20 + rowOffsetY, 0, Align.right);
        }

        // Level 0 shows hintText1; other levels show hintText3 followed by the level number in
        // green.
        if (GameData.vipLv == 0) {
            batch.draw(hintText1, getX() + getWidth() / 2f - hintText1.getRegionWidth() / 2, getY() + 435);
        } else if (GameData.vipLv < GameData.dataVip.size) {
            // Middle levels move the hint up with the grid by rowOffsetY plus 10.
            batch.draw(hintText3, getX() + getWidth() / 2f - hintText3.getRegionWidth() / 2 - 10, 
                    getY() + 435 + rowOffsetY + 10);
            FontRenderer.setColorRgba(0, 255, 0, 255);
            FontRenderer.drawMultiLineAligned(batch, "" + GameData.vipLv, getX() + getWidth() / 2f + 50,
                    getY() + 454 + rowOffsetY + 10, 0, Align.left);
        } else {
            // At the top level the hint moves 30 px left to leave room for the number and
            // vipMaxText.
            batch.draw(hintText3, getX() + getWidth() / 2f - hintText3.getRegionWidth() / 2 - 30, 
                    getY() + 435);
            FontRenderer.setColorRgba(0, 255, 0, 255);
            FontRenderer.drawMultiLineAligned(batch, "" + GameData.vipLv, getX() + getWidth() / 2f + 30,
                    getY() + 454, 0, Align.left);
            batch.draw(vipMaxText, getX() + getWidth() / 2f + 45, getY() + 435);
        }

        // The next-level preview is drawn only from level 1 to dataVip.size - 1, the same range in
        // which show() places both the claim and VIP buttons.
        if (GameData.vipLv != 0 && GameData.vipLv < GameData.dataVip.size) {
            FontRenderer.setColorRgba(255, 255, 255, 255);
            for (int i = 0; i < nextRewardTable[0].length; i++) {
                // Same grid arithmetic as the current rewards, shifted down 255 into the lower
                // panel and drawn on cellBackgroundVip.
                batch.draw(cellBackgroundVip, getX() + 70 + ((i / 3) * 62) + (i % 3) * 125,
                        getY() + 335 - (i / 3) * 105 + rowOffsetY - 255);
                switch (nextRewardTable[0][i]) {
                    case 0: {
                        switch (nextRewardTable[1][i]) {
                            case 0: {
                                batch.draw(rewardIcons[3],
                                        getX() + 70 + ((i / 3) * 62)
                                                + cellBackgroundVip.getRegionWidth() / 2
                                                - rewardIcons[3].getRegionWidth() / 2 
                                                + (i % 3) * 125,
                                        getY() + 335 + cellBackgroundVip.getRegionHeight() / 2 
                                                - rewardIcons[3].getRegionHeight() / 2 
                                                - (i / 3) * 105 + rowOffsetY - 255);
                                break;
                            }

                            case 1: {
                                batch.draw(rewardIcons[4], getX() + 70 + ((i / 3) * 62)
                                                + cellBackgroundVip.getRegionWidth() / 2
                                                - rewardIcons[4].getRegionWidth() / 2 
                                                + (i % 3) * 125,
                                        getY() + 335 + cellBackgroundVip.getRegionHeight() / 2
                                                - rewardIcons[4].getRegionHeight() / 2 
                                                - (i / 3) * 105 + rowOffsetY - 255);
                                break;
                            }
                        }
                        break;
                    }
                    case 1: {
                        batch.draw(rewardIcons[0], getX() + 70 + ((i / 3) * 62)
                                        + cellBackgroundVip.getRegionWidth() / 2
                                        - rewardIcons[0].getRegionWidth() / 2 
                                        + (i % 3) * 125,
                                getY() + 335 + cellBackgroundVip.getRegionHeight() / 2
                                        - rewardIcons[0].getRegionHeight() / 2 
                                        - (i / 3) * 105 + rowOffsetY - 255);
                        break;
                    }
                    case 2: {
                        batch.draw(rewardIcons[1], getX() + 70 + ((i / 3) * 62)
                                        + cellBackgroundVip.getRegionWidth() / 2
                                        - rewardIcons[1].getRegionWidth() / 2 
                                        + (i % 3) * 125,
                                getY() + 335 + cellBackgroundVip.getRegionHeight() / 2
                                        - rewardIcons[1].getRegionHeight() / 2 
                                        - (i / 3) * 105 + rowOffsetY - 255);
                        break;
                    }
                    case 3: {
                        batch.draw(rewardIcons[2],
                                getX() + 70 + ((i / 3) * 62) + cellBackgroundVip.getRegionWidth() / 2
                                        - rewardIcons[2].getRegionWidth() / 2 
                                        + (i % 3) * 125,
                                getY() + 335 + cellBackgroundVip.getRegionHeight() / 2
                                        - rewardIcons[2].getRegionHeight() / 2 
                                        - (i / 3) * 105 + rowOffsetY - 255);
                        break;
                    }
                }
                // Same outline-then-white amount text as the current grid.
                FontRenderer.setColorRgba(0, 0, 0, 255);
                FontRenderer.drawMultiLineAligned(batch, "x" + nextRewardTable[2][i],
                        getX() + 70 + ((i / 3) * 62) + cellBackgroundVip.getRegionWidth() - 10 
                                + (i % 3) * 125 + 1,
                        getY() + 353 - (i / 3) * 105 + 20 + rowOffsetY - 255, 0, Align.right);
                FontRenderer.drawMultiLineAligned(batch, "x" + nextRewardTable[2][i],
                        getX() + 70 + ((i / 3) * 62) + cellBackgroundVip.getRegionWidth() - 10 
                                + (i % 3) * 125 - 1,
                        getY() + 353 - (i / 3) * 105 + 20 + rowOffsetY - 255, 0, Align.right);
                FontRenderer.drawMultiLineAligned(batch, "x" + nextRewardTable[2][i],
                        getX() + 70 + ((i / 3) * 62) + cellBackgroundVip.getRegionWidth() - 10 
                                + (i % 3) * 125,
                        getY() + 353 - (i / 3) * 105 + 20 + rowOffsetY - 255 + 1, 0, Align.right);
                FontRenderer.drawMultiLineAligned(batch, "x" + nextRewardTable[2][i],
                        getX() + 70 + ((i / 3) * 62) + cellBackgroundVip.getRegionWidth() - 10 
                                + (i % 3) * 125,
                        getY() + 353 - (i / 3) * 105 + 20 + rowOffsetY - 255 - 1, 0, Align.right);
                FontRenderer.setColorRgba(255, 255, 255, 255);
                FontRenderer.drawMultiLineAligned(batch, "x" + nextRewardTable[2][i],
                        getX() + 70 + ((i / 3) * 62) + cellBackgroundVip.getRegionWidth() - 10 
                                + (i % 3) * 125,
                        getY() + 353 - (i / 3) * 105 + 20 + rowOffsetY - 255, 0, Align.right);
            }
            batch.draw(hintText4, getX() + getWidth() / 2f - hintText4.getRegionWidth() / 2,
                    getY() + 277);
            FontRenderer.setColorRgba(0, 255, 0, 255);
            // Shows the next level number, vipLv + 1, in green beside hintText4 above the lower
            // panel.
            FontRenderer.drawMultiLineAligned(batch, "" + (GameData.vipLv + 1),
                    getX() + getWidth() / 2f - 8, getY() + 298, 0, Align.center);
            // At middle levels hintText2 sits below the lower panel; otherwise it is drawn at y
            // 205 under the short frame.
            batch.draw(hintText2, getX() + getWidth() / 2f - hintText2.getRegionWidth() / 2, getY() + 25);
        } else {
            batch.draw(hintText2, getX() + getWidth() / 2f - hintText2.getRegionWidth() / 2, getY() + 205);
        }

        // Children (the claim, VIP and close buttons that show() added) are drawn last so they
        // cover the frame and grids.
        super.draw(batch, parentAlpha);
    }
}
