/*
 * Loads and holds menu resources in two passes. loadSkin builds label and scroll styles and four
 * number fonts at once, and only queues textures and atlases with ResourceLoader. loadAtlases then
 * fetches the same folder and name pairs, cuts nine-patch frames and flipped glow corners, fills
 * an icon grid and builds animation actors. loadSkin must run first, since it creates
 * tuijianTextures, which loadAtlases indexes. The draw methods paint frames on a batch, and the
 * two glow variants each keep their own static pulse state that advances on every call.
 */
package com.caltara.asset;

import com.anim.actor.AnimationActor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.caltara.game.data.CheatData;
import com.caltara.game.data.MapConfig;
import com.caltara.game.data.MapRoutes;
import com.caltara.game.data.MapTypeData;
import com.caltara.game.data.SpriteData;
import app.font.FontRenderer;
import app.loading.ResourceLoader;
import app.ui.TextUtils;

public final class MenuRes {
   public static Skin skin;
   public static Texture backgroundTexture;
   public static TextureAtlas uiAtlas;
   public static TextureAtlas buttonAtlas;
   public static BitmapFont guanqiaFont;
   public static BitmapFont huangFont;
   public static BitmapFont lanFont;
   public static BitmapFont hongFont;
   /**
    * Filled by loadAtlases as a 4 by 4 grid where [row][col] is the button atlas region named
    * "icon"+row with index col; an entry is null if the atlas has no such name and index.
    */
   public static TextureRegion[][] iconRegions;
   /**
    * loadAtlases builds these actors only while their guard field is still null, so a second call
    * reuses them.
    */
   public static AnimationActor yuanData;
   public static AnimationActor xuanzeData;
   public static AnimationActor skeletonData;
   public static AnimationActor cjdlbData;
   public static AnimationActor xunbaoData;
   public static AnimationActor vipData;
   public static AnimationActor winboxData;
   public static AnimationActor winbox1Data;
   public static AnimationActor zhuangbeiData;
   public static AnimationActor feijiData;
   public static AnimationActor sjzjData;
   public static AnimationActor sjzbData;
   public static AnimationActor vjdlbData;
   public static AnimationActor[] menuBackData;
   /**
    * Sized to 3 in loadSkin and filled in loadAtlases from tuijian_1.jpg to tuijian_3.jpg.
    */
   public static Texture[] tuijianTextures;
   public static Texture dlbTexture;
   /**
    * Cut in loadAtlases; kuang2Patch backs both drawKuang overloads, kuangPatch and kuang1Patch
    * the two glow variants.
    */
   private static NinePatch kuangPatch;
   private static NinePatch kuang1Patch;
   private static NinePatch kuang2Patch;
   private static NinePatch bgPatch;
   /**
    * One glow image serves all four corners: the plain region plus copies flipped on x, on y and
    * on both.
    */
   private static TextureRegion kuangGlow;
   private static TextureRegion kuangGlowFlipX;
   private static TextureRegion kuangGlowFlipY;
   private static TextureRegion kuangGlowFlipXY;
   private static TextureRegion kuang1Glow;
   private static TextureRegion kuang1GlowFlipX;
   private static TextureRegion kuang1GlowFlipY;
   private static TextureRegion kuang1GlowFlipXY;
   /**
    * Pulse state for drawKuangWithGlow: phase 0 fades alpha down, phase 1 brings it back up.
    */
   private static int glowPhase = 0;
   private static float glowAlpha = 1.0F;
   /**
    * Separate pulse state for drawKuang1WithGlow, so the two frame types fade independently.
    */
   private static int glowPhase1 = 0;
   private static float glowAlpha1 = 1.0F;
   private static int glowPhase2 = 0;
   private static float glowAlpha2 = 1.0F;

   /**
    * First load pass. A queued file name here must match the name loadAtlases fetches, or the
    * lookup there finds nothing.
    */
   public static void loadSkin() {
      SpriteData.load();
      MapTypeData.load();
      MapConfig.instance.load();
      skin = new Skin();
      // The three label styles share one font and differ only in color; code finds them in the
      // skin by the names added below.
      LabelStyle redStyle = new LabelStyle(FontRenderer.getFont(), Color.RED);
      LabelStyle blackStyle = new LabelStyle(FontRenderer.getFont(), Color.BLACK);
      LabelStyle whiteStyle = new LabelStyle(FontRenderer.getFont(), Color.WHITE);
      // Every drawable is null and the style is registered as "default", so panes using it draw no
      // background, bar or knob.
      ScrollPaneStyle scrollStyle = new ScrollPaneStyle(null, null, null, null, null);
      skin.add("default", scrollStyle);
      skin.add("red", redStyle);
      skin.add("black", blackStyle);
      skin.add("white", whiteStyle);
      ResourceLoader.queueAsset("game/map/", "changjing0.jpg", Texture.class);
      // Created here, not in loadAtlases, which reads its length; calling loadAtlases first would
      // dereference null.
      tuijianTextures = new Texture[3];

      for(int i = 0; i < tuijianTextures.length; ++i) {
         // Adding 1 gives the names tuijian_1 to tuijian_3.
         ResourceLoader.queueAsset("menu/", "tuijian_" + (i + 1) + ".jpg", Texture.class);
      }

      ResourceLoader.queueAsset("menu/", "ui.pack", TextureAtlas.class);
      ResourceLoader.queueAsset("menu/", "button.pack", TextureAtlas.class);
      // Fonts are built straight from their files rather than queued, so they are usable as soon
      // as loadSkin returns; linear filtering smooths them when scaled.
      guanqiaFont = new BitmapFont(Gdx.files.internal("menu/guanqiaNum.fnt"));
      huangFont = new BitmapFont(Gdx.files.internal("menu/huangNum.fnt"));
      lanFont = new BitmapFont(Gdx.files.internal("menu/lanNum.fnt"));
      hongFont = new BitmapFont(Gdx.files.internal("menu/hongNum.fnt"));
      guanqiaFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      huangFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      lanFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      hongFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      ResourceLoader.queueAsset("menu/", "yuan.atlas", TextureAtlas.class);
      ResourceLoader.queueAsset("menu/", "xuanze.atlas", TextureAtlas.class);
      ResourceLoader.queueAsset("menu/", "skeleton.atlas", TextureAtlas.class);
      ResourceLoader.queueAsset("menu/", "cjdlb.atlas", TextureAtlas.class);
      ResourceLoader.queueAsset("menu/", "xunbao.atlas", TextureAtlas.class);
      ResourceLoader.queueAsset("menu/", "vip.atlas", TextureAtlas.class);
      ResourceLoader.queueAsset("game/ui/", "winbox.atlas", TextureAtlas.class);
      ResourceLoader.queueAsset("game/ui/", "winbox1.atlas", TextureAtlas.class);
      ResourceLoader.queueAsset("menu/", "shengji0.atlas", TextureAtlas.class);
      ResourceLoader.queueAsset("menu/", "zhizunvip.atlas", TextureAtlas.class);
      ResourceLoader.queueAsset("menu/", "ziyuan.atlas", TextureAtlas.class);
      ResourceLoader.queueAsset("menu/", "zhuangbeikuang.atlas", TextureAtlas.class);
      ResourceLoader.queueAsset("menu/", "feiji.atlas", TextureAtlas.class);
      ResourceLoader.queueAsset("menu/", "new.atlas", TextureAtlas.class);
      ResourceLoader.queueAsset("menu/", "vjdlb-gm.atlas", TextureAtlas.class);
      ResourceLoader.queueAsset("game/ui/", "ui-sjzj.atlas", TextureAtlas.class);
      ResourceLoader.queueAsset("game/ui/", "ui-sjzb.atlas", TextureAtlas.class);

      // Indexes start at 0 here, giving spine_menuback0 to spine_menuback3, unlike the 1-based
      // tuijian names.
      for(int i = 0; i < 4; ++i) {
         ResourceLoader.queueAsset("menuground/", "spine_menuback" + i + ".atlas", TextureAtlas.class);
      }

      ResourceLoader.queueAsset("menu/", "dlb-tj.jpg", Texture.class);
   }

   /**
    * Draws the kuang2 frame at a fixed width of 400, resetting the batch to opaque white first so
    * an earlier tint or fade does not carry into it.
    */
   public static void drawKuang(Batch batch, float x, float y, float height) {
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      kuang2Patch.draw(batch, x, y, 400.0F, height);
   }

   /**
    * The same frame at the given width.
    */
   public static void drawKuang(Batch batch, float x, float y, float width, float height) {
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      kuang2Patch.draw(batch, x, y, width, height);
   }

   /**
    * Draws the kuang frame, then its four corner glows at the current pulse alpha, then moves the
    * pulse one step. Left glows sit at x+5, right ones at x+width-23, top ones at y+height-46,
    * bottom ones at y+11. The pulse moves per call, not per elapsed time, so its speed follows how
    * often this is called.
    */
   public static void drawKuangWithGlow(Batch batch, float x, float y, float width, float height) {
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      kuangPatch.draw(batch, x, y, width, height);
      batch.setColor(1.0F, 1.0F, 1.0F, glowAlpha);
      batch.draw(kuangGlow, 5.0F + x, y + height - 46.0F);
      batch.draw(kuangGlowFlipX, x + width - 23.0F, y + height - 46.0F);
      batch.draw(kuangGlowFlipY, 5.0F + x, 11.0F + y);
      batch.draw(kuangGlowFlipXY, x + width - 23.0F, 11.0F + y);
      // Pulse the corner glow alpha between 0.2 and 1.0
      if (glowPhase == 0) {
         // From 1.0, about 40 steps of 0.02 bring alpha near 0.2, and one more call flips the
         // phase; float rounding sets the exact count, and alpha can end one step past either
         // bound.
         if (glowAlpha > 0.2D) {
            glowAlpha = (float)(glowAlpha - 0.02D);
         } else {
            glowPhase = 1;
         }
      } else if (glowAlpha < 1.0F) {
         glowAlpha = (float)(glowAlpha + 0.02D);
      } else {
         glowPhase = 0;
      }

      // Restores opaque white so later draws on the same batch are not faded by the glow alpha.
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
   }

   /**
    * Second load pass. Needs loadSkin to have run, the queued assets to be available from
    * ResourceLoader, and AssetLoader.publicResAtlas set for bgPatch. Textures, patches and regions
    * are fetched again on every call, while actors are built only while still null.
    */
   public static void loadAtlases() {
      CheatData.load();
      MapRoutes.load();
      backgroundTexture = (Texture)ResourceLoader.getAsset("game/map/", "changjing0.jpg");

      for(int i = 0; i < tuijianTextures.length; ++i) {
         tuijianTextures[i] = (Texture)ResourceLoader.getAsset("menu/", "tuijian_" + (i + 1) + ".jpg");
         tuijianTextures[i].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      }

      dlbTexture = (Texture)ResourceLoader.getAsset("menu/", "dlb-tj.jpg");
      dlbTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      uiAtlas = (TextureAtlas)ResourceLoader.getAsset("menu/", "ui.pack");
      buttonAtlas = (TextureAtlas)ResourceLoader.getAsset("menu/", "button.pack");
      // NinePatch borders are left, right, top, bottom in pixels; each frame image has its own
      // sizes, so these numbers must match the art.
      kuangPatch = new NinePatch(uiAtlas.findRegion("kuang"), 74, 74, 68, 68);
      kuang1Patch = new NinePatch(uiAtlas.findRegion("kuang1"), 104, 104, 112, 112);
      kuang2Patch = new NinePatch(uiAtlas.findRegion("kuang2"), 140, 140, 100, 100);
      bgPatch = new NinePatch(AssetLoader.publicResAtlas.findRegion("bgk1-9"), 104, 104, 112, 112);
      kuangGlow = uiAtlas.findRegion("kuangguang");
      // Copying the region makes flip change only the copy, leaving kuangGlow and the atlas region
      // itself unflipped.
      kuangGlowFlipX = new TextureRegion(uiAtlas.findRegion("kuangguang"));
      kuangGlowFlipX.flip(true, false);
      kuangGlowFlipY = new TextureRegion(uiAtlas.findRegion("kuangguang"));
      kuangGlowFlipY.flip(false, true);
      kuangGlowFlipXY = new TextureRegion(uiAtlas.findRegion("kuangguang"));
      kuangGlowFlipXY.flip(true, true);
      kuang1Glow = uiAtlas.findRegion("kuang1guang");
      kuang1GlowFlipX = new TextureRegion(uiAtlas.findRegion("kuang1guang"));
      kuang1GlowFlipX.flip(true, false);
      kuang1GlowFlipY = new TextureRegion(uiAtlas.findRegion("kuang1guang"));
      kuang1GlowFlipY.flip(false, true);
      kuang1GlowFlipXY = new TextureRegion(uiAtlas.findRegion("kuang1guang"));
      kuang1GlowFlipXY.flip(true, true);
      iconRegions = new TextureRegion[4][4];

      for(int row = 0; row < iconRegions.length; ++row) {
         for(int col = 0; col < iconRegions[row].length; ++col) {
            // The index picks a numbered entry of one name, e.g. row 2, col 3 looks up "icon2"
            // with index 3.
            iconRegions[row][col] = buttonAtlas.findRegion("icon" + row, col);
         }
      }

      // yuanData alone guards this group of nine actors, so once it is set none of the other eight
      // is rebuilt, even if one of them is null.
      if (yuanData == null) {
         TextureAtlas atlas = (TextureAtlas)ResourceLoader.getAsset("menu/", "yuan.atlas");
         String json = TextUtils.readTextFile("menu/yuan.json").trim();
         yuanData = new AnimationActor(atlas, json);
         atlas = (TextureAtlas)ResourceLoader.getAsset("menu/", "xuanze.atlas");
         json = TextUtils.readTextFile("menu/xuanze.json").trim();
         xuanzeData = new AnimationActor(atlas, json);
         atlas = (TextureAtlas)ResourceLoader.getAsset("menu/", "skeleton.atlas");
         json = TextUtils.readTextFile("menu/skeleton.json").trim();
         skeletonData = new AnimationActor(atlas, json);
         atlas = (TextureAtlas)ResourceLoader.getAsset("menu/", "xunbao.atlas");
         json = TextUtils.readTextFile("menu/xunbao.json").trim();
         xunbaoData = new AnimationActor(atlas, json);
         atlas = (TextureAtlas)ResourceLoader.getAsset("menu/", "vip.atlas");
         json = TextUtils.readTextFile("menu/vip.json").trim();
         vipData = new AnimationActor(atlas, json);
         atlas = (TextureAtlas)ResourceLoader.getAsset("game/ui/", "winbox.atlas");
         json = TextUtils.readTextFile("game/ui/winbox.json").trim();
         winboxData = new AnimationActor(atlas, json);
         atlas = (TextureAtlas)ResourceLoader.getAsset("game/ui/", "winbox1.atlas");
         json = TextUtils.readTextFile("game/ui/winbox1.json").trim();
         winbox1Data = new AnimationActor(atlas, json);
         atlas = (TextureAtlas)ResourceLoader.getAsset("menu/", "zhuangbeikuang.atlas");
         json = TextUtils.readTextFile("menu/zhuangbeikuang.json").trim();
         zhuangbeiData = new AnimationActor(atlas, json);
         atlas = (TextureAtlas)ResourceLoader.getAsset("menu/", "feiji.atlas");
         json = TextUtils.readTextFile("menu/feiji.json").trim();
         feijiData = new AnimationActor(atlas, json);
      }

      // Each remaining actor has its own null check, so it is built at most once across repeated
      // calls.
      if (sjzjData == null) {
         TextureAtlas atlas = (TextureAtlas)ResourceLoader.getAsset("game/ui/", "ui-sjzj.atlas");
         String json = TextUtils.readTextFile("game/ui/ui-sjzj.json").trim();
         sjzjData = new AnimationActor(atlas, json);
      }

      if (sjzbData == null) {
         TextureAtlas atlas = (TextureAtlas)ResourceLoader.getAsset("game/ui/", "ui-sjzb.atlas");
         String json = TextUtils.readTextFile("game/ui/ui-sjzb.json").trim();
         sjzbData = new AnimationActor(atlas, json);
      }

      if (vjdlbData == null) {
         TextureAtlas atlas = (TextureAtlas)ResourceLoader.getAsset("menu/", "vjdlb-gm.atlas");
         String json = TextUtils.readTextFile("menu/vjdlb-gm.json").trim();
         vjdlbData = new AnimationActor(atlas, json);
      }

      if (cjdlbData == null) {
         TextureAtlas atlas = (TextureAtlas)ResourceLoader.getAsset("menu/", "cjdlb.atlas");
         String json = TextUtils.readTextFile("menu/cjdlb.json").trim();
         cjdlbData = new AnimationActor(atlas, json);
      }

      // The array itself is the guard: once allocated, all four menu background actors are kept.
      if (menuBackData == null) {
         menuBackData = new AnimationActor[4];

         for(int i = 0; i < 4; ++i) {
            TextureAtlas atlas = (TextureAtlas)ResourceLoader.getAsset("menuground/", "spine_menuback" + i + ".atlas");
            String json = TextUtils.readTextFile("menuground/spine_menuback" + i + ".json").trim();
            menuBackData[i] = new AnimationActor(atlas, json);
         }
      }

   }

   /**
    * Works like drawKuangWithGlow for the kuang1 frame and glow, with its own pulse state; corners
    * sit at x+5 and x+width-19 across, y+height-61 and y+26 up.
    */
   public static void drawKuang1WithGlow(Batch batch, float x, float y, float width, float height) {
      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      kuang1Patch.draw(batch, x, y, width, height);
      batch.setColor(1.0F, 1.0F, 1.0F, glowAlpha1);
      batch.draw(kuang1Glow, 5.0F + x, y + height - 61.0F);
      batch.draw(kuang1GlowFlipX, x + width - 19.0F, y + height - 61.0F);
      batch.draw(kuang1GlowFlipY, 5.0F + x, 26.0F + y);
      batch.draw(kuang1GlowFlipXY, x + width - 19.0F, 26.0F + y);
      // Pulse the corner glow alpha between 0.2 and 1.0
      if (glowPhase1 == 0) {
         if (glowAlpha1 > 0.2D) {
            glowAlpha1 = (float)(glowAlpha1 - 0.02D);
         } else {
            glowPhase1 = 1;
         }
      } else if (glowAlpha1 < 1.0F) {
         glowAlpha1 = (float)(glowAlpha1 + 0.02D);
      } else {
         glowPhase1 = 0;
      }

      batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
   }

   /**
    * Only prints a marker line; every static field keeps its value.
    */
   public static void dispose() {
      System.out.println("MenuRes.dispose()----");
   }
}
