/*
 * Runs pooled sprite effects as one scene actor. addFrames and addAction take an effect from the
 * pool, start it and list it. act updates each listed effect and frees the inactive ones back to
 * the pool, and draw renders those that remain. init must run before any other call, since it
 * creates the list and the pool.
 */
package com.game.effects;

import com.anim.actor.AnimationActor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.caltara.asset.Atlases;

public final class EffectManager extends Actor implements Disposable
{
	private Array effects;	
	private Pool pool;
	public void init()
	{		
		if(effects == null)
		{
			effects = new Array();
		}
		
		if(pool == null)
		{
			pool = new EffectPool(this);
		}		
	}
	
	public void addFrames(int atlasIndex, float atX, float atY)
	{
		SpriteEffect e = (SpriteEffect) pool.obtain();
		e.startFrames((Array) Atlases.effFrames.get(atlasIndex), atX, atY);
		effects.add(e);
	}
	
	public void addAction(AnimationActor action,
			float startX,
			float startY)
	{
		SpriteEffect e = (SpriteEffect) pool.obtain();
		e.startAction(action, startX, startY);
		effects.add(e);
	}
	
	@Override
	public void act(float delta)
	{
		int effectsCount = effects.size;
		for(int i = 0; i < effectsCount; i++)
		{
			((SpriteEffect) effects.get(i)).update(delta);
			// finished effects go back to the pool
			if(((SpriteEffect) effects.get(i)).active == false)
			{
				pool.free((SpriteEffect) effects.get(i));
				// Removal shifts later effects down one slot, so the count is reread and i stepped
				// back to visit the effect now at i.
				effects.removeIndex(i);
				effectsCount = effects.size;
				i = i - 1;
			}
		}
	}
	
	@Override
	public void dispose()
	{
		effects.clear();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		for(SpriteEffect e:(Iterable<SpriteEffect>) effects)
		{
			e.draw(batch, parentAlpha);
		}
	}	
}
