/*
 * Static holders for shared game graphics: one texture, eight atlases, a shield region, two raw
 * Arrays, eight animation actors and an int counter. Nothing here assigns them, so each reference
 * starts as null and count as 0.
 */
package com.caltara.asset;

import com.anim.actor.AnimationActor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public final class Atlases {
   public static Texture bgTexture;
   public static TextureAtlas bgAtlas;
   public static TextureAtlas uiAtlas;
   public static TextureAtlas buttonAtlas;
   public static TextureAtlas enemyAtlas;
   public static TextureAtlas gemAtlas;
   public static TextureAtlas mazeAtlas;
   public static TextureAtlas hudAtlas;
   public static TextureAtlas rainMissileAtlas;
   public static TextureRegion shieldRegion;
   /**
    * Raw Array with no element type, so readers must cast what they take out.
    */
   public static Array effFrames;
   public static AnimationActor menuWinAnimation;
   public static AnimationActor contestResultAnimation;
   public static AnimationActor warningAnimation;
   public static AnimationActor readyGoAnimation;
   public static AnimationActor winBoxAnimation;
   public static AnimationActor countdownAnimation;
   public static AnimationActor powerAnimation;
   public static Array enemyAnimations;
   public static AnimationActor missileEffAnimation;
   public static int count;

}
