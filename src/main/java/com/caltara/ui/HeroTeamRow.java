/*
 * Draws one ranked row from GameData.dataYingxionglian at index rank and offers a claim button for
 * rows that qualify. The button is added in the constructor only when power is at least 2000 and
 * status is 0. Its RewardClaimTask passes the row, through the self field, to the invite reward
 * panel. draw repaints the row each frame, showing a grey claim icon in the button's place below
 * 2000, or a claimed label when status is 1.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataYingxionglian;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import app.font.FontRenderer;

public final class HeroTeamRow extends Group implements Disposable {
   TextureRegion rowBackground;
   TextureRegion claimIcon;
   AnimatedImage claimButton;
   int rank;
   DataYingxionglian data;
   /**
    * Reference to this row, handed to the panel by RewardClaimTask.
    */
   HeroTeamRow self = this;

   public HeroTeamRow(int rank) {
      this.rank = rank;
      this.data = (DataYingxionglian)GameData.dataYingxionglian.get(this.rank);
      this.rowBackground = MenuRes.buttonAtlas.findRegion("paihangtiao", 0);
      this.claimIcon = MenuRes.buttonAtlas.findRegion("lingqu", 1);
      this.setSize((float)this.rowBackground.getRegionWidth(), (float)this.rowBackground.getRegionHeight());
      if(this.claimButton == null) {
         this.claimButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("lingqu", 0));
         this.claimButton.setRunAction(new RewardClaimTask(this));
         // Eligibility is checked only here when adding the button, while draw re-reads power and
         // status every frame. Power of exactly 2000 qualifies.
         if(this.data.power >= 2000 && this.data.status == 0) {
            // Same spot where draw paints the claim icon for rows below the threshold, so the two
            // never show together for one power value.
            this.claimButton.setPosition(this.getX() + this.getWidth() - 67.0F, this.getY() + 9.0F);
            this.addActor(this.claimButton);
         }

      }
   }

   @Override
   public final void draw(Batch batch, float parentAlpha) {
      if(this.data != null) {
         batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
         batch.draw(this.rowBackground, this.getX(), this.getY());
         if(this.data.nickName != null) {
            // The shown rank is one-based: rank 0 is drawn as 1, followed by the nickname. A null
            // nickname skips this text.
            FontRenderer.drawMultiLineAligned(batch, "" + (1 + this.rank) + "   " + this.data.nickName, 15.0F + this.getX(), this.getY() + 35.0F, 0.0F, Align.left);
         }

         FontRenderer.setColorRgba(255.0F, 0.0F, 0.0F, 255.0F);
         FontRenderer.drawMultiLineAligned(batch, "VIP" + this.data.vipLv, 150.0F + this.getX(), this.getY() + 35.0F, 0.0F, Align.left);
         FontRenderer.setColorRgba(0.0F, 255.0F, 0.0F, 255.0F);
         FontRenderer.drawMultiLineAligned(batch, "战斗力：", 220.0F + this.getX(), this.getY() + 35.0F, 0.0F, Align.left);
         // Power below 2000 is drawn grey and 2000 or more green, matching the claim threshold.
         if(this.data.power < 2000) {
            FontRenderer.setColorRgba(179.0F, 179.0F, 179.0F, 255.0F);
         } else {
            FontRenderer.setColorRgba(0.0F, 255.0F, 0.0F, 255.0F);
         }

         FontRenderer.drawMultiLineAligned(batch, "" + this.data.power, 345.0F + this.getX(), this.getY() + 35.0F, 0.0F, Align.right);
         if(this.data.power < 2000) {
            batch.draw(this.claimIcon, this.getX() + this.getWidth() - 67.0F, this.getY() + 9.0F);
         } else if(this.data.status == 1) {
            FontRenderer.setColorRgba(43.0F, 153.0F, 255.0F, 255.0F);
            FontRenderer.drawMultiLineAligned(batch, "已领取", this.getX() + this.getWidth() - 5.0F, this.getY() + 35.0F, 0.0F, Align.right);
         }

         super.draw(batch, parentAlpha);
      }
   }

   @Override
   public final void dispose() {
   }
}
