/*
 * Runs one pooled blast animation from spawn to fade-out. spawn loads a laser config and its frame
 * arrays and resets the per-shot state. update then advances a state machine once per tick, draw
 * renders the region for the current state, and collidesWith reports hits only while the body
 * shows. States go 0 (optional start animation), 1 (body frames), 2 (fade), then 3, where active
 * is cleared. spawn must run before update or draw, since both read config and the frame arrays it
 * sets.
 */
package com.d.a.a.missile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import app.ui.ScreenMetrics;
import com.caltara.asset.AssetLoader;
import com.caltara.game.data.LaserData;

public final class BlastEffect 
{
	private TextureRegion mainRegion;
	private TextureRegion tailRegion;
	private TextureRegion headRegion;
	private Array endFrames;
	private Array frames;
	private Array startFrames;
	private float posX;
	private float posY;
	private float alpha;
	private MissileConfig config;
	public boolean active;
	private boolean hold;
	private Vector2 anchor;
	/**
	 * Hit rectangle, set once in spawn to the same twice-size rectangle that draw uses for the
	 * body; it is not moved when posX and posY follow the anchor.
	 */
	Rectangle bounds;
	private int damage;
	private int loopCount;
	private int state;
	private int delayTimer;
	private int frameIndex;
	int segmentIndex;
	int timerB;
	int timerC;
	
	public BlastEffect()
	{
		segmentIndex = 0;
		timerB = 0;
		timerC = 0;
		state = 0;
		delayTimer = 0;
		frameIndex = 0;
	}
	
	public final void update()
	{
		if(!active)
		{
			return;
		}
		switch(state)
		{
			case 0:
				// Configs without start frames go straight to the body; their startFrames is null,
				// so this check must come before any startFrames access.
				if(config.headIndex == -1)
				{
					state = 1;
				} else
				if(ScreenMetrics.counter % 3 == 0)
				{
					// advance the start animation every third tick
					frameIndex++;
					if(frameIndex > startFrames.size - 1)
					{
						frameIndex = 0;
						state = 1;
					}
					headRegion = (TextureRegion)startFrames.get(frameIndex);
				}
				break;

			// Steps one body frame per tick through config.frames and stays on the last index
			// while switching to the fade; with three entries the ticks set indices 1, 2, then 2
			// again as state becomes 2.
			case 1:
				segmentIndex++;
				if(segmentIndex > config.frames.length - 1)
				{
					segmentIndex = config.frames.length - 1;
					state = 2;
				}
				mainRegion = (TextureRegion)frames.get(config.frames[segmentIndex]);
				// Head frames now cycle every tick, reusing frameIndex, which state 0 reset to
				// zero before leaving.
				if(config.headIndex != -1)
				{
					frameIndex++;
					if(frameIndex > startFrames.size - 1)
					{
						frameIndex = 0;
					}
					headRegion = (TextureRegion)startFrames.get(frameIndex);
				}
				if(!hold)
				{
					loopCount++;
					if(loopCount > config.loopLimit - 1)
					{
						hold = true;
					}
				}
				break;

			case 2:
				// fade out, then deactivate
				alpha -= 0.1F;
				// Alpha drops 0.1 per tick from 1.0, so the fade lasts about ten ticks before
				// active goes false.
				if(alpha <= 0.0F)
				{
					alpha = 0.0F;
					state = 3;
					active = false;
				}
				break;
		}
		if(config.followsOwner && anchor != null)
		{
			posX = anchor.x;
			posY = anchor.y;
		}
	}

	public final void spawn(int laserIndex, int damage, float x, float y)
	{
		anchor = null;
		config = (MissileConfig) LaserData.lasers.get(laserIndex);
		state = 0;
		delayTimer = 0;
		loopCount = 0;
		hold = true;
		alpha = 1.0F;
		posX = x;
		posY = y;
		this.damage = damage;
		segmentIndex = 0;
		timerB = 0;
		timerC = 0;
		active = true;
		frames = (Array) AssetLoader.laserRegions.get(config.bodyIndex);
		startFrames = null;
		if(config.headIndex != -1)
		{
			startFrames = (Array) AssetLoader.laserHeadRegions.get(config.headIndex);
		}
		endFrames = null;
		if(config.tailIndex != -1)
		{
			endFrames = (Array) AssetLoader.laserEndRegions.get(config.tailIndex);
		}
		mainRegion = null;
		headRegion = null;
		tailRegion = null;
		mainRegion = (TextureRegion) frames.get(config.frames[0]);
		if(config.headIndex != -1)
		{
			headRegion = (TextureRegion) startFrames.get(0);
		}
		if(config.tailIndex != -1)
		{
			tailRegion = (TextureRegion) endFrames.first();
		}
		if(bounds == null)
		{
			bounds = new Rectangle();
		}
		// The body is twice its region size, centred on x and hanging downward from y; a 16 by 32
		// region at (100, 200) gives x 84, y 136, width 32, height 64.
		bounds.set(x - (float) mainRegion.getRegionWidth(), y - (float) (mainRegion.getRegionHeight() * 2), mainRegion.getRegionWidth() * 2, mainRegion.getRegionHeight() * 2);
		state = 0;
		alpha = 1.0F;
	}


	public final void draw(Batch batch)
	{
		if(!active)
			return;
		switch(state)
		{
		default:
			break;

		case 0:
			if(headRegion != null)
				batch.draw(headRegion, posX - (float)headRegion.getRegionWidth(), posY - (float)headRegion.getRegionHeight(), headRegion.getRegionWidth() * 2, headRegion.getRegionHeight() * 2);
            break;

		case 1:
			batch.draw(mainRegion, posX - (float)mainRegion.getRegionWidth(), posY - (float)(mainRegion.getRegionHeight() * 2), mainRegion.getRegionWidth() * 2, mainRegion.getRegionHeight() * 2);
            break;

		case 2:
			batch.setColor(1.0F, 1.0F, 1.0F, alpha);
			batch.draw(mainRegion, posX - (float)mainRegion.getRegionWidth(), posY - (float)(mainRegion.getRegionHeight() * 2), mainRegion.getRegionWidth() * 2, mainRegion.getRegionHeight() * 2);
			batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            break;
		}
	}

	public final int getDamage()
	{
		return damage;
	}
	
	public final boolean collidesWith(Rectangle rect)
	{
		if(state == 1)
		{
			return bounds.overlaps(rect);
		} else
		{
			return false;
		}
	}
}
