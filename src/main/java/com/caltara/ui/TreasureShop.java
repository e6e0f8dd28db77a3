/*
 * Treasure hunt panel, 480 by 800, with four chest buttons; each ChestListener calls openChest
 * with its own index. openChest reads the DataXunbao entry for that index and checks and deducts
 * the balance chosen by its xiaofeiType. It then takes reward rows from GameData.getBoxs, applies
 * them through grantRewards, which saves, shows them on the shared RewardPanel and reports the
 * purchase. resetRewardView must run before build and before any chest opens, because both use
 * rewardPanel without creating it. Each draw sets every button's touchability from the tutorial
 * step table, then paints the frame, chest rows, rotating glows, animations and price labels.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataJinbi;
import com.jalnetor.game.bean.DataXunbao;
import com.jalnetor.game.bean.DataZuanshi;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.main.JalneTorGame;
import com.anim.actor.AnimationActor;
import com.widget.MessagePopup;
import com.caltara.asset.MenuRes;
import com.caltara.game.hud.RewardPanel;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;
import app.prefs.GameSaver;

import java.lang.reflect.Array;

public final class TreasureShop extends Group implements Disposable {

    /**
     * Looping animation drawn 240 units below topAnimation. act advances both animations only when
     * topAnimation is non-null, so build creates the two together.
     */
    AnimationActor bottomAnimation;

    /**
     * Fourth, bottom-most button (y 72); its ChestListener3 opens chest 3.
     */
    public ImageButton bonusButton;

    /**
     * First, top-most button (y 365); its ChestListener0 opens chest 0.
     */
    public ImageButton jinbiButton;

    public boolean ready = false;

    /**
     * Glow rotation in degrees, raised by 1 on each draw; at 60 frames a second a glow turns once
     * every 6 seconds.
     */
    float rotation = 0.0f;

    int[] pendingCounts = new int[4];

    AnimationActor topAnimation;

    /**
     * Nine-patch with 15, 15, 20 and 20 unit borders, stretched to 120 by 44 behind the title.
     */
    private NinePatch titleFrame;

    private TextureRegion titleRegion;

    private TextureRegion bigScrollRegion;

    private TextureRegion scrollRegion;

    /**
     * Two frames, one per chest row; row i is drawn 240·i units lower than row 0.
     */
    private TextureRegion[] glowRegions;

    private TextureRegion[] chestBaseRegions;

    private TextureRegion goldRegion;

    private TextureRegion gemRegion;

    /**
     * Third button (y 125); its ChestListener2 opens chest 2.
     */
    public ImageButton juanzhouButton;

    /**
     * Second button (y 312); its ChestListener1 opens chest 1.
     */
    public ImageButton zuanshiButton;

    /**
     * Shared reward panel; only resetRewardView creates it, and build and openChest call it
     * directly.
     */
    private RewardPanel rewardPanel;

    /**
     * Applies reward rows of the form {type, id}. Type 4 adds one to addhudunNum when id is 0,
     * otherwise one to addbombNum. Type 5 adds one to addjuanzhouNum. Types 6 and 7 add
     * getItemRes(type, id).num to the getJinBi or getZuanShi balance. Type 8 sets yongyou on
     * dataFeiji entry id. Every other type goes to addItem(type, id, 1) plus setAddChengjiu(5, 1).
     * Example: {{6,2},{4,0}} adds getItemRes(6,2).num to the getJinBi balance and one to
     * addhudunNum.
     */
    private static void grantRewards(int[][] rewards) {
        for (int i = 0; i < rewards.length; ++i) {
            switch (rewards[i][0]) {

                case 4:
                    // The break inside this branch leaves the switch, so id 0 never reaches the
                    // addbombNum path.
                    if (rewards[i][1] == 0) {
                        System.out.println("添加护盾");
                        GameData.addhudunNum(1);
                        break;
                    }

                    System.out.println("添加核弹");
                    GameData.addbombNum(1);
                    break;

                case 5:
                    GameData.addjuanzhouNum(1);
                    break;

                case 6:
                    GameData.addJinBi(GameData.getItemRes(6, rewards[i][1]).num);
                    break;

                case 7:
                    GameData.addZuanShi(GameData.getItemRes(7, rewards[i][1]).num);
                    break;

                case 8:
                    ((DataFeiji) GameData.dataFeiji.get(rewards[i][1])).yongyou = true;
                    break;

                default:
                    // Type 2 rows, such as the tutorial's {2, 0}, also land here.
                    GameData.addItem(rewards[i][0], rewards[i][1], 1);
                    GameData.setAddChengjiu(5, 1);
            }
        }

        GameSaver saver = GameSaver.instance;
        // A single save after the loop persists the whole batch together; with an empty array only
        // the save runs.
        GameSaver.save();
    }

    /**
     * Advances the guide only when the step is exactly 22, so repeated calls move it on at most
     * once.
     */
    public static void advanceGuide() {
        if (TutorialGuide.step == 22) {
            TutorialGuide.getInstance().nextStep();
        }

    }

    /**
     * Creates the panel on the first call only; later calls reuse it and re-run init.
     */
    public final void resetRewardView() {
        if (this.rewardPanel == null) {
            this.rewardPanel = new RewardPanel();
        }

        this.rewardPanel.init();
    }

    /**
     * Opens chest index at its price xiaofeiNum, paid from the balance chosen by xiaofeiType: 0
     * uses getJinBi, 1 uses getZuanShi and 2 uses getjuanzhouNum. Any other type does nothing. On
     * success the cost is deducted first. The rows from getBoxs are then granted, saved and shown,
     * and the panel is added to the game stage. A shortfall in type 0 or 1 opens scene 52; a
     * shortfall in type 2 shows a message.
     */
    public final void openChest(int index) {
        switch (((DataXunbao) GameData.dataXunbao.get(index)).xiaofeiType) {
            case 0:
                // 用金币开启

                if (GameData.getJinBi() >= ((DataXunbao) GameData.dataXunbao.get(index)).xiaofeiNum) { //金币足够
                    GameData.addJinBi(-((DataXunbao) GameData.dataXunbao.get(index)).xiaofeiNum);
                    int[][] chuchu = (int[][]) Array.newInstance(Integer.TYPE,
                                                                 new int[]{((DataXunbao) GameData.dataXunbao.get(index)).chanchuType.length, 2});

                    for (int i = 0; i < chuchu.length; i++) {

                        chuchu[i][0] = ((DataXunbao) GameData.dataXunbao.get(index)).chanchuType[i];
                        chuchu[i][1] = ((DataXunbao) GameData.dataXunbao.get(index)).chanchuID[i];
                    }

                    // Rewards are granted and saved before the panel shows them, so the saved
                    // state already holds what the panel lists.
                    int[][] boxes = GameData.getBoxs((DataXunbao) GameData.dataXunbao.get(index));
                    grantRewards(boxes);
                    rewardPanel.showRewards(boxes);
                    JalneTorGame.getGameStage().addActor(rewardPanel);
                    // Reported amount is the raw cost for type 0, ten times the cost for type 1
                    // and a thousand times the cost for type 2.
                    JalneTorGame.statisticsService.onPurchase(11, 1,
                                                           ((DataXunbao) GameData.dataXunbao.get(index)).xiaofeiNum);
                } else {
                    SupplementDialog.type = 1;

                    // Variant is 1 only when the shortfall is strictly larger than dataJinbi entry
                    // 1's num[0]. Example: cost 500 and balance 200 give a shortfall of 300, which
                    // is variant 1 against a limit of 100 but 0 against a limit of 300.
                    SupplementDialog.variant =
                        (((DataXunbao) GameData.dataXunbao.get(index)).xiaofeiNum -
                         GameData.getJinBi() > ((DataJinbi) GameData.dataJinbi.get(1)).num[0]) ? 1 : 0;

                    // SupplementDialog's static type and variant are set before scene 52 is
                    // pushed.
                    GameScreen.instance.pushScene(52);

                }
                break;
            case 1:
                // 用钻石开启
                if (GameData.getZuanShi() >= ((DataXunbao) GameData.dataXunbao.get(index)).xiaofeiNum) { //钻石足够
                    GameData.addZuanShi(-((DataXunbao) GameData.dataXunbao.get(index)).xiaofeiNum);
                    int[][] chuchu = (int[][]) Array.newInstance(Integer.TYPE,
                                                                 new int[]{((DataXunbao) GameData.dataXunbao.get(index)).chanchuType.length, 2});

                    for (int i = 0; i < chuchu.length; i++) {

                        chuchu[i][0] = ((DataXunbao) GameData.dataXunbao.get(index)).chanchuType[i];
                        chuchu[i][1] = ((DataXunbao) GameData.dataXunbao.get(index)).chanchuID[i];
                    }

                    int[][] boxes = GameData.getBoxs((DataXunbao) GameData.dataXunbao.get(index));
                    grantRewards(boxes);
                    rewardPanel.showRewards(boxes);
                    JalneTorGame.getGameStage().addActor(rewardPanel);
                    JalneTorGame.statisticsService.onPurchase(13, 1,
                                                           ((DataXunbao) GameData.dataXunbao.get(index)).xiaofeiNum * 10);
                } else {

                    SupplementDialog.type = 2;

                    // Same strict comparison as type 0, but against dataZuanshi entry 1's num.
                    SupplementDialog.variant =
                        (((DataXunbao) GameData.dataXunbao.get(index)).xiaofeiNum -
                         GameData.getZuanShi() >
                         ((DataZuanshi) GameData.dataZuanshi.get(1)).num) ? 1 : 0;

                    GameScreen.instance.pushScene(52);
                }
                break;

            case 2:
                // 用寻宝卷开启
                if (GameData.getjuanzhouNum() >= ((DataXunbao) GameData.dataXunbao.get(index)).xiaofeiNum) {
                    GameData.addjuanzhouNum(-((DataXunbao) GameData.dataXunbao.get(index)).xiaofeiNum);
                    int[][] chuchu = (int[][]) Array.newInstance(Integer.TYPE,
                                                                 new int[]{((DataXunbao) GameData.dataXunbao.get(index)).chanchuType.length, 2});

                    for (int k = 0; k < chuchu.length; k++) {

                        chuchu[k][0] = ((DataXunbao) GameData.dataXunbao.get(index)).chanchuType[k];
                        chuchu[k][1] = ((DataXunbao) GameData.dataXunbao.get(index)).chanchuID[k];
                    }

                    int[][] boxes = GameData.getBoxs((DataXunbao) GameData.dataXunbao.get(index));
                    // At tutorial step 23 the rolled rows can be replaced. The loop stops at the
                    // first dataBeibao entry with type 2 and id 0 and checks whether it is owned.
                    if (TutorialGuide.step == 23) {
                        boolean owned = false;

                        for (int j = 0; j < GameData.dataBeibao.size; ++j) {
                            if (((DataBeibao) GameData.dataBeibao.get(j)).type == 2 &&
                                ((DataBeibao) GameData.dataBeibao.get(j)).id == 0) {

                                if (((DataBeibao) GameData.dataBeibao.get(j)).yongyou) {
                                    owned = true;
                                }
                                break;
                            }
                        }

                        // during the tutorial step, grant the guide reward if it is not owned yet
                        if (!owned) {
                            // When that entry is unowned or absent, the only reward is {2, 0},
                            // which grantRewards passes to addItem.
                            boxes = new int[1][];
                            int[] reward = new int[]{2, 0};
                            boxes[0] = reward;
                        }
                    }

                    grantRewards(boxes);
                    rewardPanel.showRewards(boxes);
                    JalneTorGame.getGameStage().addActor(rewardPanel);
                    // Index 1 reports under code 12; any other index paying by this type reports
                    // under code 14.
                    if (index == 1) {
                        JalneTorGame.statisticsService.onPurchase(12, 1,
                                                               ((DataXunbao) GameData.dataXunbao.get(index)).xiaofeiNum *
                                                               1000);
                    } else {
                        JalneTorGame.statisticsService.onPurchase(14, 1,
                                                               ((DataXunbao) GameData.dataXunbao.get(index)).xiaofeiNum *
                                                               1000);
                    }
                } else {
                    // A type-2 shortfall only shows this message and pushes no scene.
                    MessagePopup.instance.show("寻宝卷不足");
                }
        }

    }

    /**
     * The animations are never added as children, so Group.act would not reach them. They are
     * advanced by hand here, and the null check covers calls made before build.
     */
    @Override
    public final void act(float delta) {
        super.act(delta);
        if (topAnimation != null) {
            topAnimation.act(delta);
            bottomAnimation.act(delta);
        }
    }

    /**
     * Builds the panel's regions, animations and buttons. Regions and animations are rebuilt on
     * each call, but buttons and their listeners are created once, so repeated builds do not stack
     * listeners. resetRewardView must have run first, or rewardPanel is null at initActors.
     */
    public final void build() {
        this.setSize(480.0f, 800.0f);
        this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.titleRegion = MenuRes.uiAtlas.findRegion("biaoti_xunbao");
        this.bigScrollRegion = MenuRes.uiAtlas.findRegion("juanzhouda");
        this.scrollRegion = MenuRes.uiAtlas.findRegion("juanzhou");
        this.topAnimation = new AnimationActor(MenuRes.winboxData);
        this.topAnimation.setAnimation("action_0", true);
        this.bottomAnimation = new AnimationActor(MenuRes.winbox1Data);
        this.bottomAnimation.setAnimation("action_0", true);
        this.glowRegions = new TextureRegion[2];
        this.chestBaseRegions = new TextureRegion[2];

        // Loads indexed frames 0 and 1 of each region name, one per chest row.
        for (int i = 0; i < this.glowRegions.length; ++i) {
            this.glowRegions[i] = MenuRes.buttonAtlas.findRegion("guang", i);
            this.chestBaseRegions[i] = MenuRes.uiAtlas.findRegion("xunbaodi", i);
        }

        this.goldRegion = MenuRes.uiAtlas.findRegion("jinbi1");
        this.gemRegion = MenuRes.uiAtlas.findRegion("zuanshi1");
        if (this.jinbiButton == null) {
            this.jinbiButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("xunbaoButton", 0)),
                                             new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("xunbaoButton", 1 )));
            jinbiButton.addListener(new ChestListener0(this));
        }

        if (this.zuanshiButton == null) {
            this.zuanshiButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("xunbaoButton", 0)),
                                               new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("xunbaoButton", 1)));
            zuanshiButton.addListener(new ChestListener1(this));
        }

        if (this.juanzhouButton == null) {
            this.juanzhouButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("xunbaoButton", 0)),
                                                new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("xunbaoButton", 1)));
            juanzhouButton.addListener(new ChestListener2(this));
        }

        if (this.bonusButton == null) {
            bonusButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("xunbaoButton", 0)),
                                               new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("xunbaoButton", 1)));
            bonusButton.addListener(new ChestListener3(this));
        }

        // Buttons sit in pairs 53 units apart, and the second pair is 240 below the first,
        // matching the row spacing used in draw.
        this.jinbiButton.setPosition(253.0f, 365.0f);
        this.zuanshiButton.setPosition(253.0f, 312.0f);
        this.juanzhouButton.setPosition(253.0f, 125.0f);
        this.bonusButton.setPosition(253.0f, 72.0f);
        this.addActor(jinbiButton);
        this.addActor(this.zuanshiButton);
        this.addActor(this.juanzhouButton);
        this.addActor(this.bonusButton);
        // Prepares the shared panel's actors and sets its close callback each time the shop is
        // built.
        this.rewardPanel.initActors();
        this.rewardPanel.setCallback(new ChestCloseCallback(this));
        // Opening the treasure hunt is what step 22 waits for.
        advanceGuide();
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Columns 34 to 37 of the current step row gate the four buttons in order: chest 0, 1, 2
        // and 3. A non-negative value disables the button, and this is recomputed on every draw.
        if (TutorialGuide.stepTable[TutorialGuide.step][34] >= 0) {
            this.jinbiButton.setTouchable(Touchable.disabled);
        } else {
            this.jinbiButton.setTouchable(Touchable.enabled);
        }

        if (TutorialGuide.stepTable[TutorialGuide.step][35] >= 0) {
            this.zuanshiButton.setTouchable(Touchable.disabled);
        } else {
            this.zuanshiButton.setTouchable(Touchable.enabled);
        }

        if (TutorialGuide.stepTable[TutorialGuide.step][36] >= 0) {
            this.juanzhouButton.setTouchable(Touchable.disabled);
        } else {
            this.juanzhouButton.setTouchable(Touchable.enabled);
        }

        if (TutorialGuide.stepTable[TutorialGuide.step][37] >= 0) {
            this.bonusButton.setTouchable(Touchable.disabled);
        } else {
            this.bonusButton.setTouchable(Touchable.enabled);
        }

        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // The frame starts 7 units in and is 466 wide, leaving 7 units on each side of the
        // 480-wide panel.
        MenuRes.drawKuang1WithGlow(batch, this.getX() + 7.0f, this.getY(), 466.0f, 565.0f);
        // The title frame is centered: x is half-width minus 60 for its 120 width, and y is 557 −
        // 14 − 21 = 522 above the panel's y.
        this.titleFrame.draw(batch,
                             this.getX() + this.getWidth() / 2.0f - 60.0f,
                             557.0f - 14.0f + (23.0f - 44.0f) + this.getY(), 120.0f, 44.0f);
        // The title is centered with integer halving of its width; its y is 557 − 14 − 14 = 529,
        // so it sits 7 units above the frame's bottom.
        batch.draw(this.titleRegion, this.getX() + this.getWidth() / 2.0f - this.titleRegion.getRegionWidth() / 2,
                               557.0f - 14.0f + (23.0f - 37.0f) + this.getY());
        batch.draw(this.bigScrollRegion, this.getX() + 25.0f, this.getY() + 490.0f);
        FontRenderer.setColorRgba(0.0f, 255.0f, 0.0f, 255.0f);
        // Shows the getjuanzhouNum count in green; the color is set back to white right after, so
        // later text is unaffected.
        FontRenderer.drawMultiLineAligned(batch, "X" + GameData.getjuanzhouNum(), this.getX() + 75.0f,
                                          this.getY() + 515.0f, 0.0f, Align.left);
        FontRenderer.setColorRgba(255.0f, 255.0f, 255.0f, 255.0f);

        // Row 0's chest base is drawn at y + 290 and row 1's at y + 50. Each glow is centered on
        // (x + 116, y + 365 − 240·i) and turned about its own center by rotation.
        for (int i = 0; i < this.glowRegions.length; ++i) {
            batch.draw(this.chestBaseRegions[i],
                                   this.getX() + this.getWidth() / 2.0f -
                                   this.chestBaseRegions[i].getRegionWidth() / 2 + 5.0f,
                                   this.getY() + 290.0f - i * 240);
            batch.draw(this.glowRegions[i], this.getX() + 60.0f + 56.0f -
                                                 this.glowRegions[i].getRegionWidth() / 2,
                               this.getY() + 320.0f - i * 240 + 45.0f - this.glowRegions[i].getRegionHeight() /
                                                                          2,
                               this.glowRegions[i].getRegionWidth() / 2, this.glowRegions[i].getRegionHeight() / 2,
                               this.glowRegions[i].getRegionWidth(), this.glowRegions[i].getRegionHeight(), 1.0f,
                               1.0f, this.rotation);
            // The animations are placed at y + 362 and y + 122, the same 240-unit offset as the
            // glow rows.
            this.topAnimation.setPosition(this.getX() + 110.0f, this.getY() + 322.0f + 40.0f);
            this.bottomAnimation.setPosition(this.getX() + 110.0f, this.getY() + 322.0f + 40.0f - 240.0f);
            this.topAnimation.draw(batch, parentAlpha);
            this.bottomAnimation.draw(batch, parentAlpha);
        }

        // Incremented once per frame, after the loop, so each row turns at the same rate.
        ++this.rotation;
        // Children are drawn after the background art, so the buttons appear over it and the price
        // labels below appear over the buttons.
        super.draw(batch, parentAlpha);
        FontRenderer.setColorRgba(109.0f, 25.0f, 23.0f, 255.0f);
        // Each label sits 27 units above its button: chest 0 at y + 392 over the button at 365,
        // and chest 2 at y + 152 over the one at 125.
        FontRenderer.drawMultiLineAligned(batch,
                                          "购买" + "       " + "X" + ((DataXunbao) GameData.dataXunbao.get(0)).xiaofeiNum,
                                          this.getX() + 220.0f + 36.0f, 392.0f + this.getY(), 0.0f, Align.left);
        FontRenderer.drawMultiLineAligned(batch,
                                          "购买" + "       " + "X " + ((DataXunbao) GameData.dataXunbao.get(2)).xiaofeiNum,
                                          this.getX() + 220.0f + 36.0f, 392.0f - 240.0f + this.getY(), 0.0f,
                                          Align.left);
        // Currency icons sit beside the upper label of each pair: y + 373 for row 0 and y + 133
        // for row 1.
        batch.draw(this.goldRegion, this.getX() + 278.0f + 20.0f, this.getY() + 373.0f);
        batch.draw(this.gemRegion, this.getX() + 278.0f + 20.0f, this.getY() + 373.0f - 240.0f);
        // Chest 1's label at y + 339 sits over its button at 312, and chest 3's at y + 99 over its
        // button at 72.
        FontRenderer.drawMultiLineAligned(batch,
                                          "购买" + "       " + "X   " + ((DataXunbao) GameData.dataXunbao.get(1)).xiaofeiNum,
                                          this.getX() + 220.0f + 36.0f, 339.0f + this.getY(), 0.0f, Align.left);
        FontRenderer.drawMultiLineAligned(batch,
                                          "购买" + "       " + "X  " + ((DataXunbao) GameData.dataXunbao.get(3)).xiaofeiNum,
                                          this.getX() + 220.0f + 36.0f, 339.0f - 240.0f + this.getY(), 0.0f,
                                          Align.left);
        // The scroll icons sit beside the lower label of each pair, at y + 317 and y + 77.
        batch.draw(this.scrollRegion, this.getX() + 278.0f + 20.0f, this.getY() + 317.0f);
        batch.draw(this.scrollRegion, this.getX() + 278.0f + 20.0f, this.getY() + 317.0f - 240.0f);
    }

}
