/*
 * Group that shows an integer. Owners set value, and the child NumberActor reads value, the "num"
 * atlas frames and the alignment every time it draws.
 */
package com.caltara.game.hud;

import app.ui.Alignment;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.caltara.asset.AssetLoader;

public final class NumberDisplay extends Group {

	int value;

	Array<AtlasRegion> frames;

	Alignment align;

	NumberDisplay(Alignment align) {
		this.align = align;
		frames = AssetLoader.numAtlas.findRegions("num");
		addActor(new NumberActor(this));
	}

}
