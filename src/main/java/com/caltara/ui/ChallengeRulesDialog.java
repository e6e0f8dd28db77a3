/*
 * Full-screen 480×800 group that shows the rule entries of GameData.dataTiaozhanshuoming inside a
 * glowing panel, with a framed title and a close button. build must run before draw, since draw
 * uses the regions build loads. The close runnable switches the game screen to scene 31. draw
 * paints the optional backdrop, the panel and the title, then each entry's name and wrapped info
 * lines, and finally the child actors on top.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataTiaozhanshuoming;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;
import sound.SoundIds;

public final class ChallengeRulesDialog extends Group implements Disposable {
   TextureRegion background;
   private AnimatedImage closeButton;
   private NinePatch frame;
   private TextureRegion title;
   // Vertical offset of each rule block from the top of the panel.
   int[] rowOffsets = new int[]{0, 177, 280};

   public static void prepareAssets() {
   }

   public final void build() {
      this.setSize(480.0F, 800.0F);
      this.background = MenuRes.buttonAtlas.findRegion("di");
      this.frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
      this.title = MenuRes.uiAtlas.findRegion("shuoming1");
      // The close button and its click action are created only once, so repeated build calls reuse
      // them. Its position and its parenting are reapplied on every call.
      if (this.closeButton == null) {
         this.closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
         this.closeButton.setClickAction(SoundIds.sound_ui_close, new RulesCloseRunnable(this));
      }

      this.closeButton.setPosition(399.0F, 618.0F);
      this.addActor(this.closeButton);
   }

   public final void dispose() {
   }

   public final void draw(Batch batch, float parentAlpha) {
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      // The backdrop is painted only while scene 31 is current. It uses absolute coordinates, not
      // the group's position.
      if (GameScreen.currentSceneId == 31) {
         batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
      }

      MenuRes.drawKuangWithGlow(batch, this.getX() + 30.0F, this.getY() + 150.0F, 420.0F, 520.0F);
      this.frame.draw(batch, this.getX() + this.getWidth() / 2.0F - 60.0F, this.getY() + 685.0F - 46.0F, 120.0F, 44.0F);
      batch.draw(this.title, this.getX() + this.getWidth() / 2.0F - (float)(this.title.getRegionWidth() / 2), this.getY() + 685.0F - 41.0F);
      int row = 0;

      // Each name sits at 620 minus its row offset above the group base. Info paragraphs start
      // 20px lower, and each paragraph moves the next one down 18px per wrapped line. For example,
      // a two-line first paragraph in row 0 puts the second paragraph at y 600-36=564.
      for(DataTiaozhanshuoming rule : (Iterable<DataTiaozhanshuoming>)GameData.dataTiaozhanshuoming) {
         FontRenderer.setColorRgba(0.0F, 156.0F, 255.0F, 255.0F);
         FontRenderer.drawMultiLineAligned(batch, rule.name, this.getX() + 50.0F, this.getY() + 620.0F - (float)this.rowOffsets[row], 0.0F, Align.left);
         FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
         int lineOffset = 0;

         for(int infoIndex = 0; infoIndex < rule.info.length; ++infoIndex) {
            FontRenderer.drawWrappedSmall(batch, rule.info[infoIndex], this.getX() + 50.0F, this.getY() + 600.0F - (float)this.rowOffsets[row] - (float)lineOffset, 380.0F);
            lineOffset += 18 * FontRenderer.countLinesWide(FontRenderer.getSmallFont(), rule.info[infoIndex]);
         }

         ++row;
      }

      super.draw(batch, parentAlpha);
   }
}
