package com.game.particle;

import java.util.HashMap;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

/**
 * The particle layer. One instance (effManager) is added to the group that shows it, with a clip
 * box; it runs the effects shown through the static calls. Effects shown with up = true are drawn
 * by drawUp (the player plane calls it above its own body), the others by the layer itself.
 */
public class EffManager extends Actor {
	public enum EffType {
		bz, zdjz, baozou, eat, addHp, gunLvup, hdbz, hdbz_black, hdbz_white, missile, missilefire,
		fire, boom, hudun, addhp_blackwhite, xinpian_0, xinpian_1, xinpian_2, xinpian_3, hujia_0,
		hujia_1, hujia_2, hujia_3, chongci, heibaiDian, p3daoguang, missileZMD
	}

	static final class RunningEff {
		MyEff owner;
		PooledEffect effect;
		ParticleLive follow;
		boolean up;
	}

	public static EffManager effManager = new EffManager();
	static HashMap<EffType, MyEff> effMap;

	final Array<RunningEff> running = new Array<RunningEff>();
	final Rectangle clip = new Rectangle();

	public static void setHashMapEff(HashMap<EffType, MyEff> map) {
		effMap = map;
	}

	/** Adds the particle layer to parent, drawing only inside the box x, y, w, h of parent. */
	public static void addEffManager(Group parent, int x, int y, int w, int h) {
		effManager.clip.set(x, y, w, h);
		parent.addActor(effManager);
	}

	/** A one-shot effect at x, y. */
	public static void showParticleEffect(EffType type, float x, float y, boolean up) {
		RunningEff r = effManager.start(type, up);
		if (r != null)
			r.effect.setPosition(x, y);
	}

	/** An effect that stays on live (when follow) until live is no longer live, then dies out. */
	public static void showParticleEffect(EffType type, ParticleLive live, boolean follow, boolean up) {
		RunningEff r = effManager.start(type, up);
		if (r == null)
			return;
		r.effect.setPosition(live.x, live.y);
		if (follow)
			r.follow = live;
	}

	RunningEff start(EffType type, boolean up) {
		if (effMap == null)
			return null;
		MyEff owner = effMap.get(type);
		if (owner == null)
			return null;
		PooledEffect effect = owner.obtain();
		if (effect == null)
			return null;
		RunningEff r = new RunningEff();
		r.owner = owner;
		r.effect = effect;
		r.up = up;
		running.add(r);
		return r;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (int i = running.size - 1; i >= 0; i--) {
			RunningEff r = running.get(i);
			if (r.follow != null) {
				if (r.follow.isLive()) {
					r.effect.setPosition(r.follow.x, r.follow.y);
				} else {
					r.follow = null;
					r.effect.allowCompletion();
				}
			}
			r.effect.update(delta);
			if (r.effect.isComplete()) {
				running.removeIndex(i);
				r.owner.free(r.effect);
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.flush();
		boolean clipped = clipBegin(clip.x, clip.y, clip.width, clip.height);
		drawEffects(batch, false);
		batch.flush();
		if (clipped)
			clipEnd();
	}

	/** Draws the effects shown with up = true. */
	public static void drawUp(Batch batch, float parentAlpha) {
		effManager.drawEffects(batch, true);
	}

	void drawEffects(Batch batch, boolean up) {
		for (int i = 0; i < running.size; i++) {
			RunningEff r = running.get(i);
			if (r.up == up)
				r.effect.draw(batch);
		}
	}

	/** Ends every running effect at once, returning it to its pool. */
	public static void dispose() {
		for (RunningEff r : effManager.running)
			r.owner.free(r.effect);
		effManager.running.clear();
	}
}
