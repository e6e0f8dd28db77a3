/*
 * Dialog that shows GameData.id as the code to pass on, inside a glowing panel with a framed
 * title. build loads the regions and creates the close and copy buttons once. The close runnable
 * switches the game screen to scene 49. draw paints the optional backdrop, the panel, the title
 * and two green text lines, then the child actors.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;
import sound.SoundIds;

public final class InviteDialog extends Group implements Disposable {
   TextureRegion background;
   private AnimatedImage closeButton;
   private NinePatch frame;
   private TextureRegion title;
   private ImageButton copyButton;

   public final void build() {
      this.setSize(480.0F, 800.0F);
      this.background = MenuRes.buttonAtlas.findRegion("di");
      this.frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
      this.title = MenuRes.uiAtlas.findRegion("biaoti_yaoqing");
      if (this.closeButton == null) {
         this.closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
         this.closeButton.setClickAction(SoundIds.sound_ui_close, new InviteDialogCloseRunnable(this));
      }

      // The copy button is created once with its listener. It is repositioned on every build,
      // centred by its own width at y 380.
      if (this.copyButton == null) {
         this.copyButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fuzhi", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fuzhi", 1)));
         this.copyButton.addListener(new CopyButtonListener(this));
      }

      this.closeButton.setPosition(389.0F, 568.0F);
      this.copyButton.setPosition(this.getWidth() / 2.0F - this.copyButton.getWidth() / 2.0F, 380.0F);
      this.addActor(this.closeButton);
   }

   public final void dispose() {
   }

   public final void draw(Batch batch, float parentAlpha) {
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      // FontRenderer's colour is shared state. Setting it first colours both text lines, and it
      // stays green after draw returns.
      FontRenderer.setColorRgba(0.0F, 255.0F, 0.0F, 255.0F);
      if (GameScreen.currentSceneId == 49) {
         batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
      }

      MenuRes.drawKuangWithGlow(batch, this.getX() + 40.0F, this.getY() + 400.0F, 400.0F, 220.0F);
      this.frame.draw(batch, this.getX() + this.getWidth() / 2.0F - 60.0F, this.getY() + 620.0F - 46.0F + 15.0F, 120.0F, 44.0F);
      batch.draw(this.title, this.getX() + this.getWidth() / 2.0F - (float)(this.title.getRegionWidth() / 2), this.getY() + 620.0F - 41.0F + 15.0F);
      FontRenderer.drawMultiLineAligned(batch, "请将邀请码告知好友", this.getX() + this.getWidth() / 2.0F, this.getY() + 550.0F, 0.0F, Align.center);
      // GameData.id is joined by string concatenation, so its string form is exactly what the
      // player sees.
      FontRenderer.drawMultiLineAligned(batch, "邀请码：" + GameData.id, this.getX() + this.getWidth() / 2.0F, this.getY() + 500.0F, 0.0F, Align.center);
      super.draw(batch, parentAlpha);
   }
}
