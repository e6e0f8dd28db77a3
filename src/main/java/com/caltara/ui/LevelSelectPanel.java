/*
 * Builds and draws a panel with a back button, an optional animated action button, a base image
 * and a pulsing glow. initUi must run before the first draw, because draw reads the regions and
 * the back button that initUi creates. markForRemoval and act work as a pair to take the action
 * button off the panel on the next frame. The back button runs a PanelCloseTask and the action
 * button uses a BottomButtonListener.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;

public final class LevelSelectPanel extends Group implements Disposable {

  public AnimatedImage backButton;
  private TextureRegion bgRegion;
  private TextureRegion glowRegion;
  private AnimationActor actionButton;
  private boolean boxShown;
  /**
   * 0 means nothing pending, 1 means removal was requested, and 2 means it is done; the 2 keeps
   * act from calling remove again on every later frame.
   */
  private int removeState = 0;
  /**
   * Direction of the glow pulse: 0 fades out and 1 fades in.
   */
  int pulsePhase = 0;
  float pulseAlpha = 1.0f;

  public static void warmUp() {
  }

  @Override
  public final void act(float deltaTime) {
    if (removeState == 1) {
      removeState = 2;
      actionButton.remove();
    }
    super.act(deltaTime);
  }

  public final void initUi() {
    // The regions are looked up only once. The glow is a new TextureRegion, so flipping it
    // horizontally leaves the atlas region unflipped.
    if (bgRegion == null) {
      bgRegion = MenuRes.uiAtlas.findRegion("dizuo");
      glowRegion = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
      glowRegion.flip(true, false);
    }
    if (backButton == null) {
      backButton = new AnimatedImage(MenuRes.buttonAtlas.findRegions("back"));
      backButton.setRunAction(new PanelCloseTask(this));
    }
    if (actionButton == null) {
      actionButton = new AnimationActor(MenuRes.cjdlbData);
      actionButton.setAnimation("action_0", true);
      actionButton.addListener(new BottomButtonListener(this));
    }
    // The action button is added only while GameData.superBox is 0.
    if (GameData.superBox == 0) {
      actionButton.setPosition(376.0f, 330.0f);
      actionButton.setSize(120.0f, 110.0f);
      actionButton.setScale(1.0f);
      boxShown = true;
      addActor(actionButton);
    }
    // Right-aligns the back button 8 px from x = 480.
    backButton.setPosition(480.0f - backButton.getWidth() - 8, 38.0f);
    addActor(backButton);
  }

  public final void markForRemoval() {
    removeState = 1;
  }

  @Override
  public final void dispose() {
  }

  @Override
  public final void draw(Batch batch, float parentAlpha) {
    // The back button ignores touches while column 20 of the tutorial table holds 0 or more for
    // the current step.
    if (TutorialGuide.stepTable[TutorialGuide.step][20] >= 0) {
      backButton.setTouchable(Touchable.disabled);
    } else {
      backButton.setTouchable(Touchable.enabled);
    }
    // Children draw first, so the base image and the glow are drawn over them.
    super.draw(batch, parentAlpha);
    batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    batch.draw(bgRegion, getX(), getY());
    batch.setColor(1.0f, 1.0f, 1.0f, pulseAlpha);
    batch.draw(glowRegion, (getX() + 480.0f) - glowRegion.getRegionWidth(), getY());
    // glow pulses between 0.2 and 1.0 opacity
    if (pulsePhase == 0) {
      if (pulseAlpha > 0.2d) {
        // At 0.01 per draw, a full fade from 1.0 down to 0.2 takes about 80 frames.
        pulseAlpha -= 0.01;
      } else {
        pulsePhase = 1;
      }
    } else if (pulseAlpha < 1.0f) {
      pulseAlpha += 0.01;
    } else {
      pulsePhase = 0;
    }
    // Restores full opacity so later draws in the batch are not tinted.
    batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
  }

  @Override
  public final boolean remove() {
    return super.remove();
  }
}
