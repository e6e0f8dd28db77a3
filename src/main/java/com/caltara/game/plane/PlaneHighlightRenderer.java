/*
 * Draws two overlays centred on the plane: a spinning shield ring while the controller's
 * stateTimer is positive, and under auto fire a spinning plane texture picked by
 * SkillPanel.bulletType. Rotation, blink and pulse state persist between calls, so each call moves
 * the animation one step, and its speed follows how often these methods are called.
 */
package com.caltara.game.plane;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.caltara.asset.Atlases;
import com.caltara.game.PlayerState;
import com.caltara.game.hud.SkillPanel;

public final class PlaneHighlightRenderer {
	 private int lastSkin;
	    private float planeScale = 1f;
	    private boolean blinkOn = true;

	    private PlaneActor state;
	    private float planeRotation;
	    private float ringRotation;
	    private float pulseScale = 1f;

	    private TextureRegion blackTexture;
	    private TextureRegion whiteTexture;
	    private TextureRegion currentTexture;
	    PlaneHighlightRenderer(PlaneActor planeActor) {
	        this.state = planeActor;
	    }

	    public final void drawRing(Batch batch) {
	        if (state.getController().stateTimer > 0) {
	            // blink while the timer is below 120 and not frozen
	            if (state.getController().pendingEffect && state.getController().stateTimer < 120) {
	                // The blink toggles each time the timer hits a multiple of 10, e.g. at 110,
	                // 100, 90.
	                if (state.getController().stateTimer % 10 == 0)
	                    blinkOn = !blinkOn;
	            } else {
	                // Outside the blinking window the ring stays lit, so a blink that stopped
	                // while off doesn't hide the ring.
	                blinkOn = true;
	            }

	            if (blinkOn) {
	                // The x and y offsets centre the region on the plane, and the half-size origin
	                // makes it spin about its own centre.
	                batch.draw(Atlases.shieldRegion, PlaneGroup.getPlane().getX() - Atlases.shieldRegion.getRegionWidth() / 2, PlaneGroup.getPlane().getY() - Atlases.shieldRegion.getRegionHeight() / 2,
	                        Atlases.shieldRegion.getRegionWidth() / 2, Atlases.shieldRegion.getRegionHeight() / 2,
	                        Atlases.shieldRegion.getRegionWidth(), Atlases.shieldRegion.getRegionHeight(), 1, 1, ringRotation);
	                // Turns 5 degrees per drawn frame, wrapping at 360; the angle holds still
	                // while the ring is blinked off.
	                ringRotation += 5;
	                ringRotation %= 360;
	            }
	        }
	    }

	    public final void drawPlane(Batch batch) {
	        if (PlayerState.instance.isAutoFire()) {
	            if (blackTexture == null) {
	                blackTexture = Atlases.uiAtlas.findRegion("plane-black");
	                whiteTexture = Atlases.uiAtlas.findRegion("plane-white");
	            }
	            // enlarge the plane when the bullet type changes, then shrink back
	            if (lastSkin != SkillPanel.bulletType) {
	                lastSkin = SkillPanel.bulletType;
	                // The pulse starts at 3 times size.
	                planeScale = 3;
	            }

	            if (SkillPanel.bulletType == 1) {
	                currentTexture = blackTexture;
	            } else if (SkillPanel.bulletType == 2) {
	                currentTexture = whiteTexture;
	            }

	            if (planeScale > 1) {
	                // Shrinks 0.03 per call, so the pulse from 3 back to 1 takes about 67 calls;
	                // the clamp stops it just under 1.
	                planeScale -= 0.03;
	                if (planeScale < 1)
	                    planeScale = 1;
	            }

	            batch.draw(currentTexture, PlaneGroup.getPlane().getX() - currentTexture.getRegionWidth() / 2, PlaneGroup.getPlane().getY() - currentTexture.getRegionHeight() / 2,
	                    currentTexture.getRegionWidth() / 2, currentTexture.getRegionHeight() / 2,
	                    currentTexture.getRegionWidth(), currentTexture.getRegionHeight(), planeScale, planeScale, planeRotation);
	            // Turns 2 degrees per call, wrapping at 360.
	            planeRotation += 2;
	            planeRotation %= 360;
	        }
	    }
}
