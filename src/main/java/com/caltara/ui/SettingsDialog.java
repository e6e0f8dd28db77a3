/*
 * Settings dialog with music and sound check boxes plus help and about buttons. build loads the
 * regions and creates each child only once. It wires the toggles to runnables that flip
 * SoundPlayer flags and save, the help and about buttons to menus 19 and 20, and close to scene 5.
 * draw paints the panel, title, icons and two dividers, then the children, then check marks read
 * from the current SoundPlayer flags. A toggle therefore shows its new state on the next frame.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import sound.SoundIds;
import sound.SoundPlayer;

public final class SettingsDialog extends Group implements Disposable {
   TextureRegion background;
   private AnimatedImage closeButton;
   private NinePatch frame;
   private TextureRegion title;
   private TextureRegion checkMark;
   private TextureRegion musicIcon;
   private TextureRegion soundIcon;
   private ImageButton helpButton;
   private ImageButton aboutButton;
   private AnimatedImage soundToggle;
   private AnimatedImage musicToggle;
   /**
    * Row separator, drawn twice in draw at 1.2 times its region width.
    */
   TextureRegion divider;

   public static void prepareAssets() {
   }

   public final void build() {
      this.setSize(480.0F, 800.0F);
      this.background = MenuRes.buttonAtlas.findRegion("di");
      this.frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
      this.title = MenuRes.uiAtlas.findRegion("biaoti_shezhi");
      this.checkMark = MenuRes.uiAtlas.findRegion("duihao");
      this.divider = MenuRes.uiAtlas.findRegion("xian", 1);
      this.musicIcon = MenuRes.uiAtlas.findRegion("yinyue");
      this.soundIcon = MenuRes.uiAtlas.findRegion("yinxiao");
      // The toggle boxes sit at x 315, y 490 and 400. draw places the check marks at the same
      // offsets, so each mark covers its box.
      if (this.musicToggle == null) {
         this.musicToggle = new AnimatedImage(MenuRes.uiAtlas.findRegion("shezhikuang"));
         this.musicToggle.setPosition(315.0F, 490.0F);
         this.musicToggle.setRunAction(new MusicToggleRunnable(this));
      }

      if (this.soundToggle == null) {
         this.soundToggle = new AnimatedImage(MenuRes.uiAtlas.findRegion("shezhikuang"));
         this.soundToggle.setPosition(315.0F, 400.0F);
         this.soundToggle.setRunAction(new SoundToggleRunnable(this));
      }

      if (this.helpButton == null) {
         this.helpButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("bangzhu", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("bangzhu", 1)));
         this.helpButton.setPosition(110.0F, 280.0F);
         this.helpButton.addListener(new HelpButtonListener(this));
      }

      if (this.aboutButton == null) {
         this.aboutButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("guanyu", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("guanyu", 1)));
         // Placing it at 370 minus its width puts its right edge at x 370. This mirrors the help
         // button's left edge at x 110.
         this.aboutButton.setPosition(370.0F - this.aboutButton.getWidth(), 280.0F);
         this.aboutButton.addListener(new AboutButtonListener(this));
      }

      if (this.closeButton == null) {
         this.closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
         this.closeButton.setClickAction(SoundIds.sound_ui_close, new SettingsCloseRunnable(this));
      }

      // Group.addActor first detaches an actor from its current parent, so repeated builds keep
      // one copy of each child.
      this.closeButton.setPosition(369.0F, 568.0F);
      this.addActor(this.closeButton);
      this.addActor(this.musicToggle);
      this.addActor(this.soundToggle);
      this.addActor(this.helpButton);
      this.addActor(this.aboutButton);
   }

   public final void dispose() {
   }

   public final void draw(Batch batch, float parentAlpha) {
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      // The backdrop is drawn only while scene 5 is current, in absolute screen coordinates.
      if (GameScreen.currentSceneId == 5) {
         batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
      }

      MenuRes.drawKuangWithGlow(batch, this.getX() + 60.0F, this.getY() + 230.0F, 360.0F, 390.0F);
      this.frame.draw(batch, this.getX() + this.getWidth() / 2.0F - 60.0F, this.getY() + 620.0F - 46.0F + 15.0F, 120.0F, 44.0F);
      batch.draw(this.title, this.getX() + this.getWidth() / 2.0F - (float)(this.title.getRegionWidth() / 2), this.getY() + 620.0F - 41.0F + 15.0F);
      batch.draw(this.musicIcon, this.getX() + 120.0F, this.getY() + 495.0F);
      batch.draw(this.soundIcon, this.getX() + 120.0F, this.getY() + 405.0F);
      // Centred by the scaled width. For example, a 200px region is drawn 240px wide, starting
      // 120px left of the group's centre.
      batch.draw(this.divider, this.getX() + this.getWidth() / 2.0F - this.divider.getRegionWidth() * 1.2F / 2.0F, 468.0F + this.getY(), (float)this.divider.getRegionWidth() * 1.2F, (float)this.divider.getRegionHeight());
      batch.draw(this.divider, this.getX() + this.getWidth() / 2.0F - this.divider.getRegionWidth() * 1.2F / 2.0F, 378.0F + this.getY(), (float)this.divider.getRegionWidth() * 1.2F, (float)this.divider.getRegionHeight());
      super.draw(batch, parentAlpha);
      // Check marks are drawn over the toggle boxes.
      if (SoundPlayer.musicEnabled) {
         batch.draw(this.checkMark, this.getX() + 315.0F, this.getY() + 490.0F);
      }

      if (SoundPlayer.soundEnabled) {
         batch.draw(this.checkMark, this.getX() + 315.0F, this.getY() + 400.0F);
      }

   }
}
