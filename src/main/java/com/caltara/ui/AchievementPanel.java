/*
 * A 480x800 scene2d group that shows two reward rows: a three-item row built from
 * firstRewardAmounts and a five-item row built from rewardAmounts, each amount drawn as "x<n>"
 * beside its icon. load must run before draw, because load fetches every atlas region from MenuRes
 * and attaches the close button, and draw dereferences those fields. The close button runs
 * AchievementCloseAction. The static reward arrays are also read by InviteRewardPanel.claimReward,
 * which grants rewardAmounts paired with rewardTypes, so editing them changes what is granted as
 * well as what is shown here.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;
import sound.SoundIds;

public final class AchievementPanel extends Group implements Disposable {
   private NinePatch titleFrame;
   private TextureRegion titleText;
   private NinePatch labelFrame;
   private TextureRegion[] labelRegions;
   private TextureRegion[] rewardIcons;
   TextureRegion background;
   private AnimatedImage closeButton;
   /**
    * Drawn by the first loop in draw, paired by position with rewardIcons[0..2].
    */
   public static int[] firstRewardAmounts = new int[]{1000, 200, 3};
   /**
    * Parallel to rewardTypes: entry i is the amount for type code rewardTypes[i], so 2000 goes
    * with code 6, which claimReward passes to GameData.addJinBi.
    */
   public static int[] rewardAmounts = new int[]{2000, 40, 5, 3, 1};
   public static int[] firstRewardTypes = new int[]{6, 7, 5};
   public static int[] rewardTypes = new int[]{6, 7, 40, 41, 5};
   // Indices into rewardIcons for each entry of rewardAmounts
   int[] rewardIconIndices = new int[]{0, 1, 3, 4, 5};

   public static void noop() {
   }

   public final void load() {
      this.setSize(480.0F, 800.0F);
      this.background = MenuRes.buttonAtlas.findRegion("di");
      this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
      this.titleText = MenuRes.uiAtlas.findRegion("shuoming3");
      this.labelRegions = new TextureRegion[4];
      this.labelRegions[0] = MenuRes.uiAtlas.findRegion("yaoqingStr", 0);
      this.labelRegions[1] = MenuRes.uiAtlas.findRegion("yaoqingStr", 1);
      this.labelRegions[2] = MenuRes.uiAtlas.findRegion("yaoqingStr", 2);
      this.labelRegions[3] = MenuRes.uiAtlas.findRegion("yingxionglianStr", 2);
      this.labelFrame = new NinePatch(MenuRes.uiAtlas.findRegion("kuang3"), 20, 20, 30, 30);
      this.rewardIcons = new TextureRegion[6];
      this.rewardIcons[0] = MenuRes.uiAtlas.findRegion("chengjiujinbi");
      this.rewardIcons[1] = MenuRes.uiAtlas.findRegion("chengjiuzuanshi");
      this.rewardIcons[2] = MenuRes.uiAtlas.findRegion("juanzhouda");
      this.rewardIcons[3] = MenuRes.uiAtlas.findRegion("chengjiubaohu");
      this.rewardIcons[4] = MenuRes.uiAtlas.findRegion("chengjiuzhadan");
      this.rewardIcons[5] = MenuRes.uiAtlas.findRegion("juanzhouda");
      // The button and its click action are created only on the first load; later loads reposition
      // and reattach the same instance, and addActor on an already attached actor moves it rather
      // than duplicating it.
      if (this.closeButton == null) {
         this.closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
         this.closeButton.setClickAction(SoundIds.sound_ui_close, new AchievementCloseAction(this));
      }

      this.closeButton.setPosition(399.0F, 568.0F);
      this.addActor(this.closeButton);
   }

   @Override
   public final void dispose() {
   }

   @Override
   public final void draw(Batch spriteBatch, float parentAlpha) {
      // Resets the batch tint to opaque white so a tint left by earlier drawing does not fade this
      // panel.
      spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      // The full-screen backdrop is drawn only while GameScreen.currentSceneId is 48, the scene
      // this panel's close action switches.
      if (GameScreen.currentSceneId == 48) {
         spriteBatch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
      }

      MenuRes.drawKuangWithGlow(spriteBatch, this.getX() + 30.0F, this.getY() + 200.0F, 420.0F, 420.0F);
      this.titleFrame.draw(spriteBatch, this.getX() + this.getWidth() / 2.0F - 60.0F, this.getY() + 620.0F - 46.0F + 15.0F, 120.0F, 44.0F);
      // Centring uses integer division of the region width, so a 101-pixel region is offset by 50
      // from x = getX() + 240.
      spriteBatch.draw(this.titleText, this.getX() + this.getWidth() / 2.0F - (float)(this.titleText.getRegionWidth() / 2), this.getY() + 620.0F - 41.0F + 15.0F);
      this.labelFrame.draw(spriteBatch, this.getX() + 45.0F, this.getY() + 390.0F, 390.0F, 112.0F);
      this.labelFrame.draw(spriteBatch, this.getX() + 45.0F, this.getY() + 230.0F, 390.0F, 122.0F);
      spriteBatch.draw(this.labelRegions[0], this.getX() + this.getWidth() / 2.0F - (float)(this.labelRegions[0].getRegionWidth() / 2), this.getY() + 515.0F);
      spriteBatch.draw(this.labelRegions[1], this.getX() + this.getWidth() / 2.0F - (float)(this.labelRegions[1].getRegionWidth() / 2), this.getY() + 400.0F);
      spriteBatch.draw(this.labelRegions[2], this.getX() + this.getWidth() / 2.0F - (float)(this.labelRegions[2].getRegionWidth() / 2), this.getY() + 350.0F);
      spriteBatch.draw(this.labelRegions[3], this.getX() + this.getWidth() / 2.0F - (float)(this.labelRegions[3].getRegionWidth() / 2), this.getY() + 240.0F);

      // First row: icons at x offsets 95, 215 and 335, each vertically centred on y 459 by
      // subtracting half its height; the amount text sits 30 pixels to the right of each icon's
      // left edge.
      for(int i = 0; i < 3; ++i) {
         spriteBatch.draw(this.rewardIcons[i], this.getX() + 95.0F + (float)(i * 120), this.getY() + 430.0F + 29.0F - (float)(this.rewardIcons[i].getRegionHeight() / 2));
         FontRenderer.drawMultiLineAligned(spriteBatch, "x" + firstRewardAmounts[i], this.getX() + 125.0F + (float)(i * 120), this.getY() + 410.0F + 29.0F, 0.0F, Align.left);
      }

      // Second row steps 79 pixels (55, 134, 213, 292, 371) and picks icons through
      // rewardIconIndices, so i = 2 draws rewardIcons[3].
      for(int i = 0; i < 5; ++i) {
         spriteBatch.draw(this.rewardIcons[this.rewardIconIndices[i]], this.getX() + 55.0F + (float)(i * 79), this.getY() + 280.0F + 29.0F - (float)(this.rewardIcons[this.rewardIconIndices[i]].getRegionHeight() / 2));
         FontRenderer.drawMultiLineAligned(spriteBatch, "x" + rewardAmounts[i], this.getX() + 85.0F + (float)(i * 79), this.getY() + 260.0F + 29.0F, 0.0F, Align.left);
      }

      // Children, here the close button, are drawn last so they appear above the panel art.
      super.draw(spriteBatch, parentAlpha);
   }
}
