/*
 * Game layer that owns the plane group, bullet manager, pickup manager and effect manager, and
 * publishes itself through the static instance. The call order is init() (480x800 bounds, members
 * created once and then reset), then showLayers() (loads their graphics and adds them as
 * children), then act() every frame and dispose() at the end.
 */
package com.caltara.game.stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.game.effects.EffectManager;
import com.game.particle.EffManager;
import com.caltara.asset.AssetLoader;
import com.caltara.game.GameScreen;
import com.caltara.game.effect.PickupManager;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.plane.PlaneGroup;

public final class GameStage extends Group implements Disposable {
	public static GameStage instance;
	public  PlaneGroup      monster;
	private BulletManager   overlay;
	public  PickupManager   layer;
	public  EffectManager   hud;

	public GameStage() {
	}

	public final void init() {
		instance = this;
		this.setBounds(0.0f, 0.0f, 480.0f, 800.0f);

		// Members are created only on the first init(); later calls reuse them and only
		// reinitialise them.
		if (this.monster == null) {
			this.monster = new PlaneGroup();
		}
		this.monster.initPlane();

		if (this.overlay == null) {
			this.overlay = new BulletManager();
		}
		this.overlay.initialize();

		if (this.layer == null) {
			this.layer = new PickupManager();
		}
		this.layer.init();

		if (this.hud == null) {
			this.hud = new EffectManager();
		}

	}

	/**
	 * Acts each manager directly instead of calling super.act(), so each child advances once per
	 * frame. The particle manager is the only one that stops while GameScreen.paused is set.
	 */
	public final void act(float delta) {
		this.overlay.act(delta);
		if (!GameScreen.paused){
			EffManager.effManager.act(delta);
		}
		this.monster.act(delta);
		this.layer.act(delta);
		this.hud.act(delta);
	}

	/**
	 * The effect manager is initialised here rather than in init(). Children draw in the order
	 * they are added: bullets first, then planes, effects, and pickups on top.
	 */
	public final void showLayers() {
		this.monster.showPlane();
		this.overlay.loadTextures();
		this.layer.loadRegions();
		this.hud.init();
		this.addActor(this.overlay);
		EffManager.setHashMapEff(AssetLoader.effectMap);
		EffManager.addEffManager(this, 0,0,480,800);
		this.addActor(this.monster);
		this.addActor(this.hud);
		this.addActor(this.layer);
	}

	public void dispose() {
		this.monster.dispose();
		this.overlay.dispose();
		this.layer.dispose();
		this.hud.dispose();
		this.clear();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
