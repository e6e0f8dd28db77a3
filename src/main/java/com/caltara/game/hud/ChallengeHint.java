/*
 * Draws a small hint bar: the start region, the hint icon and hintValue as blue digits at fixed
 * offsets from the actor. hintValue is static, so it is shared by every instance. It is cleared by
 * loadRegions and set by setHintValue.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import app.ui.Alignment;
import app.ui.NumberDrawer;
import com.caltara.asset.AssetLoader;
import com.caltara.asset.Atlases;
import com.caltara.game.PlayerState;

public final class ChallengeHint extends Actor {

	TextureRegion startRegion, endRegion, middleRegion, hintRegion;

	private static int hintValue = 0;

	/**
	 * When shots is 4 and kills is 2, the value is stored as a whole-number division by 60. For
	 * example, 300 is stored as 5 and 59 as 0.
	 */
	public static void setHintValue(int value) {
		hintValue = value;
		if (PlayerState.instance.shots == 4)
			switch (PlayerState.instance.kills) {
			case 2:
				hintValue = value / 60;
				break;
			}
	}

	public final void loadRegions() {
		startRegion = Atlases.uiAtlas.findRegion("ui-tiaozhan-tishi0");
		middleRegion = Atlases.uiAtlas.findRegion("ui-tiaozhan-tishi1");
		endRegion = Atlases.uiAtlas.findRegion("ui-tiaozhan-tishi2");
		hintValue = 0;

	}

	/**
	 * Empty body: unlike Actor.act, it runs no actions, so actions added to this actor never
	 * progress.
	 */
	@Override
	public final void act(final float delta) {

	}

	@Override
	public final void draw(final Batch batch, final float pa) {
		// Nothing is drawn until hintRegion has been set, even after loadRegions.
		if (isVisible() && hintRegion != null) {
			batch.draw(startRegion, getX(), getY());
			batch.draw(hintRegion, getX() + 34, getY() + 6);
			NumberDrawer.drawNumber(batch, AssetLoader.numBlueRegions, hintValue,
					117 + getX(), 9 + getY(), Alignment.Left_Bottom);
		}
	}

}
