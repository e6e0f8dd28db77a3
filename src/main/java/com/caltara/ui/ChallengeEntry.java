/*
 * Builds one challenge card, a 430 by 140 group bound to row challengeIndex of
 * GameData.dataTiaozhan, with a fight button whose ChallengeClickListener calls startChallenge.
 * The constructor writes the row's level into the matching fight map's phase and caches that map's
 * count for display. draw repaints the card every frame and switches button touchability from the
 * tutorial step table. startChallenge fills the PlayerState singleton from GameData (equipment,
 * drops, mode, power, lives), then resets ScoreCounter and syncs it to the player, before the
 * listener starts loading.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataTiaozhan;
import com.jalnetor.game.bean.DataXunBaoLv;
import com.jalnetor.game.bean.DataXunbao;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGroup;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.main.JalneTorGame;
import com.caltara.asset.MenuRes;
import com.caltara.game.GameModeConfig;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.caltara.game.data.MapConfig;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;

public final class ChallengeEntry extends Group implements Disposable {
   private TextureRegion backgroundRegion;
   private TextureRegion backgroundRegion1;
   private TextureRegion missionRegion;
   private TextureRegion rewardRegion;
   private TextureRegion iconRegion;
   private TextureRegion difficultyRegion;
   private TextureRegion inforRegion;
   private TextureRegion chestRegion;
   private TextureRegion plusRegion;
   private TextureRegion rewardIconRegion;
   private ImageButton fightButton;
   /**
    * Row of GameData.dataTiaozhan for this entry, looked up once in the constructor. draw reads
    * its lv every frame, while startChallenge also fetches the row again by index.
    */
   DataTiaozhan data;
   int challengeIndex;
   /**
    * Count shown after an "x" on the card. It stays "0" for an index outside 0 to 2.
    */
   String countText = "0";

   public ChallengeEntry(int index) {
      this.challengeIndex = index;
      this.data = (DataTiaozhan)GameData.dataTiaozhan.get(this.challengeIndex);
      System.out.println("初始化时候 data lv=" + this.data.lv);
      this.backgroundRegion = MenuRes.uiAtlas.findRegion("tiaozhandi");
      this.backgroundRegion1 = MenuRes.uiAtlas.findRegion("tiaozhandi1");
      this.missionRegion = MenuRes.uiAtlas.findRegion("renwumubiao");
      this.rewardRegion = MenuRes.uiAtlas.findRegion("jiangli");
      this.iconRegion = MenuRes.buttonAtlas.findRegion("tiaozhanIcon", this.challengeIndex);
      this.difficultyRegion = MenuRes.uiAtlas.findRegion("nandudengji");
      this.inforRegion = MenuRes.uiAtlas.findRegion("tiaozhanInfor", this.challengeIndex);
      this.chestRegion = MenuRes.uiAtlas.findRegion("xiangzi", 2);
      this.plusRegion = MenuRes.uiAtlas.findRegion("jiahao");
      // Reward types other than 0, 1 and 2 leave rewardIconRegion null.
      switch(this.data.jiangliType) {
      case 0:
         this.rewardIconRegion = MenuRes.uiAtlas.findRegion("chengjiubaohu");
         break;
      case 1:
         this.rewardIconRegion = MenuRes.uiAtlas.findRegion("jinbi1");
         break;
      case 2:
         this.rewardIconRegion = MenuRes.uiAtlas.findRegion("zuanshi1");
      }

      this.setSize(430.0F, 140.0F);
      this.fightButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lijitiaozhan", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lijitiaozhan", 1)));
      this.fightButton.addListener(new ChallengeClickListener(this));
      // Centres the button horizontally on the card and places it 7 units above the bottom edge.
      this.fightButton.setPosition(this.getX() + this.getWidth() / 2.0F - this.fightButton.getWidth() / 2.0F, this.getY() + 7.0F);
      this.addActor(this.fightButton);
      // Each index drives a different map: 0 uses fightMap0 and its total, 1 uses fightMap3 and 2
      // uses fightMap2, both with their counts. The phase is assigned before the count is read.
      switch(this.challengeIndex) {
      case 0:
         MapConfig.instance.fightMap0.phase = this.data.lv;
         this.countText = "" + MapConfig.instance.fightMap0.getTotal();
         break;
      case 1:
         MapConfig.instance.fightMap3.phase = this.data.lv;
         this.countText = "" + MapConfig.instance.fightMap3.getCount();
         break;
      case 2:
         MapConfig.instance.fightMap2.phase = this.data.lv;
         this.countText = "" + MapConfig.instance.fightMap2.getCount();
      }

   }

   @Override
   public final void draw(Batch batch, float parentAlpha) {
      // the tutorial step table locks the buttons while a guided step is active
      if(TutorialGuide.stepTable[TutorialGuide.step][this.challengeIndex + 30] >= 0) {
         // This check runs every frame. The fight button and the panel's help button are enabled
         // again once this entry's column, challengeIndex + 30, turns negative for the current
         // step.
         this.fightButton.setTouchable(Touchable.disabled);
         GameScreen.instance.challengePanel.helpButton.setTouchable(Touchable.disabled);
      } else {
         this.fightButton.setTouchable(Touchable.enabled);
         GameScreen.instance.challengePanel.helpButton.setTouchable(Touchable.enabled);
      }

      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      // Region widths are halved with integer division before centring, so an odd width puts the
      // region half a unit right of true centre.
      batch.draw(this.backgroundRegion, this.getX() + this.getWidth() / 2.0F - (float)(this.backgroundRegion.getRegionWidth() / 2), this.getY() + 30.0F);
      batch.draw(this.iconRegion, this.getX(), this.getY() + 25.0F);
      batch.draw(this.backgroundRegion1, this.getX() + this.getWidth() / 2.0F - (float)(this.backgroundRegion1.getRegionWidth() / 2), this.getY() + 7.0F);
      batch.draw(this.inforRegion, this.getX() + this.getWidth() / 2.0F - (float)(this.inforRegion.getRegionWidth() / 2), this.getY() + 75.0F);
      FontRenderer.setColorRgba(0.0F, 255.0F, 0.0F, 255.0F);
      // Stored levels start at 0, so lv 0 is shown as 1. FontRenderer colours here take components
      // from 0 to 255.
      FontRenderer.drawMultiLine(batch, "" + (1 + this.data.lv), this.getX() + 96.0F, this.getY() + 57.0F, Align.center);
      FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
      FontRenderer.drawMultiLine(batch, "x" + this.countText, this.getX() + 350.0F, this.getY() + 66.0F, Align.right);
      // The count is right-aligned at x + 350, and this fixed label 63 units further right.
      FontRenderer.drawMultiLine(batch, "Lv.1", 63.0F + (this.getX() + 350.0F), this.getY() + 66.0F, Align.right);
      // Children, including the fight button, are drawn last so they sit on top of the painted
      // card.
      super.draw(batch, parentAlpha);
   }

   @Override
   public final void dispose() {
   }

   /**
    * challengeMode starts at 2 and is only overwritten for indexes 0 and 2. So index 0 gives mode
    * 0, index 1 gives mode 2, and index 2 gives mode 3.
    */
   public final void startChallenge() {
      int challengeMode = 2;
      // reset runs before every setter below, so none of the values set here is undone by it.
      PlayerState.instance.reset();
      PlayerState.instance.setEnergy(GameData.getbombNum());
      PlayerState.instance.setSpeedLevel(GameData.gethudunNum());
      int planeAllATK = GameData.getPlaneAllATK();
      int planeAllHp = GameData.getPlaneAllHp();
      PlayerState.instance.setSlotIndex(planeAllATK);
      PlayerState.instance.setDamageTaken(planeAllHp);
      PlayerState.instance.setTargetId(0);
      PlayerState.instance.setFeijiIndex(GameData.feijiID);
      int slot1Id;
      // Each equipment slot of the current plane holds a bag index, or a negative value when
      // empty. A filled slot becomes that bag item's id and an empty one becomes -1. Slots 1 and 2
      // go to setRouteIndex and setHp; slots 0 and 3 go to setLockTargetX and setLockTargetY.
      if(((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[1] < 0) {
         slot1Id = -1;
      } else {
         slot1Id = ((DataBeibao)GameData.dataBeibao.get(((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[1])).id;
      }

      int slot2Id;
      if(((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[2] < 0) {
         slot2Id = -1;
      } else {
         slot2Id = ((DataBeibao)GameData.dataBeibao.get(((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[2])).id;
      }

      PlayerState.instance.setRouteIndex(slot1Id);
      PlayerState.instance.setHp(slot2Id);
      int slot0Id;
      if(((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[0] < 0) {
         slot0Id = -1;
      } else {
         slot0Id = ((DataBeibao)GameData.dataBeibao.get(((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[0])).id;
      }

      int slot3Id;
      if(((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[3] < 0) {
         slot3Id = -1;
      } else {
         slot3Id = ((DataBeibao)GameData.dataBeibao.get(((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[3])).id;
      }

      PlayerState.instance.setLockTargetX(slot0Id);
      PlayerState.instance.setLockTargetY(slot3Id);
      // chest tier chosen by challenge level
      byte boxTier;
      // Level maps to chest tier: below 5 gives 0, 5 to 9 gives 1, 10 to 19 gives 2, 20 to 24
      // gives 3, 25 to 29 gives 4, and 30 or more falls back to 0. For lv 12, tier 2 selects
      // dataXunbaoLV row 2 here and dataXunbao row 6 below.
      if(this.data.lv >= 5) {
         if(this.data.lv < 10) {
            boxTier = 1;
         } else if(this.data.lv < 20) {
            boxTier = 2;
         } else if(this.data.lv < 25) {
            boxTier = 3;
         } else if(this.data.lv < 30) {
            boxTier = 4;
         } else {
            boxTier = 0;
         }
      } else {
         boxTier = 0;
      }

      DataXunBaoLv xunbaoLv = (DataXunBaoLv)GameData.dataXunbaoLV.get(boxTier);
      // downNum is passed to getBoxs as the drop count. The resulting pairs are printed with
      // column 0 as type and column 1 as id.
      int downNum = xunbaoLv.getDownNum();
      System.out.println("挑战模式掉落 宝箱id==" + boxTier + "  掉落物品个数==" + downNum);
      int[][] drops;
      switch(this.challengeIndex) {
      case 0:
         PlayerState.instance.setTargetId(this.data.lv);
         // Only index 0 stores the level as the target id, overwriting the 0 set above.
         drops = GameData.getDoubleChangeBeiBao(GameData.getBoxs(downNum, (DataXunbao)GameData.dataXunbao.get(boxTier + 4)));

         for(int i = 0; i < drops.length; ++i) {
            System.out.println(i + "号物品 type=" + drops[i][0] + "  id=" + drops[i][1]);
         }

         PlayerState.instance.setCollisionGrid(drops);
         challengeMode = 0;
         // During tutorial step 20 the random drops are replaced by the single pair {5, 0}, which
         // the pick below then always selects.
         if(TutorialGuide.step == 20) {
            PlayerState.instance.setCollisionGrid(new int[][]{{5, 0}});
            System.out.println("Study_ui.study_index==20   " + TutorialGuide.step);
            challengeMode = 0;
         }
         break;
      case 1:
         drops = GameData.getDoubleChangeBeiBao(GameData.getBoxs(downNum, (DataXunbao)GameData.dataXunbao.get(boxTier + 4)));
         // Until TutorialGroup.combatDone is set, this challenge likewise drops only {5, 0}.
         if(!TutorialGroup.combatDone) {
            drops = new int[][]{{5, 0}};
         }

         for(int i = 0; i < drops.length; ++i) {
            System.out.println(i + "号物品 type=" + drops[i][0] + "  id=" + drops[i][1]);
         }

         PlayerState.instance.setCollisionGrid(drops);
         break;
      case 2:
         drops = GameData.getDoubleChangeBeiBao(GameData.getBoxs(downNum, (DataXunbao)GameData.dataXunbao.get(boxTier + 4)));

         for(int i = 0; i < drops.length; ++i) {
            System.out.println(i + "号物品 type=" + drops[i][0] + "  id=" + drops[i][1]);
         }

         PlayerState.instance.setCollisionGrid(drops);
         challengeMode = 3;
         break;
      default:
         challengeMode = 0;
         drops = null;
      }

      int pick;
      // MathUtils.random(int) includes its bound, so random(length - 1) can return any index. With
      // three drops, pick is 0, 1 or 2.
      if(drops.length == 1) {
         pick = 0;
      } else {
         pick = MathUtils.random(drops.length - 1);
      }

      // The chosen pair's first value goes to setBombs and its second to setMissiles.
      PlayerState.instance.setBombs(drops[pick][0]);
      PlayerState.instance.setMissiles(drops[pick][1]);
      int modeGroup;
      // Modes 0, 3 and 4 fall in group 0, and modes 1 and 2 in group 1. The group is later passed
      // to setHits.
      switch(challengeMode) {
      case 0:
      case 3:
      case 4:
         modeGroup = 0;
         break;
      case 1:
      case 2:
         modeGroup = 1;
         break;
      default:
         modeGroup = 0;
      }

      MapConfig mapConfig = MapConfig.instance;
      DataTiaozhan challengeData = (DataTiaozhan)GameData.dataTiaozhan.get(this.challengeIndex);
      // The stage phase is set here, before the fightMap0 or fightMap2 stage values are read
      // below.
      mapConfig.setStagePhase(challengeMode, challengeData.lv);
      // Modes 0 and 2 scale power with level as 1200 + lv * 1200, so lv 3 gives 4800. Mode 3 takes
      // power from fightMap2's stage value. These three modes report the level to the statistics
      // service with codes 3, 4 and 5 respectively.
      switch(challengeMode) {
      case 0:
         PlayerState.instance.setPowerLevel(1200 + challengeData.lv * 1200);
         PlayerState.instance.setAttackBonus(MapConfig.instance.fightMap0.getStageValue());
         JalneTorGame.statisticsService.onLevelMy(0, 3, challengeData.lv);
         break;
      case 2:
         PlayerState.instance.setPowerLevel(1200 + challengeData.lv * 1200);
         System.out.println("男人挑战 战斗力=" + PlayerState.instance.getPowerLevel());
         JalneTorGame.statisticsService.onLevelMy(0, 4, challengeData.lv);
         break;
      case 3:
         PlayerState.instance.setPowerLevel(MapConfig.instance.fightMap2.getStageValue());
         JalneTorGame.statisticsService.onLevelMy(0, 5, challengeData.lv);
         break;
      case 4:
         PlayerState.instance.setPowerLevel(1000);
      }

      // The mode config is reset and then row 4 is loaded, the same row for every challenge.
      GameModeConfig.instance.resetDefaults();
      GameModeConfig.instance.loadRow(4);
      PlayerState.instance.setShots(4);
      // The challenge mode and its group are stored through setKills and setHits. Only mode 0 also
      // turns on auto fire.
      PlayerState.instance.setKills(challengeMode);
      PlayerState.instance.setHits(modeGroup);
      if(challengeMode == 0) {
         PlayerState.instance.setAutoFire(true);
      }

      PlayerState.instance.setLives(GameData.getfuhuoNum());
      // ScoreCounter is reset and synced last, after every PlayerState field has been set.
      ScoreCounter.instance.reset();
      ScoreCounter.instance.syncPlayer(PlayerState.instance);
   }
}
