/*
 * Scene2d group, reached through a static instance, that owns the in-game popup panels and shows
 * each one by adding it as a child. initPanels creates each panel once and, on every call, resets
 * the ones that need it. enterHome then initialises them and adds bgLayer, so both must run before
 * any show method. showGameOver, showMainPanel, showPause and the scheduled menu set
 * GameScreen.paused, and hideMainPanel and closeGameOver clear it.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.game.GameScreen;
import com.caltara.ui.SupplementDialog;

/**
 * 游戏内面板管理器。
 * 作为单例持有各弹出面板的引用，负责按需创建面板并在场景中显示/隐藏。
 */
public final class PanelManager extends Group implements Disposable {
   /**
    * Set by every constructor call, so the most recently built manager is the one the other
    * classes reach.
    */
   public static PanelManager instance;
   public SkillPanel bgLayer;
   public PauseMenu mainPanel;
   public AlarmEffect chestPanel;
   public WinMenu resultPanel;
   public ResultPanel statsPanel;
   public ReviveDialog menuPanel;
   public BuyDialog gameOverPanel;
   public MissionBanner tipLayer;
   private TextListActor effectLayer;

   public PanelManager() {
      instance = this;
   }

   public final void initPanels() {
      if (this.bgLayer == null) {
         this.bgLayer = new SkillPanel();
      }

      // bgLayer, resultPanel and menuPanel are reset or refreshed on every call, even when reused;
      // the other panels are only created when null.
      this.bgLayer.reset();
      if (this.mainPanel == null) {
         this.mainPanel = new PauseMenu();
      }

      if (this.chestPanel == null) {
         this.chestPanel = new AlarmEffect();
      }

      if (this.resultPanel == null) {
         this.resultPanel = new WinMenu();
      }

      this.resultPanel.refreshRewards();
      if (this.statsPanel == null) {
         this.statsPanel = new ResultPanel();
      }

      if (this.menuPanel == null) {
         this.menuPanel = new ReviveDialog();
      }

      this.menuPanel.initShop();
      if (this.gameOverPanel == null) {
         this.gameOverPanel = new BuyDialog();
      }

      // The BuyDialog's nested dialog is created when absent, including when the BuyDialog itself
      // was reused from an earlier call.
      if (this.gameOverPanel.panel == null) {
         this.gameOverPanel.panel = new SupplementDialog();
      }

      if (this.effectLayer == null) {
         this.effectLayer = new TextListActor();
      }

      if (this.tipLayer == null) {
         this.tipLayer = new MissionBanner();
      }
   }

   public final void showGameOver(int offset) {
      GameScreen.paused = true;
      // The selection is applied before the dialog is added, so it first appears with that offset
      // chosen.
      this.gameOverPanel.setSelected(offset);
      this.addActor(this.gameOverPanel);
   }

   /** 初始化各面板并添加底层面板 */
   public final void enterHome() {
      this.bgLayer.load();
      this.mainPanel.show();
      this.chestPanel.init();
      this.resultPanel.initComponents();
      this.statsPanel.initialize();
      this.menuPanel.init();
      this.gameOverPanel.show();
      this.tipLayer.load();
      this.addActor(this.bgLayer);
   }

   public final void showChest(int index) {
      this.chestPanel.play(index);
      this.addActor(this.chestPanel);
   }

   /** 显示主面板（暂停游戏） */
   public final void showMainPanel() {
      GameScreen.paused = true;
      // bgLayer's children stop taking touches while the main panel is up; hideMainPanel turns
      // them back on.
      this.bgLayer.setChildrenTouchable(Touchable.disabled);
      this.mainPanel.hide();
      this.addActor(this.mainPanel);
   }

   public final void showTip(int index) {
      this.tipLayer.showNumber(index);
      this.addActor(this.tipLayer);
   }

   public final void showPause() {
      GameScreen.paused = true;
      this.mainPanel.showAnimation();
      this.addActor(this.mainPanel);
   }

   /**
    * 释放各面板资源，再从此 Group 中清除所有子 Actor。
    */
   @Override
   public final void dispose() {
      // dispose is called on these five panels first; clear then detaches every child still shown.
      this.bgLayer.dispose();
      this.menuPanel.dispose();
      this.mainPanel.dispose();
      this.resultPanel.dispose();
      this.statsPanel.dispose();
      this.clear();
   }

   /** 隐藏主面板（并恢复游戏） */
   public final void hideMainPanel() {
      GameScreen.paused = false;
      this.mainPanel.remove();
      this.bgLayer.setChildrenTouchable(Touchable.enabled);
   }

   /** 关闭游戏结束界面 */
   public final void closeGameOver() {
      GameScreen.paused = false;
      this.gameOverPanel.remove();
      // Calls showPause through the static instance, so with a single manager the game is paused
      // again, with mainPanel shown, right after being unpaused.
      instance.showPause();
   }

   /** 显示结算面板 */
   public final void showResult() {
      this.resultPanel.showResult();
      this.addActor(this.resultPanel);
   }

   /** 显示详细统计面板 */
   public final void showStats() {
      this.statsPanel.show();
      this.addActor(this.statsPanel);
   }

   /** 延迟 2 秒后显示 menuPanel */
   public final void scheduleMenu() {
      // The delay is an action on this group, so it counts down only while the group is acted.
      this.addAction(Actions.sequence(Actions.delay(2.0F), Actions.run(new MenuShowRunnable(this))));
   }
}
