/*
 * Ends a sprite effect when its actor completes a track whose current animation is action_1, so
 * the manager's next act call frees it.
 */
package com.game.effects;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;

final class EffectActionListener implements AnimationListener
{
	final SpriteEffect effect;
	EffectActionListener(SpriteEffect effect)
	{
		this.effect = effect;
	}
	@Override
	public void onEvent(AnimationEvent e)
	{				
	}

	@Override
	public void onStart(int trackIndex)
	{	
	}

	@Override
	public void onComplete(int trackIndex)
	{
		// An empty track gives the name "null", which does not match, so the effect stays active.
		String actionName = effect.actor.getCurrent(trackIndex) == null ? "null" : effect.actor.getCurrent(trackIndex).getAnimation().getName();
		if(actionName.equals("action_1"))
		{
			effect.active = false;
		}		
	}
}
