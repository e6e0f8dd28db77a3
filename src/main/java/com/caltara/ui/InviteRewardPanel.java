/*
 * A 480x542 group listing one HeroTeamRow per GameData.dataYingxionglian entry inside a scroll
 * pane, with invite-friend and invite-code buttons at the top and a five-reward strip at the
 * bottom. load builds regions and buttons, then calls refreshHeroList to fill the scroll pane;
 * draw depends on load having run. A row is chosen through setSelectedHero, and claimReward then
 * marks that row's data with status 1, grants AchievementPanel's static rewards by type code,
 * saves, removes the row's claim button, shows a confirmation popup and reports statistics event
 * 22.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.AnimatedImage;
import com.widget.MessagePopup;
import com.caltara.asset.MenuRes;
import app.font.FontRenderer;
import app.prefs.GameSaver;

public final class InviteRewardPanel extends Group implements Disposable {
   private NinePatch frameNinePatch;
   private NinePatch titleFrame;
   private TextureRegion titleText;
   private NinePatch dividerPatch;
   private NinePatch mirroredDividerPatch;
   private TextureRegion[] labelRegions;
   private TextureRegion[] rewardIcons;
   /**
    * Only displayed by draw; claimReward grants AchievementPanel.rewardAmounts instead, so the two
    * arrays must hold the same values for the strip to match what is granted.
    */
   int[] rewardAmounts = new int[]{2000, 40, 5, 3, 1};
   AnimatedImage inviteFriendButton;
   AnimatedImage inviteCodeButton;
   private HeroTeamRow selectedHero;
   /**
    * Created with the panel; refreshHeroList replaces its widget on each call instead of creating
    * a new pane.
    */
   ScrollPane rewardList = new ScrollPane(null, MenuRes.skin);

   public static void noop() {
   }

   /**
    * Passing null clears the selection, after which claimReward does nothing.
    */
   public final void setSelectedHero(HeroTeamRow selectedHero) {
      this.selectedHero = selectedHero;
   }

   /**
    * Rebuilds the list with one HeroTeamRow per entry of GameData.dataYingxionglian. It needs
    * rewardList to exist; load creates it before calling this.
    */
   public final void refreshHeroList() {
      // The pane is detached before rebuilding so it is re-added exactly once at the end.
      this.removeActor(this.rewardList);
      Table table = new Table(MenuRes.skin);

      // An empty dataYingxionglian yields an empty table, but the pane is still reattached.
      for(int i = 0; i < GameData.dataYingxionglian.size; ++i) {
         table.add(new HeroTeamRow(i));
         table.row();
      }

      table.row();
      table.top();
      table.left();
      // Aligning to top-left and laying out before setWidget gives the pane the table's final size
      // to scroll over.
      table.layout();
      this.rewardList.clearChildren();
      this.rewardList.remove();
      // Scroll is reset to the top-left and updateVisualScroll snaps the visible position
      // immediately, so a rebuilt list does not keep the previous offset.
      this.rewardList.setScrollPercentY(0.0F);
      this.rewardList.setScrollPercentX(0.0F);
      this.rewardList.updateVisualScroll();
      this.rewardList.setWidget(table);
      // 430x255 at (25, 145) places the list between the lower divider at y 110 and the upper
      // divider at y 385 drawn in draw.
      this.rewardList.setSize(430.0F, 255.0F);
      this.rewardList.setPosition(25.0F, 145.0F);
      this.addActor(this.rewardList);
   }

   public final void claimReward() {
      // Without a selected row nothing is granted or saved.
      if(this.selectedHero != null) {
         HeroTeamRow hero = this.selectedHero;
         hero.data.status = 1;

         // Loops by AchievementPanel.rewardAmounts.length and indexes rewardTypes with the same i,
         // so both arrays must be the same length. Trace: i = 0 has code 6, so addJinBi(2000); i =
         // 2 has code 40, so addfuhuoNum(5). Unknown codes are skipped.
         for(int i = 0; i < AchievementPanel.rewardAmounts.length; ++i) {
            switch (AchievementPanel.rewardTypes[i]) {
               case 5:
                  GameData.addjuanzhouNum(AchievementPanel.rewardAmounts[i]);
                  break;
               case 6:
                  GameData.addJinBi(AchievementPanel.rewardAmounts[i]);
                  break;
               case 7:
                  GameData.addZuanShi(AchievementPanel.rewardAmounts[i]);
                  break;
               case 40:
                  GameData.addfuhuoNum(AchievementPanel.rewardAmounts[i]);
                  break;
               case 41:
                  GameData.addbombNum(AchievementPanel.rewardAmounts[i]);
                  break;
               default:
                  break;
            }
         }

         GameSaver saver = GameSaver.instance;
         // Saved after the status change and all grants, so both are persisted together.
         GameSaver.save();
         // The row's claim button is removed so the claimed row no longer offers it.
         hero.claimButton.remove();
         MessagePopup.instance.show("您已成功领取邀请者奖励，奖励已发放。");
         JalneTorGame.statisticsService.onEvent(22, (String)null);
      }
   }

   public final void load() {
      this.setSize(480.0F, 542.0F);
      // Three labels from the yingxionglianStr regions 0 to 2: the first two head the list, the
      // third sits above the reward strip.
      this.labelRegions = new TextureRegion[3];

      for(int i = 0; i < this.labelRegions.length; ++i) {
         this.labelRegions[i] = MenuRes.uiAtlas.findRegion("yingxionglianStr", i);
      }

      this.frameNinePatch = new NinePatch(MenuRes.uiAtlas.findRegion("kuang3"), 20, 20, 30, 30);
      this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
      this.titleText = MenuRes.uiAtlas.findRegion("biaoti_yingxionglian");
      this.rewardIcons = new TextureRegion[5];
      this.rewardIcons[0] = MenuRes.uiAtlas.findRegion("chengjiujinbi");
      this.rewardIcons[1] = MenuRes.uiAtlas.findRegion("chengjiuzuanshi");
      this.rewardIcons[2] = MenuRes.uiAtlas.findRegion("chengjiuzhadan");
      this.rewardIcons[3] = MenuRes.uiAtlas.findRegion("chengjiubaohu");
      this.rewardIcons[4] = MenuRes.uiAtlas.findRegion("juanzhouda");
      this.dividerPatch = new NinePatch(MenuRes.uiAtlas.findRegion("tiao"), 128, 128, 12, 13);
      // Same image as dividerPatch with different stretch insets, and scale(1, -1) negates its
      // vertical scale, for use as the lower divider.
      this.mirroredDividerPatch = new NinePatch(MenuRes.uiAtlas.findRegion("tiao"), 128, 128, 25, 0);
      this.mirroredDividerPatch.scale(1.0F, -1.0F);
      // Buttons are created once and reused across repeated loads.
      if(this.inviteFriendButton == null) {
         this.inviteFriendButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("yaoqinghaoyou"));
         this.inviteFriendButton.setRunAction(new InviteFriendAction(this));
      }

      if(this.inviteCodeButton == null) {
         this.inviteCodeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("yaoqingma"));
         this.inviteCodeButton.setRunAction(new InviteCodeAction(this));
      }

      this.inviteFriendButton.setPosition(40.0F, 465.0F);
      // The invite-code button's right edge sits at x 440, mirroring the invite-friend button at x
      // 40.
      this.inviteCodeButton.setPosition(440.0F - this.inviteCodeButton.getWidth(), 465.0F);
      this.addActor(this.inviteFriendButton);
      this.addActor(this.inviteCodeButton);
      if(this.rewardList == null) {
         this.rewardList = new ScrollPane(null, MenuRes.skin);
      }

      this.refreshHeroList();
   }

   @Override
   public final void dispose() {
   }

   @Override
   public final void draw(Batch spriteBatch, float parentAlpha) {
      spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      // FontRenderer takes 0-255 components; this resets text to opaque white before the amounts
      // are drawn.
      FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
      MenuRes.drawKuang1WithGlow(spriteBatch, this.getX() + 7.0F, this.getY(), 466.0F, 565.0F);
      // Title frame bottom is at y 557 + 23 - 44 - 14 = 522 and the title text at 529.
      this.titleFrame.draw(spriteBatch, this.getX() + this.getWidth() / 2.0F - 85.0F, this.getY() + 557.0F + 23.0F - 44.0F - 14.0F, 170.0F, 44.0F);
      spriteBatch.draw(this.titleText, this.getX() + this.getWidth() / 2.0F - (float)(this.titleText.getRegionWidth() / 2), this.getY() + 557.0F + 23.0F - 37.0F - 14.0F);
      spriteBatch.draw(this.labelRegions[0], this.getX() + 30.0F, this.getY() + 406.0F);
      spriteBatch.draw(this.labelRegions[1], this.getX() + 180.0F, this.getY() + 406.0F);
      this.dividerPatch.draw(spriteBatch, 13.0F + this.getX(), 385.0F + this.getY(), this.getWidth() - 26.0F, 25.0F);
      this.mirroredDividerPatch.draw(spriteBatch, 13.0F + this.getX(), 110.0F + this.getY(), this.getWidth() - 26.0F, 25.0F);
      this.frameNinePatch.draw(spriteBatch, 30.0F + this.getX(), 15.0F + this.getY(), 420.0F, 112.0F);

      // Reward strip: icons at x 55 + 79i (55 to 371), vertically centred on y 64, amounts 30
      // pixels right of each icon at y 44.
      for(int i = 0; i < this.rewardIcons.length; ++i) {
         spriteBatch.draw(this.rewardIcons[i], this.getX() + 55.0F + (float)(i * 79), this.getY() + 64.0F - (float)(this.rewardIcons[i].getRegionHeight() / 2));
         FontRenderer.drawMultiLineAligned(spriteBatch, "x" + this.rewardAmounts[i], this.getX() + 85.0F + (float)(i * 79), 44.0F + this.getY(), 0.0F, Align.left);
      }

      spriteBatch.draw(this.labelRegions[2], this.getX() + this.getWidth() / 2.0F - (float)(this.labelRegions[2].getRegionWidth() / 2), this.getY() + 94.0F);
      // Children (buttons and scroll pane) are drawn after the frames so they appear on top.
      super.draw(spriteBatch, parentAlpha);
   }
}
