package com.game.particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;

/**
 * One kind of particle effect: a pool of copies of a template, with a cap on the copies running at
 * once (no cap unless setSizeMax is called).
 */
public class MyEff {
	private final ParticleEffectPool pool;
	private int sizeMax = Integer.MAX_VALUE;
	private int live;

	public MyEff(ParticleEffect template) {
		pool = new ParticleEffectPool(template, 4, 64);
	}

	public void setSizeMax(int sizeMax) {
		this.sizeMax = sizeMax;
	}

	/** A started copy, or null while sizeMax copies are running. */
	PooledEffect obtain() {
		if (live >= sizeMax)
			return null;
		live++;
		return pool.obtain();
	}

	void free(PooledEffect effect) {
		live--;
		effect.free();
	}
}
