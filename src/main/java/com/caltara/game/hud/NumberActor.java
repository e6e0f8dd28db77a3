/*
 * Child actor that draws its owning NumberDisplay's current value, using that display's digit
 * frames and alignment at the group's local origin.
 */
package com.caltara.game.hud;

import app.ui.NumberDrawer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class NumberActor extends Actor {
	final NumberDisplay owner;

	NumberActor(NumberDisplay owner) {
		this.owner = owner;
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		NumberDrawer.drawNumber(batch, owner.frames, owner.value, 0, 0,
				owner.align);
		super.draw(batch, parentAlpha);
	}
}
