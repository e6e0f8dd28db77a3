/*
 * Drives one pooled vertical beam rising from an origin vector. spawn resets it from a laser
 * config, update animates frames, sizes the beam to the nearest target and tracks the origin, and
 * draw stretches the body between start and end caps. The holding flag gates hits: the owning
 * group deals damage while it is set and calls release to clear it, and update sets it again after
 * config.loopLimit ticks. inFlight goes false only after a non-looping beam fades, which tells the
 * group to free it.
 */
package com.d.a.a.missile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.caltara.asset.AssetLoader;
import com.caltara.game.data.LaserData;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.enemy.EnemyBase;

public final class Missile 
{
	private Array frames;
	private Array startFrames;
	private Array endFrames;
	private TextureRegion currentFrame;
	private TextureRegion headRegion;
	private TextureRegion tailRegion;
	private int duration;
	private Vector2 origin;
	public MissileConfig config;
	private float alpha;
	private boolean holding;
	private int holdTicks;
	public boolean inFlight;
	private boolean enabled;
	private int state;
	private int stateTicks;
	int frameIndex;
	int headIndex;
	int tailIndex;
	private float drawX;
	private float drawY;
	private int travelled;
	private int drawHeight;
	float posX;
	float posY;
	TextureRegion tempRegion;
	public EnemyBase target;
	
	public Missile()
	{
		config = null;
		frameIndex = 0;
		headIndex = 0;
		tailIndex = 0;
		alpha = 1.0F;
		state = 0;
		stateTicks = 0;
		drawX = 0.0F;
		drawY = 0.0F;
		travelled = 0;
		drawHeight = 0;
		target = null;
	}

	public final void spawn(int missileIndex, int duration, Vector2 origin)
	{
		this.origin = origin;
		config = (MissileConfig) LaserData.lasers.get(missileIndex);
		state = 0;
		stateTicks = 0;
		holdTicks = 0;
		holding = true;
		alpha = 1.0F;
		posX = origin.x;
		posY = origin.y;
		// Scales per mille by the config: baseDuration 1500 with an argument of 200 gives 300. The
		// group passes its damage value here and reads getDuration back as the damage dealt.
		this.duration = (config.baseDuration * duration) / 1000;
		frameIndex = 0;
		headIndex = 0;
		tailIndex = 0;
		inFlight = true;
		enabled = true;
		frames = (Array) AssetLoader.laserRegions.get(config.bodyIndex);
		startFrames = null;
		if(config.headIndex != -1)
			startFrames = (Array) AssetLoader.laserHeadRegions.get(config.headIndex);
		endFrames = null;
		if(config.tailIndex != -1)
			endFrames = (Array) AssetLoader.laserEndRegions.get(config.tailIndex);
		currentFrame = null;
		headRegion = null;
		tailRegion = null;
		currentFrame = (TextureRegion) frames.get(config.frames[0]);
		if(config.headIndex != -1)
			headRegion = (TextureRegion) startFrames.first();
		if(config.tailIndex != -1)
			tailRegion = (TextureRegion) endFrames.first();
		drawX = posX - (float)(currentFrame.getRegionWidth() / 2);
		drawY = posY;
		// Holds the first frame's width; draw doubles it, so the body spans twice the region width
		// centred on posX.
		travelled = currentFrame.getRegionWidth();
		drawHeight = 800;
		tempRegion = new TextureRegion();
	}
	
	public final void draw(Batch batch)
	{
		if(!enabled)
			return;
		if(!inFlight)
			return;
		batch.setColor(1.0F, 1.0F, 1.0F, alpha);
		tempRegion.setRegion(currentFrame, 0, 0, currentFrame.getRegionWidth(), currentFrame.getRegionHeight());
		// The body is stretched from drawY to drawHeight, so its length follows the target search
		// in update.
		batch.draw(tempRegion, posX - (float)currentFrame.getRegionWidth(), drawY, travelled * 2, drawHeight);
		if(headRegion != null)
			batch.draw(headRegion, posX - (float)headRegion.getRegionWidth(), posY - (float)headRegion.getRegionHeight(), headRegion.getRegionWidth() * 2, headRegion.getRegionHeight() * 2);
		if(tailRegion != null)
			batch.draw(tailRegion, posX - (float)tailRegion.getRegionWidth(), (posY + (float)drawHeight) - (float)tailRegion.getRegionHeight(), tailRegion.getRegionWidth() * 2, tailRegion.getRegionHeight() * 2);
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	public final void setEnabled(boolean flag)
	{
		enabled = flag;
	}

	public final boolean isHolding()
	{
		return holding;
	}

	public final boolean collidesWith(Rectangle rect)
	{
		if(!enabled)
			return false;
		if(state != 0)
			return false;
		// Hits only in state 0, when posX lies strictly inside the rectangle horizontally and the
		// beam base is below the rectangle's y.
		if(posX > rect.x && posX < rect.x + rect.width)
			return drawY < rect.y;
		else
			return false;
	}

	public final void release()
	{
		if(holding)
		{
			holding = false;
			holdTicks = 0;
		}
	}

	public final void update()
	{
		if(enabled && inFlight)
		{
			switch(state)
			{
			default:
				break;

			case 0:
				frameIndex++;
				// Looping configs wrap the index and stay in state 0; others hold the last frame
				// and move to the fade.
				if(config.looping)
				{
					if(frameIndex > config.frames.length - 1)
						frameIndex = 0;
				} else
				if(frameIndex > config.frames.length - 1)
				{
					frameIndex = config.frames.length - 1;
					state = 1;
				}
				currentFrame = (TextureRegion) frames.get(config.frames[frameIndex]);
				if(config.headIndex >= 0)
				{
					headIndex++;
					if(headIndex > startFrames.size - 1)
						headIndex = 0;
					headRegion = (TextureRegion) startFrames.get(headIndex);
				}
				if(!holding)
				{
					holdTicks++;
					if(holdTicks > config.loopLimit - 1)
						holding = true;
				}
				break;

			case 1:
				// short delay, then fade out
				stateTicks++;
				// Fading starts on the fourth tick in state 1 and lowers alpha 0.1 per tick until
				// it drops below zero.
				if(stateTicks > 3)
				{
					alpha -= 0.1F;
					if(alpha < 0.0F)
					{
						alpha = 0.0F;
						inFlight = false;
						state = 2;
					}
				}
				break;
			}
			// beam reaches up to the nearest target, otherwise full length
			if(BulletManager.instance != null && !BulletManager.instance.hasNoTargets() && config.targetMode == 0)
			{
				target = BulletManager.instance.findTargetBelow(posX, drawY);
				if(target != null)
				{
					// The beam ends at the target's vertical centre, at least 1 unit long; a
					// target at y 500 with height 40 and drawY 120 gives 400.
					drawHeight = ((int) target.getBounds().y + (int) target.getBounds().height / 2) - (int) drawY;
					if(drawHeight <= 0)
						drawHeight = 1;
				} else
				{
					drawHeight = 800;
				}
			} else
			{
				drawHeight = 800;
			}
		}
		// Runs even when disabled or finished, placing the beam 20 units above the stored origin
		// vector so it tracks its owner.
		if(config.followsOwner)
		{
			posX = origin.x;
			posY = origin.y + (float)20;
			drawX = posX - (float)(currentFrame.getRegionWidth() / 2);
			drawY = posY;
		}
	}

	public final float getX()
	{
		return posX;
	}

	public final int getDuration()
	{
		return duration;
	}
}
