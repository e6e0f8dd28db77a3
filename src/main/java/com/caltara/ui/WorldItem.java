/*
 * Draws one row of a world list, 416 by 85. A non-null worldData shows that entry's name and num
 * on the large frame. A null worldData shows the local player's GameData.name and wujinNum on the
 * small frame instead. The claimed flag shifts the displayed rank number up by one.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataShijie;
import com.jalnetor.game.bean.GameData;
import com.caltara.asset.MenuRes;
import app.font.FontRenderer;

public final class WorldItem extends Group implements Disposable {
   DataShijie worldData;
   NinePatch bigPatch;
   NinePatch smallPatch;
   TextureRegion planeRegion;
   boolean claimed;
   int index;

   public WorldItem(int index, boolean claimed, DataShijie worldData) {
      this.index = index;
      this.claimed = claimed;
      this.worldData = worldData;
      this.setSize(416.0F, 85.0F);
      // Both frames are nine-patches with 32-unit left and right borders and 42 and 43 top and
      // bottom. draw stretches them to the row's full size.
      this.bigPatch = new NinePatch(MenuRes.buttonAtlas.findRegion("chengjiukuang", 0), 32, 32, 42, 43);
      this.smallPatch = new NinePatch(MenuRes.buttonAtlas.findRegion("chengjiukuang", 1), 32, 32, 42, 43);
      this.planeRegion = MenuRes.uiAtlas.findRegion("feiji", 0);
   }

   @Override
   public final void draw(Batch batch, float parentAlpha) {
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      if(this.worldData != null) {
         this.bigPatch.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
      } else {
         this.smallPatch.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
      }

      // The plane image sits 60 units in and is centred vertically, with its height halved by
      // integer division.
      batch.draw(this.planeRegion, this.getX() + 60.0F, this.getY() + this.getHeight() / 2.0F - (float)(this.planeRegion.getRegionHeight() / 2));
      FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
      String text;
      float x;
      // Rank text is index + 1, or index + 2 when claimed, so index 0 shows 1 or 2.
      if(!this.claimed) {
         text = "" + (1 + this.index);
         x = 20.0F + this.getX();
         float y = 55.0F + this.getY();
         FontRenderer.drawMultiLineAligned(batch, text, x, y, 0.0F, Align.left);
      } else {
         text = "" + (2 + this.index);
         x = 20.0F + this.getX();
         float y = 55.0F + this.getY();
         FontRenderer.drawMultiLineAligned(batch, text, x, y, 0.0F, Align.left);
      }

      float extent;
      if(this.worldData != null) {
         String name = this.worldData.name;
         x = this.getX();
         extent = this.getWidth();
         // The name is centred near the top at y + 70. The value below is right-aligned 5 units
         // inside the right edge at y + 25.
         FontRenderer.drawMultiLineAligned(batch, name, extent / 2.0F + x, 70.0F + this.getY(), 0.0F, Align.center);
         FontRenderer.setColorRgba(0.0F, 156.0F, 255.0F, 255.0F);
         StringBuilder builder = new StringBuilder();
         DataShijie shijie = this.worldData;
         text = builder.append(shijie.num).toString();
         x = this.getX() + this.getWidth() - 5.0F;
         extent = 25.0F + this.getY();
         FontRenderer.drawMultiLineAligned(batch, text, x, extent, 0.0F, Align.right);
      } else {
         // The player's own row draws its score in yellow, against blue for other entries.
         text = GameData.name;
         x = this.getX();
         extent = this.getWidth();
         FontRenderer.drawMultiLineAligned(batch, text, extent / 2.0F + x, 70.0F + this.getY(), 0.0F, Align.center);
         FontRenderer.setColorRgba(255.0F, 246.0F, 143.0F, 255.0F);
         String scoreText = new StringBuilder(String.valueOf(GameData.wujinNum)).toString();
         x = this.getX() + this.getWidth() - 5.0F;
         extent = 25.0F + this.getY();
         FontRenderer.drawMultiLineAligned(batch, scoreText, x, extent, 0.0F, Align.right);
      }

      super.draw(batch, parentAlpha);
   }

   @Override
   public final void dispose() {
   }
}
