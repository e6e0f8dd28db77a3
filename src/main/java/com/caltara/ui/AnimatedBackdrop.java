/*
 * Draws a base strip with a mirrored glow whose alpha falls and rises on every frame, and holds a
 * back button that runs NavigateRunnable. buildLayout must run before the first draw, since the
 * regions draw uses are null until it looks them up.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;

public final class AnimatedBackdrop extends Group implements Disposable
{

	private TextureRegion groundRegion;
	private TextureRegion lightRegion;
	private AnimatedImage backButton;
	int pulseState = 0;
	float alpha = 1.0F;

	public static void preload()
	{
	}

	public final void buildLayout()
	{
		setSize(480F, 200F);
		if (groundRegion == null)
		{
			groundRegion = MenuRes.uiAtlas.findRegion("dizuo");
			lightRegion = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
			// Mirrored horizontally; draw then aligns it to the right edge of the 480-unit width.
			lightRegion.flip(true, false);
		}
		if (backButton == null)
		{
			backButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("back"));
			backButton.setRunAction(new NavigateRunnable(this));
		}
		backButton.setPosition(getWidth() - backButton.getWidth() - 8F, 38F);
		addActor(backButton);
	}

	@Override
	public final void dispose()
	{
	}

	@Override
	public final void draw(Batch batch, float f)
	{
		// Children are drawn first, so the base and glow paint over the back button wherever they
		// overlap.
		super.draw(batch, f);
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		batch.draw(groundRegion, getX(), getY());
		batch.setColor(1.0F, 1.0F, 1.0F, alpha);
		batch.draw(lightRegion, getX() + 480F - (float)lightRegion.getRegionWidth(), getY());
		// Pulse the glow's alpha between 0.2 and 1
		if (pulseState == 0)
		{
			// Alpha moves by 0.01 per draw call, so one sweep from 1 down to 0.2 takes about 80
			// frames, and its speed follows the frame rate.
			if ((double)alpha > 0.20000000000000001D)
			{
				alpha -= 0.01D;
			} else
			{
				pulseState = 1;
			}
		} else
		if (alpha < 1.0F)
		{
			alpha += 0.01D;
		} else
		{
			pulseState = 0;
		}
		// Restores opaque white so that later draws are not faded by the glow alpha.
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
	}
}
