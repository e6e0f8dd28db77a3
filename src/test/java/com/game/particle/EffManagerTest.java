package com.game.particle;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.game.particle.EffManager.EffType;

public class EffManagerTest {
	static HeadlessApplication app;

	@BeforeClass
	public static void start() {
		app = new HeadlessApplication(new ApplicationAdapter() {});
	}

	@AfterClass
	public static void stop() {
		app.exit();
	}

	/** A continuous trail like eff/daodanzs, with a sprite that needs no GL. */
	static ParticleEffect trail() {
		ParticleEmitter emitter = new ParticleEmitter();
		emitter.setContinuous(true);
		emitter.setMaxParticleCount(20);
		emitter.getDuration().setLow(1000);
		emitter.getEmission().setHigh(50);
		emitter.getLife().setHigh(300);
		emitter.setSprites(Array.with(new Sprite()));
		ParticleEffect effect = new ParticleEffect();
		effect.getEmitters().add(emitter);
		return effect;
	}

	@Test
	public void trailFollowsItsAnchorUntilItDiesAndTheCapHolds() {
		HashMap<EffType, MyEff> map = new HashMap<EffType, MyEff>();
		MyEff trail = new MyEff(trail());
		trail.setSizeMax(2);
		map.put(EffType.missilefire, trail);
		EffManager.setHashMapEff(map);
		EffManager.dispose();

		ParticleLive anchor = new ParticleLive();
		anchor.init(10, 20, true);
		for (int i = 0; i < 3; i++)
			EffManager.showParticleEffect(EffType.missilefire, anchor, true, false);
		assertEquals(2, EffManager.effManager.running.size);

		anchor.set(50, 60);
		EffManager.effManager.act(0.1f);
		ParticleEmitter emitter = EffManager.effManager.running.first().effect.getEmitters().first();
		assertEquals(50, emitter.getX(), 0.001f);
		assertEquals(60, emitter.getY(), 0.001f);

		anchor.setLive(false);
		anchor.set(300, 300);
		EffManager.effManager.act(0.1f);
		assertEquals(50, emitter.getX(), 0.001f);
		for (int i = 0; i < 20; i++)
			EffManager.effManager.act(0.1f);
		assertEquals(0, EffManager.effManager.running.size);

		EffManager.showParticleEffect(EffType.missilefire, anchor, true, false);
		assertEquals(1, EffManager.effManager.running.size);
	}
}
