package com.caltara.asset;

import com.anim.actor.AnimationActor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Static holder for shared asset handles. Nothing in this class assigns them, so every reference
 * stays null and count stays 0 until other code sets them.
 */
public final class Atlases {
   public static Texture bgTexture;
   public static TextureAtlas bgAtlas;
   public static TextureAtlas uiAtlas;
   public static TextureAtlas buttonAtlas;
   public static TextureAtlas gameAtlas;
   public static TextureAtlas sceneAtlas;
   public static TextureAtlas effectAtlas;
   public static TextureAtlas hudAtlas;
   public static TextureAtlas extraAtlas;
   public static TextureRegion region;
   public static Array items;
   public static AnimationActor baseAnimation;
   public static AnimationActor extraAnimation;
   public static AnimationActor overlayAnimation;
   public static AnimationActor backAnimation;
   public static AnimationActor frontAnimation;
   public static AnimationActor topAnimation;
   public static AnimationActor bottomAnimation;
   public static Array extras;
   public static AnimationActor sharedAnimation;
   public static int count;

}
