package com.talvodor.core.weapon.missile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.caltara.asset.AssetLoader;
import com.caltara.game.GameScreen;
import com.caltara.game.enemy.BulletManager;
import app.ui.TextUtils;

/**
 * Missile actor group. Maintains the active missile list, updates and draws every missile in it,
 * and owns the Missile pool used for object reuse.
 */
public final class MissileGroup extends Actor implements Disposable {
	/**
	 * 活跃导弹列表。每帧迭代此列表推进和绘制其中的 Missile。
	 */
	public Array missiles;
	/**
	 * Missile池。导弹失活后从 missiles 列表移除并归还给池。
	 */
	public Pool pool;
	/** act() 循环中当前处理的导弹。*/
	private Missile current;
	/** 导弹渲染帧数据：按导弹类型编号索引的纹理帧列表。 */
	public static Array missileRegions;


	/**
	 * 保护性初始化：仅在missiles为null时创建新列表。
	 */
	public final void ensureList() {
		if (missiles == null) {
			missiles = new Array();
		}
	}

	/** 把导弹加入活跃列表。 */
	public final void addMissile(Missile missile) {
		missiles.add(missile);
	}

	/** 容量值，本类中未使用。 */
	int capacity = 100;

	/**
	 * 初始化：首次调用时加载各导弹类型的精灵帧列表，随后清空活跃列表，pool 为 null 时创建。
	 *
	 * 类型数量取自 “Caltara2/bulletnum.txt” 第 4 行；从
	 * {@link com.caltara.asset.AssetLoader#bulletAtlas AssetLoader.bulletAtlas}
	 * 依次加载 “missile0”、“missile1”… 区域，放入 {@code missileRegions}。
	 */
	public final void init() {
		// missileRegions is static, so the atlas regions are loaded once and shared by every
		// group. The type count is read from the fourth line of the file.
		if (missileRegions == null) {
			missileRegions = new Array();
			String[] dataTxtStringArray = TextUtils.tokenize(TextUtils.readTextFile("Caltara2/bulletnum.txt").trim(), "\n\r");
			Array<TextureAtlas.AtlasRegion> framesx;
			int dlen = Integer.parseInt(dataTxtStringArray[3].trim());

			for (int i = 0; i < dlen; i++) {
				framesx = AssetLoader.bulletAtlas.findRegions("missile" + i);
				missileRegions.add(framesx);
			}
		}
		// missiles must already exist (see ensureList()); there is no null check here.
		missiles.clear();
		// The pool survives repeated init() calls, so freed missiles stay reusable.
		if (pool == null) {
			pool = new MissilePool(this);
		}
	}

	/** 所有活跃导弹重置并从列表中移除。 */
	public final void deactivateAll() {
		// Missiles cleared here are reset but not freed to the pool.
		for (Missile missile : (Iterable<Missile>) missiles) {
			missile.reset();
		}
		missiles.clear();
	}

	/**
	 * 清空活跃导弹列表（不重置各个Missile）。
	 * 若需要同时重置导弹，使用{@link #deactivateAll()}。
	 */
	public final void clearMissiles() {
		missiles.clear();
	}

	/**
	 * 释放时仅清空活跃列表。
	 */
	@Override
	public final void dispose() {
		missiles.clear();
	}

	/**
	 * 绘制活跃列表中的每枚导弹，然后调用 super.draw()。
	 */
	@Override
	public final void draw(Batch batch, float parentAlphax) {
		for (Missile missile : (Iterable<Missile>) missiles) {
			missile.draw(batch, parentAlphax);
		}
		super.draw(batch, parentAlphax);
	}

	/**
	 * 未暂停时逐个推进活跃导弹：mode 4 且已命中的交给 BulletManager 处理，
	 * 失活导弹重置、移出列表并归还入池。
	 */
	@Override
	public final void act(float delta) {
		int len;
		// While paused, neither the missiles nor this actor's own actions advance.
		if (!GameScreen.paused) {
			// len is read once, so missiles added during the loop, such as mode 5 split children,
			// are first updated on the next frame.
			len = missiles.size;
			for (int i1 = 0; i1 < len; i1++) {
				current = (Missile) missiles.get(i1);
				current.act(delta);
				if (current.mode == 4) {
					if (BulletManager.instance != null) {
						if (current.isHit()) {
							BulletManager.instance.applyExplosion(current);
						}
					}
				}
				if (!current.alive) {
					// reset() stops the trail and clears actions, so a pooled missile carries no
					// pending phase switch into its next launch.
					current.reset();
					// removeIndex shifts the rest down. i1-- revisits the same slot and len--
					// keeps the bound in step.
					missiles.removeIndex(i1);
					pool.free(current);
					i1--;
					len--;
				}
			}
			super.act(delta);
		}
	}

	/** 导弹组全局开关，本类中未读取。 */
	public static boolean enabled = true;
}
