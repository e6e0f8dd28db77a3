/*
 * Dialog where the player enters a numeric code that is accepted once. InviteCodeFieldListener and
 * InviteConfirmListener are attached to the input box and the send button, and draw shows the
 * typed inputCode. submit stores the code in GameData.id_yaoqingma, sets GameData.yaoqingma,
 * grants each first-reward entry from AchievementPanel, saves, and removes the input widgets.
 * build loads the regions and the close button. addInputWidgets adds the send button and input box
 * only while yaoqingma is false. Once yaoqingma is true, draw shows the stored code instead of the
 * input.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.AnimatedImage;
import com.widget.MessagePopup;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;
import app.prefs.GameSaver;
import sound.SoundIds;

public final class InviteCodeDialog extends Group implements Disposable {
   TextureRegion background;
   private final int maxLength = 8;
   private AnimatedImage closeButton;
   private NinePatch frame;
   private TextureRegion title;
   private ImageButton sendButton;
   private Image inputBox;
   /**
    * Starts empty, and draw shows a placeholder prompt until it holds text. submit parses it as an
    * int.
    */
   String inputCode = "";

   public static void prepareAssets() {
   }

   /**
    * Static, so it needs no dialog instance. It only shows a fixed message through the shared
    * MessagePopup.
    */
   public static void showInvalidCodeError() {
      MessagePopup.instance.show("对不起，您输入的邀请码无效，请输入正确的邀请码。");
   }

   public final void build() {
      this.setSize(480.0F, 800.0F);
      this.background = MenuRes.buttonAtlas.findRegion("di");
      this.frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
      this.title = MenuRes.uiAtlas.findRegion("biaoti_yaoqingma");
      if (this.closeButton == null) {
         this.closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
         this.closeButton.setClickAction(SoundIds.sound_ui_close, new ReturnToMenuRunnable(this));
      }

      this.closeButton.setPosition(389.0F, 568.0F);
      this.addActor(this.closeButton);
   }

   /**
    * Switches to scene 50 before recording the code. inputCode must hold a decimal int, or
    * Integer.parseInt throws NumberFormatException before any reward is granted.
    */
   public final void submit() {
      GameScreen.instance.switchScene(50, -1);
      GameData.yaoqingma = true;
      GameData.id_yaoqingma = Integer.parseInt(this.inputCode);

      // Walks the parallel firstRewardTypes and firstRewardAmounts arrays and matches type codes
      // 5, 6, 7, 40 and 41 to the GameData add methods. Other codes are skipped. For example, type
      // 6 with amount 100 calls addJinBi(100).
      for(int reward = 0; reward < AchievementPanel.firstRewardAmounts.length; ++reward) {
         switch (AchievementPanel.firstRewardTypes[reward]) {
            case 5:
               GameData.addjuanzhouNum(AchievementPanel.firstRewardAmounts[reward]);
               break;
            case 6:
               GameData.addJinBi(AchievementPanel.firstRewardAmounts[reward]);
               break;
            case 7:
               GameData.addZuanShi(AchievementPanel.firstRewardAmounts[reward]);
               break;
            case 40:
               GameData.addfuhuoNum(AchievementPanel.firstRewardAmounts[reward]);
               break;
            case 41:
               GameData.addbombNum(AchievementPanel.firstRewardAmounts[reward]);
          }
      }

      GameSaver saver = GameSaver.instance;
      GameSaver.save();
      // Removing both widgets stops a second code from being entered. addInputWidgets will not
      // recreate them, because the fields are no longer null and yaoqingma is now true.
      this.sendButton.remove();
      this.inputBox.remove();
      MessagePopup.instance.show("恭喜您已成功被邀请，奖励已发放。");
      JalneTorGame.statisticsService.onEvent(21, (String)null);
   }

   public final void dispose() {
   }

   public final void draw(Batch batch, float parentAlpha) {
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      // The backdrop is drawn only while scene 50 is current, in absolute screen coordinates.
      if (GameScreen.currentSceneId == 50) {
         batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
      }

      MenuRes.drawKuangWithGlow(batch, this.getX() + 40.0F, this.getY() + 400.0F, 400.0F, 220.0F);
      this.frame.draw(batch, this.getX() + this.getWidth() / 2.0F - 70.0F, this.getY() + 620.0F - 46.0F + 15.0F, 140.0F, 44.0F);
      batch.draw(this.title, this.getX() + this.getWidth() / 2.0F - (float)(this.title.getRegionWidth() / 2), this.getY() + 620.0F - 41.0F + 15.0F);
      // Children are drawn before the text, so the prompt and the typed code appear over the input
      // box.
      super.draw(batch, parentAlpha);
      FontRenderer.setColorRgba(0.0F, 255.0F, 0.0F, 255.0F);
      if (!GameData.yaoqingma) {
         FontRenderer.drawMultiLineAligned(batch, "输入好友的邀请码，便可领取奖励", this.getX() + this.getWidth() / 2.0F, this.getY() + 550.0F, 0.0F, Align.center);
         FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
         // An empty inputCode shows a placeholder prompt instead of blank space.
         if (this.inputCode.equals("")) {
            FontRenderer.drawMultiLineAligned(batch, "点击请输入", this.getX() + this.getWidth() / 2.0F, this.getY() + 494.0F, 0.0F, Align.center);
         } else {
            FontRenderer.drawMultiLineAligned(batch, this.inputCode, this.getX() + this.getWidth() / 2.0F, this.getY() + 494.0F, 0.0F, Align.center);
         }
      } else {
         FontRenderer.drawMultiLineAligned(batch, "已领取过新手礼包，所使用邀请码如下", this.getX() + this.getWidth() / 2.0F, this.getY() + 550.0F, 0.0F, Align.center);
         FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
         FontRenderer.drawMultiLineAligned(batch, String.valueOf(GameData.id_yaoqingma), this.getX() + this.getWidth() / 2.0F, this.getY() + 494.0F, 0.0F, Align.center);
      }

   }

   public final void addInputWidgets() {
      // Each widget is created only once and only before a code has been accepted. The null checks
      // stop repeated calls from adding duplicates.
      if (this.sendButton == null && !GameData.yaoqingma) {
         this.sendButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fasong", 2)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fasong", 3)));
         this.sendButton.addListener(new InviteConfirmListener(this));
         this.sendButton.setPosition(this.getWidth() / 2.0F - this.sendButton.getWidth() / 2.0F, 380.0F);
         this.addActor(this.sendButton);
      }

      if (this.inputBox == null && !GameData.yaoqingma) {
         this.inputBox = new Image(new NinePatch(MenuRes.uiAtlas.findRegion("srk"), 18, 18, 25, 25));
         this.inputBox.addListener(new InviteCodeFieldListener(this));
         this.inputBox.setSize(200.0F, 50.0F);
         this.inputBox.setPosition(140.0F, 460.0F);
         this.addActor(this.inputBox);
      }

   }
}
