/*
 * Invisible actor that updates and draws the screen's shared particle effect once loaded is set.
 * It moves the effect through the positions table on a frame countdown.
 */
package com.caltara.logo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ParticleActor extends Actor {
	private final LogoScreen screen;
	
	ParticleActor(LogoScreen screen) {
		super();
		this.screen=screen;
	}

	@Override
	public void act(float delta) {
		if(this.screen.loaded){
			// Because of the post-decrement, a countdown of 60 fires on the 61st call. The effect
			// then jumps to the current row and pointIndex wraps from 6 back to 0, so after
			// enterState(4) row 0 is used twice in a row.
			if(this.screen.frameCountdown--<=0){
				this.screen.frameCountdown = this.screen.positions[this.screen.pointIndex][0];
				this.screen.particles.reset();
				this.screen.particles.setPosition(this.screen.positions[this.screen.pointIndex][1],this.screen.positions[this.screen.pointIndex][2]);
				this.screen.pointIndex++;
				if(this.screen.pointIndex>this.screen.positions.length-1){
					this.screen.pointIndex = 0;
				}
			}
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(this.screen.loaded){
			// The frame delta is passed as the update step, so the effect only advances while it
			// is drawn.
			this.screen.particles.draw(batch,Gdx.graphics.getDeltaTime());
		}
	}
}
