/*
 * Bottom panel for the boss screen: build lays out a back button that switches through scenes 0,
 * 11 and 12 and a start button handled by BossChallengeListener. draw renders a base image with a
 * pulsing side glow. startBattle is the static entry point: it copies the selected aircraft, its
 * equipment and the chosen boss into PlayerState, rolls the boss's drop table twice, resets
 * ScoreCounter and starts loading the battle.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataBoss;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.game.GameModeConfig;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import app.loading.ResourceLoader;

/**
 * BOSS 关卡选择面板
 */
public final class BossStagePanel extends Group implements Disposable {
    private ImageButton startButton;
    private TextureRegion background;
    private TextureRegion rightDecor;
    /**
     * pulsePhase 0 fades pulseAlpha down and 1 fades it up; both advance once per draw.
     */
    int pulsePhase = 0;
    float pulseAlpha = 1.0f;
	private AnimatedImage backButton;

    public final void build() {
        // Buttons and regions are made once; repeated calls only reposition and re-add them.
        setSize(480.0f, 138.0f);
		if (background == null) {
			background = MenuRes.uiAtlas.findRegion("dizuo");
			rightDecor = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
			// Copied before flipping, so the shared atlas region stays unmirrored.
			rightDecor.flip(true, false);
		}
		if (backButton == null) {
			backButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("back"));
			backButton.setRunAction(new BossStageBackAction(this));
		}
		if (startButton == null) {
			startButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("kaishizhandou", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("kaishizhandou", 1)));
			startButton.addListener(new BossChallengeListener(this));
		}
		backButton.setPosition(getWidth() - backButton.getWidth() - 8.0f, 38.0f);
		startButton.setPosition(getWidth() / 2.0f - startButton.getWidth() / 2.0f, 65.0f);
		addActor(backButton);
		addActor(startButton);
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float opacity) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        batch.draw(background, getX(), getY());
        batch.setColor(1.0f, 1.0f, 1.0f, pulseAlpha);
        batch.draw(rightDecor, getX() + 480 - rightDecor.getRegionWidth(), getY());
        // Alpha moves 0.01 per draw between about 0.2 and 1.0, so each half of the pulse lasts
        // roughly 80 frames and its speed depends on frame rate.
        if (pulsePhase == 0) {
            if (pulseAlpha > 0.2) {
                pulseAlpha = (float)((double)pulseAlpha - 0.01);
            } else {
                pulsePhase = 1;
            }
        } else if (pulseAlpha < 1.0f) {
            pulseAlpha = (float)((double)pulseAlpha + 0.01);
        } else {
            pulsePhase = 0;
        }
        // Reset to opaque so the buttons drawn by super.draw are not faded.
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        super.draw(batch, opacity);
    }

    public static void warmUp() {
	}

	public static void startBattle(int gameType) {
		PlayerState.instance.reset();
		PlayerState.instance.setEnergy(GameData.getbombNum());
		PlayerState.instance.setSpeedLevel(GameData.gethudunNum());
		int planeAllATK = GameData.getPlaneAllATK();
		int planeAllHp = GameData.getPlaneAllHp();
		PlayerState.instance.setSlotIndex(planeAllATK);
		PlayerState.instance.setDamageTaken(planeAllHp);
		PlayerState.instance.setTargetId(gameType);
		PlayerState.instance.markDead();
		PlayerState.instance.setFeijiIndex(GameData.feijiID);
		// An equipment slot with a negative zhuangbeiID gives -1; otherwise the slot's value
		// indexes dataBeibao and that entry's id is used. Slots 1 and 2 go to setRouteIndex and
		// setHp, and slots 0 and 3 go to setLockTargetX and setLockTargetY.
		int equipId1 = ((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[1] < 0 ? -1 : ((DataBeibao)GameData.dataBeibao.get(((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[1])).id;
		int equipId2 = ((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[2] < 0 ? -1 : ((DataBeibao)GameData.dataBeibao.get(((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[2])).id;
		PlayerState.instance.setRouteIndex(equipId1);
		PlayerState.instance.setHp(equipId2);
		int equipId0 = ((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[0] < 0 ? -1 : ((DataBeibao)GameData.dataBeibao.get(((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[0])).id;
		int equipId3 = ((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[3] < 0 ? -1 : ((DataBeibao)GameData.dataBeibao.get(((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[3])).id;
		PlayerState.instance.setLockTargetX(equipId0);
		PlayerState.instance.setLockTargetY(equipId3);
		GameModeConfig.instance.resetDefaults();
		GameModeConfig.instance.loadRow(2);
		PlayerState.instance.setShots(2);
		// Boss power is scaled by getSpawnRate, which is read only after resetDefaults and
		// loadRow(2) have run, and the result is truncated to int.
		PlayerState.instance.setPowerLevel((int)(((DataBoss)GameData.dataBoss.get(gameType)).power * GameModeConfig.instance.getSpawnRate()));
		PlayerState.instance.setLives(GameData.getfuhuoNum());
		PlayerState.instance.setSpeedBonus(((DataBoss)GameData.dataBoss.get(gameType)).tili);
		// The reward comes from the dataGuanqia row before the boss's unlockMapID and is raised by
		// half with integer math, e.g. a jiangliNum of 25 gives 25*150/100 = 37.
		int stageIndex = ((DataBoss)GameData.dataBoss.get(gameType)).unlockMapID - 1;
		int reward = ((DataGuanqia)GameData.dataGuanqia.get(stageIndex)).jiangliNum * 150 / 100;
		PlayerState.instance.setScore(reward);
		DataBoss boss = (DataBoss)GameData.dataBoss.get(gameType);
		// random(100) yields 0 to 100 inclusive.
		int roll = MathUtils.random(100);
		int dropIndex = 0;
		int chanceSum = 0;
		// pick the drop whose cumulative percentage covers the roll, -1 if none does
		while(true) {
			if (dropIndex >= boss.diaoluo100.length) {
				dropIndex = -1;
				break;
			}
			// E.g. with diaoluo100 {10, 20, 30, 40}, a roll of 25 gives sums of 10 then 30 and
			// chooses drop 1; a roll of 100 against a total of 100 matches nothing and ends at -1.
			chanceSum += boss.diaoluo100[dropIndex];
			if (roll < chanceSum) {
				break;
			}
			dropIndex++;
		}
		// With no hit, setWeaponId and setAmmo are not called, so they keep whatever reset() left.
		if(dropIndex >=0) {
			int[][] boxs = GameData.getBoxs(new int[][]{{boss.diaoluoType[dropIndex], boss.diaoluoID[dropIndex]}});
			// Any box type above 3 is collapsed to type 5 with id 0.
			if (boxs[0][0] > 3) {
				boxs[0][0] = 5;
				boxs[0][1] = 0;
			}
			PlayerState.instance.setWeaponId(boxs[0][0]);
			PlayerState.instance.setAmmo(boxs[0][1]);
		}

		// A second, uniform pick over all drop slots, independent of the percentages, fills bombs
		// and missiles; random(n - 1) covers 0 to n - 1.
		int randomDrop = MathUtils.random(boss.diaoluoType.length - 1);
		int[][] boxs = GameData.getBoxs(new int[][]{{boss.diaoluoType[randomDrop], boss.diaoluoID[randomDrop]}});
		if (boxs[0][0] > 3) {
			boxs[0][0] = 5;
			boxs[0][1] = 0;
		}
        PlayerState.instance.setBombs(boxs[0][0]);
        PlayerState.instance.setMissiles(boxs[0][1]);
        // The score counter is reset and synced only after PlayerState is fully set; the battle
        // load and the statistics call follow.
        ScoreCounter.instance.reset();
        ScoreCounter.instance.syncPlayer(PlayerState.instance);
        ResourceLoader.instance.startLoad(2, 0);
        JalneTorGame.statisticsService.onLevelMy(0, 2, gameType);
    }
}
