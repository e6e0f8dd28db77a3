/*
 * Supplies a new SpriteEffect whenever the pool has none free.
 */
package com.game.effects;

import com.badlogic.gdx.utils.Pool;

final class EffectPool extends Pool
{	
	final EffectManager owner;
	EffectPool(EffectManager m)
	{		
		this.owner = m;
	}
	
	@Override
	protected Object newObject()
	{		
		return new SpriteEffect();
	}
}
