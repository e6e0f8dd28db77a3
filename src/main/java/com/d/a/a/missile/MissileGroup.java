/*
 * Actor that owns the live missiles and blasts and recycles them through two pools. initialize
 * must run before act or draw, since it creates the arrays and pools. Each act updates every
 * effect, applies missile damage to enemies and blast hits to the player's plane, then frees
 * finished effects back to their pools. draw renders all of them with additive blending.
 */
package com.d.a.a.missile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.game.particle.EffManager;
import com.caltara.game.GameScreen;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.plane.PlaneGroup;

public final class MissileGroup extends Actor implements Disposable
{
	private Pool missilePool;
	private Pool blastPool;
	public Array missiles;
	public Array blasts;
	private Missile currentMissile;
	private BlastEffect currentBlast;
	private boolean blastsEnabled;
	private boolean missilesEnabled;
	
	public MissileGroup()
	{
		blastsEnabled = true;
		missilesEnabled = true;
	}
	
	public final void initialize()
	{
		if(missiles == null)
			missiles = new Array();
		missiles.clear();
		if(missilePool == null)
			missilePool = new MissilePool(this);
		if(blasts == null)
			blasts = new Array();
		blasts.clear();
		if(blastPool == null)
			blastPool = new BlastPool(this);
	}

	public final void spawnBlast(int laserIndex, int damage, float x, float y)
	{
		BlastEffect e = (BlastEffect)blastPool.obtain();
		e.spawn(laserIndex, damage, x, y);
		blasts.add(e);
	}

	public final void spawnMissile(int missileIndex, int damage, Vector2 origin)
	{
		Missile m = (Missile)missilePool.obtain();
		// The damage argument goes in as the missile's duration parameter, which the config
		// scales.
		m.spawn(missileIndex, damage, origin);
		missiles.add(m);
	}

	public final void addMissile(Missile missile)
	{
		missiles.add(missile);
	}

	@Override
	public final void act(float delta)
	{		
		if(GameScreen.paused)
			return;		
		int size = missiles.size;
		for(int i = 0; i < size; i++)
		{
			currentMissile = (Missile)missiles.get(i);
			currentMissile.update();
			
			if(missilesEnabled)
			{
				// Target-mode 0 beams damage their own target once per hold cycle; release clears
				// holding, so the next hit waits out the missile's loopLimit ticks.
				if(currentMissile.config.targetMode == 0)
				{
					if(currentMissile.isHolding() && currentMissile.target != null && currentMissile.target.isVisible())
					{
						currentMissile.target.takeDamage((long) currentMissile.getDuration());
						currentMissile.release();
						EffManager.showParticleEffect(EffManager.EffType.missile, currentMissile.posX, currentMissile.target.getY(), true);
					}	
				}
				else if(BulletManager.instance != null && currentMissile.isHolding())
				{
					BulletManager.instance.applyHit(currentMissile);
				}												
			}				
									
			if(!currentMissile.inFlight)
			{
				// Removal shifts later elements down, so i and size step back to visit the shifted
				// element and stop at the new end.
				missiles.removeIndex(i);
				missilePool.free(currentMissile);
				i--;
				size--;
			}
		}

		int blastCount = blasts.size;
		for(int i = 0; i < blastCount; i++)
		{
			currentBlast = (BlastEffect)blasts.get(i);
			currentBlast.update();
			if(blastsEnabled)
			{
				// Nothing here limits repeats, so onLaserHit and the particle effect fire on every
				// tick the blast body overlaps the plane.
				if(currentBlast.collidesWith(PlaneGroup.getPlane().getController().bodyBox))
				{
					PlaneGroup.getPlane().getController().onLaserHit(currentBlast);
					EffManager.showParticleEffect(EffManager.EffType.missile, PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY(), true);					
				}
			}
			if(!currentBlast.active)
			{
				blasts.removeIndex(i);
				blastPool.free(currentBlast);
				i--;
				blastCount--;
			}
		}
		super.act(delta);
	}
	
	@Override
	public final void draw(Batch batch, float parentAlpha)
	{		
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		// additive blending for the effects
		batch.setBlendFunction(1, 1);

		for(Missile m : (Array<Missile>)missiles)
		{
			m.draw(batch);
		}
		for(BlastEffect b : (Array<BlastEffect>)blasts)
		{
			b.draw(batch);
		}
		
		batch.setBlendFunction(770, 771);
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public final void dispose()
	{
		// Only clears the lists; the effects in them are not returned to the pools.
		missiles.clear();
		blasts.clear();
	}
}
