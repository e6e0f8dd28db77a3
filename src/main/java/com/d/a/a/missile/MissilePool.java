/*
 * Supplies a new Missile when the missile pool runs empty; owner is kept in a field.
 */
package com.d.a.a.missile;

import com.badlogic.gdx.utils.Pool;

final class MissilePool extends Pool
{	
	final MissileGroup owner;
	
	MissilePool(MissileGroup missilegroup)
	{
		super();
		owner = missilegroup;
	}
	
	@Override
	protected final Object newObject()
	{
		return new Missile();
	}
}
