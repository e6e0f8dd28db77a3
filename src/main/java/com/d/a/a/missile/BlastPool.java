/*
 * Supplies a new BlastEffect when the blast pool runs empty; owner is kept in a field.
 */
package com.d.a.a.missile;

import com.badlogic.gdx.utils.Pool;

final class BlastPool extends Pool
{

	final MissileGroup owner;
	
	BlastPool(MissileGroup missilegroup)
	{
		super();
		owner = missilegroup;
	}
	
	@Override
	protected final Object newObject()
	{
		return new BlastEffect();
	}
}
