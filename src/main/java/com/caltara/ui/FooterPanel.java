/*
 * A 480x200 footer group with a help button on the left and a back button on the right, drawn
 * together with a base image and two mirrored glow images whose alpha pulses. load fetches the
 * regions and creates each button only once, so calling it again just repositions and reattaches
 * them; draw needs load to have run first. The glow animation is per-frame state kept in
 * pulseState and glowAlpha and advanced inside draw.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;

public final class FooterPanel extends Group implements Disposable {
   /**
    * 0 while glowAlpha is falling, 1 while it is rising.
    */
   int pulseState = 0;
   float glowAlpha = 1.0F;
   private TextureRegion baseRegion;
   private TextureRegion lightRegion;
   private TextureRegion flippedLightRegion;
   private AnimatedImage helpButton;
   private AnimatedImage backButton;

   public static void noop() {
   }

   public final void load() {
      this.setSize(480.0F, 200.0F);
      if(this.baseRegion == null) {
         this.baseRegion = MenuRes.uiAtlas.findRegion("dizuo");
         this.lightRegion = MenuRes.buttonAtlas.findRegion("zuoguang");
         // A copy is flipped so the atlas region that lightRegion also uses keeps its original
         // orientation.
         this.flippedLightRegion = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
         this.flippedLightRegion.flip(true, false);
      }

      if(this.helpButton == null) {
         this.helpButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("shuoming2"));
         this.helpButton.setRunAction(new FooterHelpAction(this));
      }

      if(this.backButton == null) {
         this.backButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("back"));
         this.backButton.setRunAction(new FooterBackAction(this));
      }

      this.helpButton.setPosition(8.0F, 38.0F);
      // The back button's right edge is kept 8 pixels inside the panel's right edge, mirroring the
      // help button's 8-pixel left margin.
      this.backButton.setPosition(this.getWidth() - this.backButton.getWidth() - 8.0F, 38.0F);
      this.addActor(this.helpButton);
      this.addActor(this.backButton);
   }

   @Override
   public final void dispose() {
   }

   @Override
   public final void draw(Batch spriteBatch, float parentAlpha) {
      // Children are drawn first, so the base and glow images are painted over the buttons.
      super.draw(spriteBatch, parentAlpha);
      spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      spriteBatch.draw(this.baseRegion, this.getX(), this.getY());
      spriteBatch.setColor(1.0F, 1.0F, 1.0F, this.glowAlpha);
      spriteBatch.draw(this.lightRegion, this.getX(), this.getY());
      // The flipped glow is aligned to the right edge: x = 480 minus its width.
      spriteBatch.draw(this.flippedLightRegion, this.getX() + 480.0F - (float)this.flippedLightRegion.getRegionWidth(), this.getY());
      // Pulse the glow alpha between 0.2 and 1.0 each frame
      if(this.pulseState == 0) {
         // With a step of 0.01 per frame, each half of the pulse takes about 80 frames; the speed
         // follows the frame rate, not elapsed time, and the turning points land only near 0.2 and
         // 1.0 because of float rounding.
         if(this.glowAlpha > 0.2D) {
            this.glowAlpha = (float)((double)this.glowAlpha - 0.01D);
         } else {
            this.pulseState = 1;
         }
      } else if(this.glowAlpha < 1.0F) {
         this.glowAlpha = (float)((double)this.glowAlpha + 0.01D);
      } else {
         this.pulseState = 0;
      }

      // Restores opaque tint so whatever is drawn next is not rendered at glowAlpha.
      spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
   }
}
