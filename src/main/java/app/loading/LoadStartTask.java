/*
 * Starts the background half of a load once the loading actor's fade-in action finishes. On the
 * first load, while ResourceLoader.assetsLoaded is still false, it queues the game's atlases,
 * textures and particle effects on the shared AssetManager and runs the data loaders
 * synchronously. The queued files are only read later, by assets.update() in ResourceLoader.act().
 * It then prepares the target screen unless in logo mode, and sets stage 1, which lets
 * ResourceLoader.act() start advancing progress.
 */
package app.loading;

import sound.SoundIds;
import sound.SoundPlayer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.asset.AssetLoader;
import com.caltara.game.data.BulletData;
import com.caltara.game.data.FightPowerData;
import com.caltara.game.data.LaserData;
import com.caltara.game.data.MissileData;
import com.caltara.game.data.MoneyMap;
import com.caltara.game.data.PetBulletData;
import com.caltara.game.data.PlaneData;
import app.font.FontRenderer;

final class LoadStartTask implements Runnable {
	final ResourceLoader resourceLoader;

	LoadStartTask(ResourceLoader resourceLoader) {
		this.resourceLoader = resourceLoader;
	}

	@Override
	public final void run() {

		// assetsLoaded only becomes true in ReadyTask, so every load after the first completed one
		// skips all queuing and data loading.
		if (!resourceLoader.assetsLoaded) {
			// Cleared before queuing; ReadyTask calls AssetLoader.load() once the queue has
			// drained.
			AssetLoader.loaded = false;
			ResourceLoader.queueAsset("pres/", "publicRes.pack", TextureAtlas.class);
			ResourceLoader.queueAsset("pres/", "playerColl.pack", TextureAtlas.class);
			// i > 3 folds indices 4 and 5 back to 0, so the six calls request plane0 three times
			// and plane1 to plane3 once each.
			for (int i = 0; i < 6; i++) {
				ResourceLoader.queueAsset("spineboy/", "plane" + (i > 3 ? 0 : i) + ".atlas", TextureAtlas.class);
			}
			ResourceLoader.queueAsset("spineboy/", "p3fire.atlas", TextureAtlas.class);
			// Unlike the plane loop, this one requests six distinct atlases, pet0 to pet5.
			for (int i = 0; i < 6; i++) {
				ResourceLoader.queueAsset("spineboy/", "pet" + i + ".atlas", TextureAtlas.class);
			}

			ResourceLoader.queueAsset("game/bullet/", "bullet.pack", TextureAtlas.class);
			ResourceLoader.queueAsset("game/bullet/", "laser.pack", TextureAtlas.class);
			ResourceLoader.queueAsset("num/", "num.pack", TextureAtlas.class);
			ResourceLoader.queueAsset("pres/", "messageGirl.atlas", TextureAtlas.class);
			ResourceLoader.queueAsset("menu/", "jiantou.atlas", TextureAtlas.class);
			ResourceLoader.queueAsset("cg/cg/", "CG.atlas", TextureAtlas.class);
			ResourceLoader.queueAsset("cg/", "next.png", Texture.class);
			ResourceLoader.queueAsset("pres/", "black.png", Texture.class); // 载入黑点位图
			// 效果部分
			ResourceLoader.queueAsset("eff/", "planefrie", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "bz", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "zdjz", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "baozou", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "halo", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "eff1", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "jiaxue", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "huolijiaqiang", ParticleEffect.class);

			ResourceLoader.queueAsset("eff/", "hdbz", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "chidaoju", ParticleEffect.class);
			
			ResourceLoader.queueAsset("eff/", "missile-dis", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "daodanzs", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "boom", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "heibaozha", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "baibaozha", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "xiaojiaxue", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "xinpian0", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "xinpian1", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "xinpian2", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "xinpian3", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "hujia0", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "hujia1", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "hujia2", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "hujia3", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "zmd", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "gscj", ParticleEffect.class);
			ResourceLoader.queueAsset("eff/", "heibaidian", ParticleEffect.class);
			//p3子弹道光
			ResourceLoader.queueAsset("eff/", "p3daoguang", ParticleEffect.class);
			
			// i < 5 maps the sixth pass back to 0, giving boss0 to boss4 with boss0 requested
			// twice.
			for (int i = 0; i < 6; i++) { // BOSS
				ResourceLoader.queueAsset("enemy/", "boss" + (i < 5 ? i : 0) + ".atlas", TextureAtlas.class);
			}
			ResourceLoader.queueAsset("enemy/", "boss-other.pack", TextureAtlas.class); // 加载BOSS的其他动画
			ResourceLoader.queueAsset("pres/", "Startup_x_1.atlas", TextureAtlas.class); // 加载星球
			ResourceLoader.queueAsset("pres/", "Startup_x_2.atlas", TextureAtlas.class); // 加载星球
			ResourceLoader.queueAsset("pres/", "nebula.atlas", TextureAtlas.class); // 加载星球
			ResourceLoader.queueAsset("game/eff/", "boom.atlas", TextureAtlas.class); // 加载炮弹爆炸
			// These loaders are called directly rather than queued, so they have finished before
			// this method returns.
			FontRenderer.loadFontPages();
			SoundPlayer.load();
			BulletData.load();
			PetBulletData.load();
			MissileData.load();
			LaserData.load();
			PlaneData.load();
			new GameData().init();
			FightPowerData.load();
			MoneyMap.load();
			
		}
		
		// In logo mode no screen menu is set up here; when loading ends, ResourceLoader.act()
		// starts the logo story instead.
		if(!resourceLoader.logoMode){
			JalneTorGame.jalneTor.initScreenMenu(ResourceLoader.nextScreen);
			
		}
		// Stage 1 enables the progress, ready and exit checks in ResourceLoader.act(); until now
		// it sat in stage 0 doing nothing.
		ResourceLoader.stage = 1;
		SoundPlayer.play(SoundIds.s_loading);
	}
}
