/*
 * One reusable effect that either steps through texture frames or plays its own animation actor.
 * The start methods pick the mode and reset state, update advances it and clears active when it
 * ends, and draw renders only while active.
 */
package com.game.effects;

import com.anim.actor.AnimationActor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.game.particle.ParticleLive;
import app.ui.ScreenMetrics;

final class SpriteEffect
{
	protected boolean active;
	private Array frames;
	private TextureRegion currentFrame;
	private float posX;
	private float posY;
	/**
	 * 0 plays frames at posX/posY, 1 runs the animation actor, 2 plays frames at the particle's
	 * position.
	 */
	private int mode;
	private int frameIndex;
	AnimationActor actor;	
	private ParticleLive particle;
	private int actionTimer;
	public void update(float delta)
	{
		if(active)
		{
			switch(mode)
			{
				case 0:
				{
					// advance one frame every second tick
					if (ScreenMetrics.counter % 2 == 0) 
					{
						// With three frames, even ticks show frames 0, 1 and 2, and the fourth
						// even tick clamps the index to 2 and ends the effect.
						if(frameIndex > frames.size-1)
						{
							frameIndex = frames.size-1;
							active = false;
						}
						else
						{
							currentFrame = (TextureRegion) frames.get(this.frameIndex);
							this.frameIndex++;
						}
					}					
				}
				break;
				case 1:
				{
					actor.act(delta);	
					// Counts calls to update, not time: 10 calls after startAction, setAnimation
					// runs exactly once.
					if(actionTimer > 0)
					{
						actionTimer--;
						if(actionTimer == 0) 
						{
							actor.setAnimation("action_1", "action_2");
						}
					}
				}
				break;				
				case 2:
				{
					if (ScreenMetrics.counter % 2 == 0) 
					{
						if(frameIndex > frames.size-1)
						{
							frameIndex = frames.size-1;
							active = false;
						}
						else
						{
							currentFrame = (TextureRegion) frames.get(this.frameIndex);
							this.frameIndex++;
						}
					}					
				}
				break;
			}
		}
	}
	
	public void draw(Batch batch, float delta)
	{
		if(active)
		{		
			switch(mode)
			{
				case 0:
				{
					// Integer halving centres the frame on the point; a 5-pixel-wide region is
					// shifted left by 2.
					batch.draw(currentFrame, this.posX-currentFrame.getRegionWidth()/2, this.posY-currentFrame.getRegionHeight()/2);
				}
				break;
				case 1:
				{
					actor.draw(batch, delta);
				}
				break;
				case 2:
				{
					batch.draw(currentFrame, this.particle.x-currentFrame.getRegionWidth()/2, particle.y-currentFrame.getRegionHeight()/2);
				}
				break;			
			}
		}
	}
	public void startFrames(Array frames, float posX, float posY)
	{
		this.frames = frames;
		this.posX = posX;
		this.posY = posY;
		active = true;
		frameIndex = 0;
		currentFrame = (TextureRegion) this.frames.first();
		mode = 0;
	}
	
	public void startAction(AnimationActor action, float startX, float startY)
	{
		this.posX = startX;
		this.posY = startY;
		active = true;
		mode = 1;
		// A new actor is built from the one passed in. After ten updates it switches to action_1
		// and action_2, and the listener ends the effect when action_1 completes.
		actor = new AnimationActor(action);
		actionTimer = 10;
		actor.setPosition(startX, startY);
		actor.setAnimation("action_0", true);
		actor.setListener(new EffectActionListener(this));
	}
}
