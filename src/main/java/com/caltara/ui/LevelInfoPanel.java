/*
 * Shows one level's costs, combat power, challenge objectives and gem reward, and launches the
 * battle for it. Set levelId, then call loadLevelData and buildLayout before the first draw: draw
 * reads levelData and both buttons, and startBattle reads the costs and goals that loadLevelData
 * stored. The static LevelMapGroup.currentMode chooses which level table and which GameModeConfig
 * row are used. When the battle starts, startBattle copies GameData and panel values into
 * PlayerState and GameModeConfig, then syncs ScoreCounter, reports statistics and finally starts
 * resource loading.
 */
package com.caltara.ui;

import app.font.FontRenderer;
import app.loading.ResourceLoader;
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
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.main.JalneTorGame;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.game.GameModeConfig;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.caltara.game.data.MapRoutes;
import com.caltara.game.data.MapTypeData;
import com.caltara.gameactions.GameScreen;
import sound.SoundIds;

/**
 * Level info panel: shows level costs, combat power, challenge objectives and rewards,
 * and starts the battle.
 */
public final class LevelInfoPanel extends Group implements Disposable {

    public static void placeholder() {}

    /**
     * Full-screen backdrop, drawn only while the current scene id is 24.
     */
    TextureRegion background;

    // Atlas regions for UI elements
    private TextureRegion nameFrame;       // nameKuang — frame behind each value
    private TextureRegion dividerRegion;   // xian — horizontal divider line (index 1)
    private NinePatch infoBackground;      // xinxidi — info section backdrop
    private NinePatch frameBackground;     // dikuang — general frame ninepatch
    private TextureRegion crossIcon;       // xx index 2 — requirement not met
    private TextureRegion checkIcon;       // xx index 3 — requirement met
    private TextureRegion gemIcon;         // chengjiuzuanshi — diamond reward icon
    private TextureRegion heroIcon;        // yingxiong — hero icon
    private TextureRegion[] challengeLabels; // tiaozhanmubiao / tiaozhanjiangli / tiaozhanwancheng

    // Level data (loaded in loadLevelData())
    public int levelId;
    /**
     * Row for levelId from dataGuanqia in mode 0, or from dataGuanqia1 in mode 1; it stays null
     * until loadLevelData runs.
     */
    DataGuanqia levelData;
    /**
     * The six values below are filled only by loadLevelData, and in mode 1 they are already
     * scaled, so draw and startBattle show and use the scaled numbers.
     */
    int staminaCost;
    int powerCost;
    int rewardGold;
    int gemReward;
    int scoreGoal;
    int hpGoal;

    public ImageButton startButton;
    private AnimatedImage closeButton;

    /**
     * Calling this again reloads the atlas regions but reuses the existing buttons, so no second
     * listener is added to either button; each call repositions the buttons and adds them to the
     * group again.
     */
    public final void buildLayout() {
        setSize(480.0f, 800.0f);
        background = MenuRes.buttonAtlas.findRegion("di");
        nameFrame = MenuRes.uiAtlas.findRegion("nameKuang");
        dividerRegion = MenuRes.uiAtlas.findRegion("xian", 1);
        infoBackground = new NinePatch(MenuRes.uiAtlas.findRegion("xinxidi"), 9, 9, 8, 8);
        frameBackground = new NinePatch(MenuRes.uiAtlas.findRegion("dikuang"), 15, 15, 17, 17);
        crossIcon = MenuRes.uiAtlas.findRegion("xx", 2);
        checkIcon = MenuRes.uiAtlas.findRegion("xx", 3);
        gemIcon = MenuRes.uiAtlas.findRegion("chengjiuzuanshi");
        challengeLabels = new TextureRegion[3];
        challengeLabels[0] = MenuRes.uiAtlas.findRegion("tiaozhanmubiao");
        challengeLabels[1] = MenuRes.uiAtlas.findRegion("tiaozhanjiangli");
        challengeLabels[2] = MenuRes.uiAtlas.findRegion("tiaozhanwancheng");
        heroIcon = MenuRes.uiAtlas.findRegion("yingxiong");
        if (startButton == null) {
            startButton = new ImageButton(
                new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("kaishizhandou", 0)),
                new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("kaishizhandou", 1))
            );
            startButton.addListener(new StartButtonListener(this, SoundIds.sound_ui_level_start));
        }
        if (closeButton == null) {
            closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
            closeButton.setClickAction(SoundIds.sound_ui_close, new CloseRunnable(this));
        }
        // Coordinates are panel-local with y growing upward, so 628 places the close button near
        // the top of the 800-high panel.
        closeButton.setPosition(409.0f, 628.0f);
        addActor(closeButton);
        // Half the panel width is 240, so subtracting half the button width centres the button
        // horizontally.
        startButton.setPosition(240.0f - startButton.getWidth() / 2.0f, 130.0f);
        addActor(startButton);
    }

    /**
     * Initiate battle — set all PlayerState/GameModeConfig fields and start loading.
     */
    public final void startBattle() {
        // This is the same scene switch CloseRunnable makes; it runs before any PlayerState setup.
        GameScreen.instance.switchScene(24, -1);
        // PlayerState is reset before anything is written to it, so values from an earlier battle
        // are not carried over.
        PlayerState.instance.reset();
        PlayerState.instance.setEnergy(GameData.getbombNum());
        PlayerState.instance.setSpeedLevel(GameData.gethudunNum());
        int feijiAtk = GameData.getPlaneAllATK();
        int feijiHp = GameData.getPlaneAllHp();
        // The plane's total attack and HP are passed unchanged to setSlotIndex and setDamageTaken.
        PlayerState.instance.setSlotIndex(feijiAtk);
        PlayerState.instance.setDamageTaken(feijiHp);
        PlayerState.instance.setTargetId(this.levelId);

        // auto-fire when the level's map type is set
        if (MapTypeData.mapTypes[this.levelId] > 0) {
            PlayerState.instance.setAutoFire(true);
        }

        // equipment slots
        PlayerState.instance.setFeijiIndex(GameData.feijiID);
        // Each equipment slot of the current plane is resolved the same way: a negative slot value
        // means empty and gives -1, otherwise the backpack entry's id is used. Slots 1 and 2 go to
        // setRouteIndex and setHp, and slots 0 and 3 go to setLockTargetX and setLockTargetY.
        int equip1 = ((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[1];
        int r0;
        if (equip1 < 0) { r0 = -1; } else {
            r0 = ((DataBeibao) GameData.dataBeibao.get(equip1)).id;
        }
        int equip2 = ((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[2];
        int r1;
        if (equip2 < 0) { r1 = -1; } else {
            r1 = ((DataBeibao) GameData.dataBeibao.get(equip2)).id;
        }
        PlayerState.instance.setRouteIndex(r0);
        PlayerState.instance.setHp(r1);

        int equip3 = ((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[0];
        int r2;
        if (equip3 < 0) { r2 = -1; } else {
            r2 = ((DataBeibao) GameData.dataBeibao.get(equip3)).id;
        }
        int equip4 = ((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[3];
        int r3;
        if (equip4 < 0) { r3 = -1; } else {
            r3 = ((DataBeibao) GameData.dataBeibao.get(equip4)).id;
        }
        PlayerState.instance.setLockTargetX(r2);
        PlayerState.instance.setLockTargetY(r3);

        // Any mode other than 0 is treated as mode 1.
        int modeSel = (LevelMapGroup.currentMode == 0) ? 0 : 1;
        // Defaults are restored before the row is loaded, so no value from the other mode's row is
        // left behind.
        GameModeConfig.instance.resetDefaults();
        GameModeConfig.instance.loadRow(modeSel);

        PlayerState.instance.setShots(modeSel);
        PlayerState.instance.setPowerLevel(this.powerCost);
        PlayerState.instance.setLives(GameData.getfuhuoNum());
        PlayerState.instance.setSpeedBonus(this.staminaCost);
        System.out.println("通关分数=" + this.scoreGoal + "  通关生命=" + this.hpGoal);
        PlayerState.instance.setLuckBonus(this.scoreGoal);
        PlayerState.instance.setShieldBonus(this.hpGoal);

        // In mode 0 the gem count is read straight from the level table; in mode 1 it comes from
        // gemReward, which loadLevelData scaled.
        int gemVal = -1;
        if (modeSel == 0) {
            // The bonus flag is true only when the level's xingji equals exactly 4.
            if (((DataGuanqia) GameData.dataGuanqia.get(this.levelId)).xingji == 4) {
                PlayerState.instance.setBonus(true);
            } else {
                PlayerState.instance.setBonus(false);
            }
            gemVal = ((DataGuanqia) GameData.dataGuanqia.get(this.levelId)).zuanshiNum;
            PlayerState.instance.setScore(gemVal);
            System.out.println("GameFightSetting.data.isHasWinMessage==" + PlayerState.instance.bonus + "   获得钻石==" + gemVal);
            // If a route is registered for this level, elem[2] picks the ownership check: type 8
            // looks up plane elem[3] in dataFeiji, and any other type looks up the backpack item
            // by elem[2] and elem[3]. When that item is not owned, the single triple {elem[2],
            // elem[3], elem[4]} is stored as the collision grid and PlayerState.stop() is called.
            int[] elem = MapRoutes.findRouteByKey(this.levelId);
            if (elem != null) {
                switch (elem[2]) {
                    case 8:
                        if (!((DataFeiji) GameData.dataFeiji.get(elem[3])).yongyou) {
                            PlayerState.instance.setCollisionGrid(new int[][]{{elem[2], elem[3], elem[4]}});
                            PlayerState.instance.stop();
                        }
                        break;
                    default:
                        if (!GameData.getBeiBaoItemHas(elem[2], elem[3]).yongyou) {
                            PlayerState.instance.setCollisionGrid(new int[][]{{elem[2], elem[3], elem[4]}});
                            PlayerState.instance.stop();
                        }
                        break;
                }
            }
        } else if (modeSel == 1) {
            if (((DataGuanqia) GameData.dataGuanqia1.get(this.levelId)).xingji == 4) {
                PlayerState.instance.setBonus(true);
            } else {
                PlayerState.instance.setBonus(false);
            }
            gemVal = this.gemReward;
            PlayerState.instance.setScore(gemVal);
        }

        // The counter is reset and synced only after PlayerState holds all its final values, so it
        // copies the finished setup.
        ScoreCounter.instance.reset();
        ScoreCounter.instance.syncPlayer(PlayerState.instance);
        JalneTorGame.statisticsService.onLevelMy(0, modeSel, this.levelId);

        // In mode 0 only, levels 4, 9 and 16 each report their own statistics event when the
        // level's xingji is 1 and one specific equipment slot holds one specific value. For
        // example, level 4 reports event 23 when slot 2 holds 8.
        if (modeSel == 0) {
            if (this.levelId == 4) {
                if (((DataGuanqia) GameData.dataGuanqia.get(this.levelId)).xingji == 1) {
                    int eqSlot = ((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[2];
                    System.out.println("guanID==4  zbID=" + eqSlot);
                    if (eqSlot == 8) {
                        JalneTorGame.statisticsService.onEvent(23, null);
                    }
                }
            } else if (this.levelId == 9) {
                if (((DataGuanqia) GameData.dataGuanqia.get(this.levelId)).xingji == 1) {
                    int eqSlot2 = ((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[3];
                    System.out.println("guanID==9  zbID=" + eqSlot2);
                    if (eqSlot2 == 12) {
                        JalneTorGame.statisticsService.onEvent(24, null);
                    }
                }
            } else if (this.levelId == 16) {
                if (((DataGuanqia) GameData.dataGuanqia.get(this.levelId)).xingji == 1) {
                    int eqSlot3 = ((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[1];
                    System.out.println("guanID==16  zbID=" + eqSlot3);
                    if (eqSlot3 == 6) {
                        JalneTorGame.statisticsService.onEvent(25, null);
                    }
                }
            }
        }

        // Loading starts last, after all battle state has been prepared.
        ResourceLoader.instance.startLoad(2, 0);
    }

    /** Loads the level's costs, rewards and goals for the current mode. */
    public final void loadLevelData() {
        // In mode 0 the level's raw values are copied unchanged.
        if (LevelMapGroup.currentMode == 0) {
            this.levelData = (DataGuanqia) GameData.dataGuanqia.get(this.levelId);
            GameModeConfig.instance.loadRow(0);
            this.staminaCost = this.levelData.tili;
            this.powerCost = this.levelData.power;
            this.rewardGold = this.levelData.jiangliNum;
            this.gemReward = this.levelData.zuanshiNum;
            this.scoreGoal = this.levelData.tongguanCountMax;
            this.hpGoal = this.levelData.tongguanHpMax;
            return;
        }
        // In mode 1 each value is scaled by a factor from GameModeConfig row 1 and truncated by
        // the int cast. For example, tili 10 with a bullet-speed factor of 1.25 gives 12.5, which
        // is stored as a staminaCost of 12. If currentMode is neither 0 nor 1, nothing is loaded
        // and all fields keep their previous values.
        if (LevelMapGroup.currentMode == 1) {
            this.levelData = (DataGuanqia) GameData.dataGuanqia1.get(this.levelId);
            GameModeConfig.instance.loadRow(1);
            this.staminaCost = (int) ((float) this.levelData.tili * GameModeConfig.instance.getBulletSpeed());
            this.powerCost = (int) ((float) this.levelData.power * GameModeConfig.instance.getSpawnRate());
            this.rewardGold = (int) ((float) this.levelData.jiangliNum * GameModeConfig.instance.getHpScale());
            this.gemReward = (int) ((float) this.levelData.zuanshiNum * GameModeConfig.instance.getHpScale());
            this.scoreGoal = (int) ((float) this.levelData.tongguanCountMax * GameModeConfig.instance.getHpScale());
            // The HP goal is not scaled; it is the table value plus 10.
            this.hpGoal = 10 + this.levelData.tongguanHpMax;
        }
    }

    @Override
    public final void dispose() {
    }

    /**
     * Draw the level info, combat power, challenge objectives and rewards.
     */
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Tutorial columns 24 and 25 of the current step lock the start and close buttons when
        // they are non-negative; both are checked again on every frame, so a button unlocks as
        // soon as the step changes.
        if (TutorialGuide.stepTable[TutorialGuide.step][24] >= 0) {
            this.startButton.setTouchable(Touchable.disabled);
        } else {
            this.startButton.setTouchable(Touchable.enabled);
        }
        if (TutorialGuide.stepTable[TutorialGuide.step][25] >= 0) {
            this.closeButton.setTouchable(Touchable.disabled);
        } else {
            this.closeButton.setTouchable(Touchable.enabled);
        }
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        if (GameScreen.currentSceneId == 24) {
            batch.draw(this.background, 0.0f, 0.0f, 480.0f, 800.0f);
        }
        MenuRes.drawKuangWithGlow(batch, getX() + 20.0f, getY() + 150.0f, getWidth() - 40.0f, getHeight() - 270.0f);
        if (LevelMapGroup.currentMode == 1) {
            batch.draw(this.heroIcon, getX() + 45.0f, getY() + 550.0f + 27.0f);
        }
        // levelId is zero-based, so levelId 0 is shown as level "1".
        MenuRes.guanqiaFont.draw(batch, "" + (this.levelId + 1), (getX() + 240.0f) - 84.0f - 20.0f, 35.0f + (getY() + 625.0f), 0.0f, Align.right, false);
        FontRenderer.setColorRgba(255.0f, 255.0f, 0.0f, 255.0f);
        FontRenderer.drawMultiLineScaled(2.0f, batch, this.levelData.name, getX() + 10.0f + 240.0f - 84.0f, 36.0f + (getY() + 550.0f + 35.0f), Align.left);
        // The half-width is taken by integer division before the cast to float, so a region 101
        // pixels wide is offset by 50.
        batch.draw(this.dividerRegion, getX() + (getWidth() / 2.0f) - ((float) (this.dividerRegion.getRegionWidth() / 2)), getY() + 522.0f + 30.0f);
        batch.draw(this.nameFrame, getX() + 120.0f, getY() + 520.0f);
        batch.draw(this.nameFrame, getX() + 330.0f, getY() + 520.0f);
        batch.draw(this.nameFrame, getX() + 120.0f, getY() + 475.0f);
        batch.draw(this.nameFrame, getX() + 330.0f, getY() + 475.0f);
        FontRenderer.setColorRgba(0.0f, 255.0f, 0.0f, 255.0f);
        // These values are centred inside the frames drawn just above: suggested power and stamina
        // cost in the top row, the gold reward in the bottom right.
        FontRenderer.drawMultiLineAligned(batch, "" + this.powerCost, (getX() + 120.0f) + ((float) (this.nameFrame.getRegionWidth() / 2)), (getY() + 540.0f) - 2.0f, 0.0f, Align.center);
        FontRenderer.drawMultiLineAligned(batch, "" + this.staminaCost, (getX() + 330.0f) + ((float) (this.nameFrame.getRegionWidth() / 2)), (getY() + 540.0f) - 2.0f, 0.0f, Align.center);
        FontRenderer.drawMultiLineAligned(batch, this.rewardGold + "金币", (getX() + 330.0f) + ((float) (this.nameFrame.getRegionWidth() / 2)), (getY() + 495.0f) - 2.0f, 0.0f, Align.center);
        // The player's current power is drawn in red when it is below the level's power cost, and
        // in green otherwise; the colour is changed to cyan again straight after it.
        if (this.powerCost > ((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).getPower()) {
            FontRenderer.setColorRgba(255.0f, 0.0f, 0.0f, 255.0f);
        }
        FontRenderer.drawMultiLineAligned(batch, "" + ((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).getPower(), (getX() + 120.0f) + ((float) (this.nameFrame.getRegionWidth() / 2)), (getY() + 495.0f) - 2.0f, 0.0f, Align.center);
        FontRenderer.setColorRgba(0.0f, 240.0f, 255.0f, 255.0f);
        FontRenderer.drawMultiLineAligned(batch, "建议战力：", (getX() + 120.0f) + 5.0f, (getY() + 540.0f) - 2.0f, 0.0f, Align.right);
        FontRenderer.drawMultiLineAligned(batch, "体力消耗：", (getX() + 330.0f) + 5.0f, (getY() + 540.0f) - 2.0f, 0.0f, Align.right);
        FontRenderer.drawMultiLineAligned(batch, "当前战力：", (getX() + 120.0f) + 5.0f, (getY() + 495.0f) - 2.0f, 0.0f, Align.right);
        FontRenderer.drawMultiLineAligned(batch, "关卡奖励：", (getX() + 330.0f) + 5.0f, (getY() + 495.0f) - 2.0f, 0.0f, Align.right);
        batch.draw(this.dividerRegion, getX() + (getWidth() / 2.0f) - ((float) (this.dividerRegion.getRegionWidth() / 2)), getY() + 450.0f);
        batch.draw(this.dividerRegion, getX() + (getWidth() / 2.0f) - ((float) (this.dividerRegion.getRegionWidth() / 2)), getY() + 265.0f);
        batch.draw(this.challengeLabels[0], getX() + (getWidth() / 2.0f) - ((float) (this.challengeLabels[0].getRegionWidth() / 2)), getY() + 405.0f);
        // Three objective rows stacked 40 units apart, from y offset 360 down to 280.
        for (int gi = 0; gi < 3; gi++) {
            this.frameBackground.draw(batch, 100.0f + getX(), (getY() + 290.0f) + 70.0f - ((float) (gi * 40)), 200.0f, 34.0f);
        }
        // allMet starts true and is cleared by any failed objective, so the completed label shows
        // only when all three are met.
        boolean allMet = true;
        // Objectives checked against the level's stored best results: progress of at least 100, a
        // count of at least scoreGoal, and HP of at least hpGoal. Each row gets a check or cross
        // icon drawn at half size.
        if (this.levelData.tongguanJindu >= 100) {
            batch.draw(this.checkIcon, 64.0f + getX(), 70.0f + (getY() + 295.0f), this.checkIcon.getRegionWidth() * 0.5f, this.checkIcon.getRegionHeight() * 0.5f);
        } else {
            batch.draw(this.crossIcon, 64.0f + getX(), 70.0f + (getY() + 295.0f), this.crossIcon.getRegionWidth() * 0.5f, this.crossIcon.getRegionHeight() * 0.5f);
            allMet = false;
        }
        if (this.levelData.tongguanCount >= this.scoreGoal) {
            batch.draw(this.checkIcon, 64.0f + getX(), (getY() + 295.0f) + 70.0f - 40.0f, this.checkIcon.getRegionWidth() * 0.5f, this.checkIcon.getRegionHeight() * 0.5f);
        } else {
            batch.draw(this.crossIcon, 64.0f + getX(), (getY() + 295.0f) + 70.0f - 40.0f, this.crossIcon.getRegionWidth() * 0.5f, this.crossIcon.getRegionHeight() * 0.5f);
            allMet = false;
        }
        if (this.levelData.tongguanHp >= this.hpGoal) {
            batch.draw(this.checkIcon, 64.0f + getX(), (getY() + 295.0f) + 70.0f - 80.0f, this.checkIcon.getRegionWidth() * 0.5f, this.checkIcon.getRegionHeight() * 0.5f);
        } else {
            batch.draw(this.crossIcon, 64.0f + getX(), (getY() + 295.0f) + 70.0f - 80.0f, this.crossIcon.getRegionWidth() * 0.5f, this.crossIcon.getRegionHeight() * 0.5f);
            allMet = false;
        }
        FontRenderer.drawMultiLine(batch, "通关进度达到100%", getX() + 110.0f, (getY() + 315.0f) + 70.0f, Align.left);
        FontRenderer.drawMultiLine(batch, "通关分数超过" + this.scoreGoal + "分", getX() + 110.0f, (getY() + 315.0f) + 70.0f - 40.0f, Align.left);
        FontRenderer.drawMultiLine(batch, "通关血量不低于" + this.hpGoal + "%", getX() + 110.0f, (getY() + 315.0f) + 70.0f - 80.0f, Align.left);
        FontRenderer.setColorRgba(0.0f, 255.0f, 0.0f, 255.0f);
        if (allMet) {
            batch.draw(this.challengeLabels[2], getX() + (getWidth() / 2.0f) - ((float) (this.challengeLabels[2].getRegionWidth() / 2)), getY() + 210.0f);
        } else {
            // This label is right-aligned at the centre line (its full width is subtracted), and
            // the gem icon and count sit to the right of it.
            batch.draw(this.challengeLabels[1], getX() + (getWidth() / 2.0f) - ((float) this.challengeLabels[1].getRegionWidth()), getY() + 210.0f);
            batch.draw(this.gemIcon, getX() + (getWidth() / 2.0f) + 10.0f, getY() + 200.0f);
            FontRenderer.setColorRgba(255.0f, 255.0f, 255.0f, 255.0f);
            FontRenderer.drawMultiLineAligned(batch, "x" + this.gemReward, (getX() + (getWidth() / 2.0f)) + 70.0f, 233.0f + getY(), 0.0f, Align.left);
        }
        FontRenderer.setColorRgba(0.0f, 255.0f, 0.0f, 255.0f);
        // The stored best values are shown in a second column at x offset 310, aligned with the
        // objective rows.
        FontRenderer.drawMultiLine(batch, "历史最高：" + this.levelData.tongguanJindu + "%", getX() + 310.0f, (getY() + 315.0f) + 70.0f, Align.left);
        FontRenderer.drawMultiLine(batch, "历史最高：" + this.levelData.tongguanCount + "分", getX() + 310.0f, (getY() + 315.0f) + 70.0f - 40.0f, Align.left);
        FontRenderer.drawMultiLine(batch, "历史最高：" + this.levelData.tongguanHp + "%", getX() + 310.0f, (getY() + 315.0f) + 70.0f - 80.0f, Align.left);
        // Children are drawn last, so both buttons appear above the panel artwork.
        super.draw(batch, parentAlpha);
    }
}
