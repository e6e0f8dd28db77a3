/*
 * Modal dialog with six layouts selected by the static type (0 to 5), hosting the buttons each
 * layout needs. Callers set type and variant, then call buildUi, which loads textures, creates
 * each button once, rebuilds a SupplementContent group and attaches only this type's buttons to
 * it. SupplementContent reads this dialog's fields and the same statics to draw frame, text and
 * prices, while the static buy methods apply a purchase, save the game and switch to scene 52.
 * draw adds a full-screen background beneath everything in some game states.
 */
package com.caltara.ui;

import app.prefs.GameSaver;
import sound.SoundIds;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataJinbi;
import com.jalnetor.game.bean.DataZuanshi;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.AnimatedImage;
import com.widget.MessagePopup;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;

public final class SupplementDialog extends Group implements Disposable
{
    /**
     * SupplementContent looks these up by position: 0–1 type 0, 2 the VIP upsell line, 3 the
     * heading shared by types 1 and 2, 4–5 type 1 by variant, 6–7 type 2 by variant, 8–9 type 3,
     * 10–12 type 4, 13 type 5; reordering breaks those lookups.
     */
    String[] messages = {"体力已用光！", "可立即补满或等待恢复！", "提升VIP等级可补满体力，且每日可免费领取：", "立即购买享特惠！",
                         "购买7500金币，加送1000金币！", "购买10000金币，加送2500金币！", "购买750钻石，加送100钻石！", "购买1000钻石，加送250钻石！",
                         "挑战次数已用尽！", "可等待次日重置，或提升VIP等级", "战斗力不足，是否提升战斗力之后进入关卡？",
                         "升级战机或装备可提升战斗力", "更换高等级高品质的装备，可显著提升战斗力",
                         "挑战次数每日更新,且无法叠加,当日的挑战次数未用完,是否退出游戏？"};
    /**
     * Index 0 is shown by type 0; indexes 1 and 2 by types 1 and 2 for variant 0 and for any other
     * variant respectively.
     */
    String[] prices = {"￥4.00", "￥15.00", "￥20.00"};
    TextureRegion divider;
    TextureRegion background;
    TextureRegion titleImage;
    TextureRegion dot;
    /**
     * Five icons in the reward strip's order; icons[1] also marks diamond prices.
     */
    TextureRegion icons[];
    NinePatch infoBox;
    NinePatch titleBox;
    private AnimatedImage closeButton;
    private AnimatedImage buyButtons[];
    AnimatedImage yesButton;
    AnimatedImage noButton;
    AnimatedImage forceButton;
    AnimationActor actionButton1;
    AnimationActor actionButton2;
    /**
     * Static, so every instance shares one value, and SupplementContent and SupplementCloseAction read it
     * too.
     */
    public static int type;
    /**
     * 0 picks the first offer of types 1 and 2 and any other value the second; buyCoins and
     * buyGems map it to record 1 for 0 and record 0 otherwise.
     */
    public static int variant;
    /**
     * GameData.vipLv clamped by buildUi to the last index of dataVip, so it stays a valid index
     * into per-level tables at the top level.
     */
    int vipLevel;
    /**
     * Reset to false by buildUi; when true, SupplementContent uses the short frame and skips the
     * reward strip.
     */
    boolean rewardHidden;
    /**
     * Replaced on every buildUi; all buttons are children of this group, not of the dialog.
     */
    private Group content;
    public static void reset()
    {
    }
    
    // Returns the first equipped slot whose item can still be levelled up, or 0 if there is none.
    public static int findUpgradeSlot()
    {
        int i = 0;
        int i2 = 0;
        DataFeiji dataFeiji = ((DataFeiji)GameData.dataFeiji.get(GameData.feijiID));
        for (i = 0; i < dataFeiji.zhuangbeiID.length; i++)
        {
            // Negative ids mark empty slots and are skipped.
            if (dataFeiji.zhuangbeiID[i] >= 0)
            {
                // The slot id is matched against the backpack index, so each id names the backpack
                // entry at that position.
                for (i2 = 0; i2 < GameData.dataBeibao.size; i2++)
                {
                    DataBeibao dataBeibao = (DataBeibao)GameData.dataBeibao.get(i2);
                    // The entry must be owned, equipped and below lvMax - 1; e.g. with lvMax 10,
                    // levels 0 to 8 qualify and 9 does not.
                    if ((dataBeibao.yongyou) && (dataBeibao.zhuangbei) && (dataFeiji.zhuangbeiID[i] == i2) && (dataBeibao.lv < dataBeibao.getItem().lvMax - 1))
                    {
                        return i;
                    }
                }
            }
        }
        return 0;
    }
    
    public static void buyStamina()
    {
        // Fills to the cap and zeroes tiliTime before saving, so the saved data holds the refilled
        // value.
        GameData.setInitTiLi(GameData.tiliMax);
        GameData.tiliTime = 0L;
        MessagePopup.instance.show("体力购买成功");
        GameSaver.save();
        GameScreen.instance.switchScene(52, -1);
    }
    
    public static void buyCoins()
    {
        // variant 0 adds the first amount of record 1 and any other variant that of record 0,
        // matching offer lines messages[4] and messages[5].
        if (variant == 0)
        {
            GameData.addJinBi(((DataJinbi)GameData.dataJinbi.get(1)).num[0]);
        }
        else
        {
            GameData.addJinBi(((DataJinbi)GameData.dataJinbi.get(0)).num[0]);
        }
        MessagePopup.instance.show("金币购买成功");
        GameSaver.save();
        GameScreen.instance.switchScene(52, -1);
    }
    
    public static void buyGems()
    {
        if (variant == 0)
        {
            GameData.addZuanShi(((DataZuanshi)GameData.dataZuanshi.get(1)).num);
            // The same amount is also passed to setAddChengjiu with id 8.
            GameData.setAddChengjiu(8, ((DataZuanshi)GameData.dataZuanshi.get(1)).num);
        }
        else
        {
            GameData.addZuanShi(((DataZuanshi)GameData.dataZuanshi.get(0)).num);
            GameData.setAddChengjiu(8, ((DataZuanshi)GameData.dataZuanshi.get(0)).num);
        }
        MessagePopup.instance.show("钻石购买成功");
        GameSaver.save();
        GameScreen.instance.switchScene(52, -1);
    }
    
    public static void upgradeVip()
    {
        // The level is raised before the panel opens, so it shows the new level.
        GameScreen.instance.vipPanel.levelUp();
        GameScreen.instance.openScene(39);
        MessagePopup.instance.show("提升VIP等级成功");
    }
    
    // Reports which purchase button of the current dialog type was used.
    static void trackPurchaseEvent()
    {
        // Types 4 and 5 report nothing.
        switch (type)
        {
            case 0:
                JalneTorGame.statisticsService.onEvent(12, null);
                break;
            case 1:
                JalneTorGame.statisticsService.onEvent(13, null);
                break;
            case 2:
                JalneTorGame.statisticsService.onEvent(14, null);
                break;
            case 3:
                JalneTorGame.statisticsService.onEvent(18, null);
                break;
            default:
                break;
        }
    }
    
    @Override
    public final void act(float f)
    {
        super.act(f);
    }
    
    public final void setFullScreenSize()
    {
        // Same 480x800 size buildUi sets, matching the full-screen background drawn in draw.
        this.setSize(480.0F, 800.0F);
    }
    
    /**
     * Needs type and variant set beforehand; it may run again on the same dialog, replacing the
     * content group while reusing the button actors.
     */
    public final void buildUi()
    {
        this.rewardHidden = false;
        // Clamp example: with 5 levels and vipLv 5, vipLevel becomes 4; the raw vipLv is still
        // what decides below whether the VIP buttons appear.
        this.vipLevel = GameData.vipLv;
        if (this.vipLevel >= GameData.dataVip.size)
        {
            this.vipLevel = GameData.dataVip.size - 1;
        }
        
        this.setSize(480.0F, 800.0F);
        // Textures and nine-patches are looked up again on each call; only the button actors are
        // cached.
        background = MenuRes.buttonAtlas.findRegion("di");
        infoBox = new NinePatch(MenuRes.uiAtlas.findRegion("xinxidi"), 9, 9, 8, 8);
        titleBox = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        dot = MenuRes.uiAtlas.findRegion("dian");
        divider = MenuRes.uiAtlas.findRegion("xian", 1);
        icons = new TextureRegion[5];
        icons[0] = MenuRes.uiAtlas.findRegion("buy0-0");
        icons[1] = MenuRes.uiAtlas.findRegion("buy1-0");
        icons[2] = MenuRes.uiAtlas.findRegion("juanzhouda");
        icons[3] = MenuRes.uiAtlas.findRegion("chengjiubaohu");
        icons[4] = MenuRes.uiAtlas.findRegion("chengjiuzhadan");
        int i;
        // Picks the title region and sends one statistics event per type; type 5 sends none.
        switch (type)
        {
            case 0:
                this.titleImage = MenuRes.uiAtlas.findRegion("buchongtili");
                JalneTorGame.statisticsService.onEvent(8, null);
                break;
            case 1:
                titleImage = MenuRes.uiAtlas.findRegion("buchongjinbi");
                JalneTorGame.statisticsService.onEvent(9, null);
                break;
            case 2:
                titleImage = MenuRes.uiAtlas.findRegion("buchongzuanshi");
                JalneTorGame.statisticsService.onEvent(10, null);
                break;
            case 3:
                titleImage = MenuRes.uiAtlas.findRegion("buchongtiaozhan");
                JalneTorGame.statisticsService.onEvent(17, null);
                break;
            case 4:
                titleImage = MenuRes.uiAtlas.findRegion("buchongzhanli");
                JalneTorGame.statisticsService.onEvent(19, null);
                break;
            case 5:
                titleImage = MenuRes.uiAtlas.findRegion("tuichuyouxi");
        }
        // Detaches the previous content group so repeated calls do not stack two dialog bodies.
        if (content != null)
        {
            content.remove();
        }
        content = new SupplementContent(this);
        // Buttons and their listeners are created only on the first call and reused afterwards.
        if (closeButton == null)
        {
            closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
            closeButton.setClickAction(SoundIds.sound_ui_close, new SupplementCloseAction(this));
            closeButton.setPosition(309.0F, 568.0F);
        }
        if (buyButtons == null)
        {
            buyButtons = new AnimatedImage[4];
            // Each buy button's task receives its own index 0 to 3, and the region with the same
            // index supplies its image.
            for (i = 0; i < buyButtons.length; i++)
            {
                buyButtons[i] = new AnimatedImage(MenuRes.buttonAtlas.findRegion("buchongButton", i));
                buyButtons[i].setRunAction(new MenuActionTask(this, i));
            }
        }
        if (yesButton == null)
        {
            yesButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("yes"));
            yesButton.setRunAction(new ExitTask(this));
        }
        if (noButton == null)
        {
            noButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("no"));
            noButton.setRunAction(new ResetFlagTask(this));
        }
        if (forceButton == null)
        {
            forceButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("qiangxingchuangguan"));
            forceButton.setRunAction(new PanelRefreshTask(this));
        }
        if (actionButton1 == null)
        {
            actionButton1 = new AnimationActor(MenuRes.sjzjData);
            actionButton1.setSize(110.0F, 45.0F);
            actionButton1.setAnimation("action_0", true);
            actionButton1.addListener(new ShopButtonListener(this));
        }
        if (this.actionButton2 == null)
        {
            this.actionButton2 = new AnimationActor(MenuRes.sjzbData);
            this.actionButton2.setSize(110.0F, 45.0F);
            this.actionButton2.setAnimation("action_0", true);
            this.actionButton2.addListener(new EquipmentButtonListener(this));
        }
        // Detaches every cached button from the group that held it, so the new content starts with
        // only the close button plus the buttons added below for this type.
        for (i = 0; i < buyButtons.length; i++)
        {
            buyButtons[i].remove();
        }
        yesButton.remove();
        noButton.remove();
        forceButton.remove();
        actionButton1.remove();
        actionButton2.remove();
        closeButton.remove();
        content.addActor(closeButton);
        // Positions are local to content, which sits at x 60, so local 180 minus half a button's
        // width centers it on screen x 240. Types 1 to 3 use a row at y 320 when a higher VIP
        // level exists, with buyButtons[3] on the right; otherwise types 1 and 2 get one centered
        // button at y 440 and type 3 gets none.
        switch (type)
        {
            case 0:
                this.buyButtons[0].setPosition(180.0F - this.buyButtons[0].getWidth() / 2.0F, 440.0F);
                this.content.addActor(this.buyButtons[0]);
                break;
            case 1:
                if (GameData.vipLv < GameData.dataVip.size)
                {
                    // The offer button's right edge at 155 and buyButtons[3]'s left edge at 205
                    // leave a 50-unit gap between the pair.
                    this.buyButtons[1].setPosition(155.0F - this.buyButtons[1].getWidth(), 320.0F);
                    this.content.addActor(this.buyButtons[1]);
                    this.buyButtons[3].setPosition(205.0F, 320.0F);
                    this.content.addActor(this.buyButtons[3]);
                }
                else
                {
                    this.buyButtons[1].setPosition(180.0F - this.buyButtons[1].getWidth() / 2.0F, 440.0F);
                    this.content.addActor(this.buyButtons[1]);
                }
                break;
            case 2:
                if (GameData.vipLv < GameData.dataVip.size)
                {
                    this.buyButtons[2].setPosition(155.0F - this.buyButtons[2].getWidth(), 320.0F);
                    this.content.addActor(this.buyButtons[2]);
                    this.buyButtons[3].setPosition(205.0F, 320.0F);
                    this.content.addActor(this.buyButtons[3]);
                }
                else
                {
                    this.buyButtons[2].setPosition(180.0F - this.buyButtons[2].getWidth() / 2.0F, 440.0F);
                    this.content.addActor(this.buyButtons[2]);
                }
                break;
            case 3:
                if (GameData.vipLv < GameData.dataVip.size)
                {
                    this.buyButtons[3].setPosition(180.0F - this.buyButtons[3].getWidth() / 2.0F, 320.0F);
                    this.content.addActor(this.buyButtons[3]);
                }
                break;
            case 4:
                this.forceButton.setPosition(119.0F, 375.0F);
                this.content.addActor(this.forceButton);
                this.actionButton1.setPosition(59.0F, 320.0F);
                this.content.addActor(this.actionButton1);
                this.actionButton2.setPosition(194.0F, 320.0F);
                this.content.addActor(this.actionButton2);
                break;
            case 5:
                this.yesButton.setPosition(70.0F, 315.0F);
                this.content.addActor(this.yesButton);
                this.noButton.setPosition(205.0F, 315.0F);
                this.content.addActor(this.noButton);
                break;
        }
        // x 60 centers the 360-wide frame on the 480-wide screen.
        addActor(content);
        content.setPosition(60.0F, 0.0F);
    }
    
    @Override
    public final void dispose()
    {
    }
    
    @Override
    public final void draw(Batch spritebatch, float f)
    {
        spritebatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        // The background fills the screen only while scene 52 is current or GAME_state is 2, and
        // is drawn before the content so it sits beneath it.
        if ((GameScreen.currentSceneId == 52) || (JalneTorGame.GAME_state == 2))
        {
            spritebatch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
        }
        super.draw(spritebatch, f);
    }
}
