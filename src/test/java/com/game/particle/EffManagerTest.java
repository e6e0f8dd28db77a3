/*
 * Checks two effect managers in a headless libGDX app. EffManager runs a continuous trail that
 * follows a ParticleLive anchor while it is live, keeps its position after that, and caps running
 * copies at the effect's size. EffectManager must draw a frame effect's last frame. Static state
 * changed for a test (the effect map, Atlases.effFrames, ScreenMetrics.counter) is either set at
 * the start or restored in finally.
 */
package com.game.particle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.caltara.asset.Atlases;
import com.game.effects.EffectManager;
import app.ui.ScreenMetrics;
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
		// One continuous emitter lasting 1000 ms, emitting up to 50 with a 300 ms life and a bare
		// Sprite, so no texture has to load.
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
		// Caps the number of copies of this effect running at once at 2.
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
		// One act step moves the emitter to the anchor's new 50, 60.
		EffManager.effManager.act(0.1f);
		ParticleEmitter emitter = EffManager.effManager.running.first().effect.getEmitters().first();
		assertEquals(50, emitter.getX(), 0.001f);
		assertEquals(60, emitter.getY(), 0.001f);

		anchor.setLive(false);
		anchor.set(300, 300);
		EffManager.effManager.act(0.1f);
		// With the anchor dead, its move to 300, 300 is not followed, and the emitter stays at 50.
		assertEquals(50, emitter.getX(), 0.001f);
		// Twenty steps of 0.1 seconds is 2 seconds, longer than the 1000 ms duration plus a 300 ms
		// particle life, so every copy finishes.
		for (int i = 0; i < 20; i++)
			EffManager.effManager.act(0.1f);
		assertEquals(0, EffManager.effManager.running.size);

		EffManager.showParticleEffect(EffType.missilefire, anchor, true, false);
		// With the running list empty, a new request starts a copy again.
		assertEquals(1, EffManager.effManager.running.size);
	}

	/** A frame effect (a hit spark) shows each of its frames, the last one too, before it ends. */
	@Test
	public void frameEffectShowsItsLastFrame() {
		TextureRegion first = new TextureRegion(), last = new TextureRegion();
		Array saved = Atlases.effFrames;
		// A single frame set holding two regions, so index 0 below refers to it.
		Atlases.effFrames = Array.with(Array.with(first, last));
		final List<Object> drawn = new ArrayList<Object>();
		// The proxy batch records the first argument of every draw call and ignores every other
		// call.
		Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class},
				(proxy, method, args) -> {
					if (method.getName().equals("draw"))
						drawn.add(args[0]);
					return null;
				});
		int counter = ScreenMetrics.counter;
		try {
			EffectManager effects = new EffectManager();
			effects.init();
			effects.addFrames(0, 100, 100);
			// The manager reads ScreenMetrics.counter while it acts, so the counter is stepped
			// through 8 ticks along with act and draw.
			for (ScreenMetrics.counter = 0; ScreenMetrics.counter < 8; ScreenMetrics.counter++) {
				effects.act(0.016f);
				effects.draw(batch, 1);
			}
		} finally {
			Atlases.effFrames = saved;
			ScreenMetrics.counter = counter;
		}
		assertTrue(drawn.contains(last));
	}
}
