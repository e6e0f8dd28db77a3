/*
 * Loads shared graphics and audio into public static fields through one load() call, after which
 * other code reads them straight from the class. Atlases, textures and particle effects come from
 * ResourceLoader.getAsset by folder and name, and each skeletal animation is built as an
 * AnimationActor from an atlas plus the trimmed text of its JSON file. Single animations, the boss
 * list and the laser regions are built only while their field is still null, while atlases, number
 * regions and effects are fetched again on every call. Effects are then wrapped in MyEff and
 * registered in effectMap by EffType, and loaded is set last.
 */
package com.caltara.asset;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.anim.actor.AnimationActor;
import com.game.particle.EffManager.EffType;
import com.game.particle.MyEff;
import app.font.FontRenderer;
import app.loading.ResourceLoader;
import app.ui.TextUtils;
import sound.SoundPlayer;

import java.util.HashMap;

/**
 * All state is static, so a second load() call works on the same fields the first one filled
 * rather than on a new object.
 */
public final class AssetLoader {
	public static ParticleEffect baozouEffect;
	public static ParticleEffect eatEffect, addHpEffect;
	public static ParticleEffect gunLvupEffect;
	public static ParticleEffect hudunEffect, hdbzEffect, missileEffect,
			missileFireEffect, fireEffect, boomEffect, hdbzBlackEffect,
			hdbzWhiteEffect, addhpBlackwhiteEffect, xinpianEffect0,
			xinpianEffect1, xinpianEffect2, xinpianEffect3, hujiaEffect0,
			hujiaEffect1, hujiaEffect2, hujiaEffect3, chongciEffect,
			missileZmdEffect, heibaiDianEffect, p3daoguangEffect;
	/**
	 * Raw map from EffType constants to MyEff wrappers; load() clears it and refills it on each
	 * call, so entries never outlive a reload.
	 */
	public static HashMap effectMap;
	public static TextureAtlas publicResAtlas;
	public static Array bossSpines;
	public static TextureAtlas bossOtherAtlas;
	/**
	 * Stays false until every step of load() has run; an exception part way through leaves it
	 * false.
	 */
	public static boolean loaded;
	private static String lastJson;

	public static Array planeSpines, petSpines;
	public static AnimationActor p3FireSpine, messageGirlSpine, jiantouSpine;
	public static TextureAtlas bulletAtlas, laserAtlas;
	/**
	 * Each element is itself the Array returned by TextureAtlas.findRegions, so an entry holds
	 * every indexed frame sharing one region name, not a single region.
	 */
	public static Array laserRegions, laserHeadRegions, laserEndRegions;
	public static AnimationActor boomSpine;
	public static TextureAtlas numAtlas, playerCollAtlas;
	/**
	 * Filled from numAtlas on every load() call; findRegions returns an empty Array when no region
	 * of that name exists.
	 */
	public static Array winNumRegions, numRegions, numBlueRegions,
			numFuhuoRegions;

	public static AnimationActor cgSpine;
	public static ParticleEffect bzEffect;
	public static ParticleEffect zdjzEffect;
	public static Texture nextTexture;
	public static Texture blackTexture;
	public static AnimationActor startupSpine1, startupSpine2, nebulaSpine;

	public static void load() {
		System.currentTimeMillis();

		// Each getAsset result is cast to the field's type, so an asset of another kind under that
		// name throws ClassCastException here.
		publicResAtlas = (TextureAtlas) ResourceLoader.getAsset("pres/",
				"publicRes.pack");
		playerCollAtlas = (TextureAtlas) ResourceLoader.getAsset("pres/",
				"playerColl.pack");

		// 加载spine
		if (planeSpines == null) {
			planeSpines = new Array();
		}
		if (petSpines == null) {
			petSpines = new Array();
		}
		// Six planes and six pets are built on every call and appended to the lists.
		int planeCount = 6, petCount = 6;
		for (int i = 0; i < planeCount; i++) {
			// Plane files are shared: i = 0..5 gives IDs 0, 1, 2, 3, 0, 0, so list positions 4 and
			// 5 reuse the plane0 atlas and JSON.
			int planeID = i > 3 ? 0 : i;
			TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset(
					"spineboy/", "plane" + planeID + ".atlas");
			String json = TextUtils.readTextFile(
					"spineboy/plane" + planeID + ".json").trim();
			lastJson = json;
			AnimationActor spine = new AnimationActor(atlas, json);
			planeSpines.add(spine);
		}
		// Pets map one to one: i = 0..5 reads pet0 through pet5.
		for (int i = 0; i < petCount; i++) {
			int planeID = i;
			TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset(
					"spineboy/", "pet" + planeID + ".atlas");
			String json = TextUtils.readTextFile(
					"spineboy/pet" + planeID + ".json").trim();
			lastJson = json;
			AnimationActor spine = new AnimationActor(atlas, json);
			petSpines.add(spine);
		}

		// 加载p3fire spine
		if (p3FireSpine == null) {
			// Built once; later load() calls keep the existing actor.
			TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset(
					"spineboy/", "p3fire.atlas");
			String json = TextUtils.readTextFile("spineboy/p3fire.json").trim();
			lastJson = json;
			p3FireSpine = new AnimationActor(atlas, json);
		}

		// Both bullet atlases must be assigned before the laser block below, which reads
		// laserAtlas.
		bulletAtlas = (TextureAtlas) ResourceLoader.getAsset("game/bullet/",
				"bullet.pack");
		laserAtlas = (TextureAtlas) ResourceLoader.getAsset("game/bullet/",
				"laser.pack");

		// #加载激光
		if (laserRegions == null) {
			// The counts come from a text file, so adding laser frames to the atlas also needs the
			// file updated.
			String numContent = TextUtils.readTextFile("Caltara2/bulletnum.txt")
					.trim();
			String nums[] = TextUtils.tokenize(numContent, "\n\r");
			// Only tokens 5, 7 and 9 are read; the file needs at least ten tokens and those three
			// must parse as integers, or this throws.
			int nlaser = Integer.parseInt(nums[5]);
			int nlaserHead = Integer.parseInt(nums[7]);
			int nlaserEnd = Integer.parseInt(nums[9]);

			laserRegions = new Array();
			laserHeadRegions = new Array();
			laserEndRegions = new Array();

			// Heads and ends are collected inside the laser loop, so their counts are capped by
			// nlaser: with nlaser = 4 and nlaserHead = 6, only laserhead0 to laserhead3 are added.
			for (int i = 0; i < nlaser; i++) {
				laserRegions.add(laserAtlas.findRegions("laser" + i));
				if (i < nlaserHead)
					laserHeadRegions.add(laserAtlas.findRegions("laserhead" + i));
				if (i < nlaserEnd)
					laserEndRegions.add(laserAtlas.findRegions("laserEnd" + i));
			}
		}

		// #美女
		if (messageGirlSpine == null) {
			TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset("pres/",
					"messageGirl.atlas");
			String json = TextUtils.readTextFile("pres/messageGirl.json")
					.trim();
			messageGirlSpine = new AnimationActor(atlas, json);
		}

		// #箭头
		if (jiantouSpine == null) {
			TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset(
					"menu/", "jiantou.atlas");
			String json = TextUtils.readTextFile("menu/jiantou.json").trim();
			jiantouSpine = new AnimationActor(atlas, json);
		}

		// #数字
		numAtlas = (TextureAtlas) ResourceLoader.getAsset("num/", "num.pack");
		// Four region lists share the one number atlas, each picked by its region name.
		numRegions = numAtlas.findRegions("num");
		numBlueRegions = numAtlas.findRegions("num-blue");
		winNumRegions = numAtlas.findRegions("win-num");
		numFuhuoRegions = numAtlas.findRegions("num-fuhuo");

		// #cg
		if (cgSpine == null) {
			// The CG animation reads from the nested cg/cg/ folder, unlike the two transition
			// textures below, which come from cg/ and pres/.
			TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset(
					"cg/cg/", "CG.atlas");
			String json = TextUtils.readTextFile("cg/cg/CG.json").trim();
			cgSpine = new AnimationActor(atlas, json);
		}

		// #加载过场
		nextTexture = (Texture) ResourceLoader.getAsset("cg/", "next.png");
		blackTexture = (Texture) ResourceLoader.getAsset("pres/", "black.png");

		// 特效
		if (effectMap == null)
			effectMap = new HashMap();
		// Clearing before refilling means a reload replaces every wrapper with one around the
		// freshly fetched effect.
		effectMap.clear();

		// Effect names differ from their field names, so the asset name in each call is the one to
		// match against the eff/ folder.
		fireEffect = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"planefrie");
		missileFireEffect = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"daodanzs");
		bzEffect = (ParticleEffect) ResourceLoader.getAsset("eff/", "bz");
		zdjzEffect = (ParticleEffect) ResourceLoader.getAsset("eff/", "zdjz");
		baozouEffect = (ParticleEffect) ResourceLoader
				.getAsset("eff/", "baozou");
		hdbzEffect = (ParticleEffect) ResourceLoader.getAsset("eff/", "hdbz");
		eatEffect = (ParticleEffect) ResourceLoader.getAsset("eff/", "eff1");

		gunLvupEffect = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"huolijiaqiang");
		missileEffect = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"missile-dis");
		boomEffect = (ParticleEffect) ResourceLoader.getAsset("eff/", "boom");
		addHpEffect = (ParticleEffect) ResourceLoader.getAsset("eff/", "jiaxue");
		hudunEffect = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"chidaoju");
		hdbzBlackEffect = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"heibaozha");
		hdbzWhiteEffect = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"baibaozha");

		addhpBlackwhiteEffect = (ParticleEffect) ResourceLoader.getAsset(
				"eff/", "xiaojiaxue");
		xinpianEffect0 = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"xinpian0");
		xinpianEffect1 = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"xinpian1");
		xinpianEffect2 = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"xinpian2");
		xinpianEffect3 = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"xinpian3");

		hujiaEffect0 = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"hujia0");
		hujiaEffect1 = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"hujia1");
		hujiaEffect2 = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"hujia2");
		hujiaEffect3 = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"hujia3");
		chongciEffect = (ParticleEffect) ResourceLoader.getAsset("eff/", "gscj");
		heibaiDianEffect = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"heibaidian");
		p3daoguangEffect = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"p3daoguang");
		missileZmdEffect = (ParticleEffect) ResourceLoader.getAsset("eff/",
				"zmd");

		// Each EffType key gets its own MyEff around the ParticleEffect loaded above, so the
		// fields must be set before this point.
		effectMap.put(EffType.bz, new MyEff(bzEffect));
		effectMap.put(EffType.zdjz, new MyEff(zdjzEffect));
		effectMap.put(EffType.baozou, new MyEff(baozouEffect));
		effectMap.put(EffType.eat, new MyEff(eatEffect));
		effectMap.put(EffType.addHp, new MyEff(addHpEffect));
		effectMap.put(EffType.gunLvup, new MyEff(gunLvupEffect));
		effectMap.put(EffType.hdbz, new MyEff(hdbzEffect));
		effectMap.put(EffType.hdbz_black, new MyEff(hdbzBlackEffect));
		effectMap.put(EffType.hdbz_white, new MyEff(hdbzWhiteEffect));
		effectMap.put(EffType.missile, new MyEff(missileEffect));
		// The put must run before the get on the following line, which looks the new wrapper up
		// and caps its size at 40.
		effectMap.put(EffType.missilefire, new MyEff(missileFireEffect));
		((MyEff) effectMap.get(EffType.missilefire)).setSizeMax(40);

		effectMap.put(EffType.fire, new MyEff(fireEffect));
		effectMap.put(EffType.boom, new MyEff(boomEffect));
		effectMap.put(EffType.hudun, new MyEff(hudunEffect));
		effectMap.put(EffType.addhp_blackwhite, new MyEff(
				addhpBlackwhiteEffect));
		effectMap.put(EffType.xinpian_0, new MyEff(xinpianEffect0));
		effectMap.put(EffType.xinpian_1, new MyEff(xinpianEffect1));
		effectMap.put(EffType.xinpian_2, new MyEff(xinpianEffect2));
		effectMap.put(EffType.xinpian_3, new MyEff(xinpianEffect3));
		effectMap.put(EffType.hujia_0, new MyEff(hujiaEffect0));
		effectMap.put(EffType.hujia_1, new MyEff(hujiaEffect1));
		effectMap.put(EffType.hujia_2, new MyEff(hujiaEffect2));
		effectMap.put(EffType.hujia_3, new MyEff(hujiaEffect3));
		effectMap.put(EffType.chongci, new MyEff(chongciEffect));
		effectMap.put(EffType.heibaiDian, new MyEff(heibaiDianEffect));
		effectMap.put(EffType.p3daoguang, new MyEff(p3daoguangEffect));
		// Same pattern: the missileZMD wrapper is looked up right after being stored and given a
		// size cap of 40.
		effectMap.put(EffType.missileZMD, new MyEff(missileZmdEffect));
		((MyEff) effectMap.get(EffType.missileZMD)).setSizeMax(40);

		// 加载定义的bossSpines
		if (bossSpines == null) {
			bossSpines = new Array();
			// Six boss slots with the same reuse as planes: i = 0..5 gives files boss0 to boss4,
			// then boss0 again for slot 5.
			for (int i = 0; i < 6; i++) {
				int smallBoss = i < 5 ? i : 0;
				TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset(
						"enemy/", "boss" + smallBoss + ".atlas");
				String json = TextUtils.readTextFile(
						"enemy/boss" + smallBoss + ".json").trim();
				AnimationActor spine = new AnimationActor(atlas, json);
				bossSpines.add(spine);
			}
		}

		// Fetched on every call, outside the boss-list guard.
		bossOtherAtlas = (TextureAtlas) ResourceLoader.getAsset("enemy/",
				"boss-other.pack");

		// The two startup animations, the nebula and the explosion animation are each built once,
		// on the first call that finds the field null.
		if (startupSpine1 == null) {
			TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset(
					"pres/", "Startup_x_1.atlas");
			String json = TextUtils
					.readTextFile("pres/Startup_x_1.json").trim();
			startupSpine1 = new AnimationActor(atlas, json);
		}
		if (startupSpine2 == null) {
			TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset(
					"pres/", "Startup_x_2.atlas");
			String json = TextUtils
					.readTextFile("pres/Startup_x_2.json").trim();
			startupSpine2 = new AnimationActor(atlas, json);
		}
		if (nebulaSpine == null) {
			TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset(
					"pres/", "nebula.atlas");
			String json = TextUtils.readTextFile("pres/nebula.json")
					.trim();
			nebulaSpine = new AnimationActor(atlas, json);
		}
		if (boomSpine == null) {
			TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset(
					"game/eff/", "boom.atlas");
			String json = TextUtils.readTextFile(
					"game/eff/boom.json").trim();
			boomSpine = new AnimationActor(atlas, json);
		}

		// Fonts and sounds load after all graphics, as the last steps before the flag is raised.
		FontRenderer.loadFont();

		SoundPlayer.load();

		// Set only here, so a true value means every step above returned without throwing.
		AssetLoader.loaded = true;
	}

}
