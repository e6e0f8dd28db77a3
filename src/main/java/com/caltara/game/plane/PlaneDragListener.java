/*
 * Moves the plane by relative dragging. touchDown stores the pointer-0 touch point and the plane's
 * start position on the owning PlaneGroup. touchDragged sets the plane to that start plus the drag
 * delta, then clamps x to 0..480 and y to 50..750. Dragging is allowed only when the plane is
 * alive, the game is neither ready nor paused, the plane is not in its fly-in, and the tutorial is
 * finished or at step 2 or later.
 */
package com.caltara.game.plane;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.game.guide.TutorialGroup;
import com.caltara.game.GameScreen;

final class PlaneDragListener extends ClickListener {
	
	final PlaneGroup owner;
	
	PlaneDragListener(PlaneGroup planeGroup) {
		owner = planeGroup;
	}
	@Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Any touch during tutorial step 11 advances the tutorial, whether or not dragging is
		// allowed.
		if (!TutorialGroup.finished && TutorialGroup.getInstance().isStep(11)) {
            TutorialGroup.getInstance().advance();
        }

        if (!PlaneGroup.plane.getController().isDead() && !GameScreen.gameReady
                && !GameScreen.paused && !PlaneGroup.plane.isReady()
                && (TutorialGroup.finished || TutorialGroup.getInstance().getStep() >= 2)) {
            // Only the first pointer anchors the drag, so a second finger can't move the plane.
            if (pointer == 0) {
            	owner.touchStartX = x;
            	owner.touchStartY = y;
            	owner.planeStartX = PlaneGroup.plane.getX();
            	owner.planeStartY = PlaneGroup.plane.getY();
            }
        }
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        // When dead or gameReady, this returns before re-anchoring and before the superclass drag
        // handling.
        if (PlaneGroup.plane.getController().isDead() || GameScreen.gameReady) return;
        if (!GameScreen.paused && !PlaneGroup.plane.isReady()
                && (TutorialGroup.finished || TutorialGroup.getInstance().getStep() >= 2)) {
            if (pointer == 0) {
            	// follow the drag and keep the plane inside the play area
            	PlaneGroup.plane.setPosition(owner.planeStartX + (x - owner.touchStartX), owner.planeStartY + (y - owner.touchStartY));
                if (PlaneGroup.plane.getX() < 0) {
                	PlaneGroup.plane.setX(0);
                } else if (PlaneGroup.plane.getX() > 480) {
                	PlaneGroup.plane.setX(480);
                }
                if (PlaneGroup.plane.getY() < 50) {
                	PlaneGroup.plane.setY(50);
                } else if (PlaneGroup.plane.getY() > 750) {
                	PlaneGroup.plane.setY(750);
                }
            }
        } else {
        	// While dragging is blocked, the anchors follow the finger and the plane for any
        	// pointer, so the plane doesn't jump when dragging becomes allowed mid-drag.
        	owner.touchStartX = x;
        	owner.touchStartY = y;
        	owner.planeStartX = PlaneGroup.plane.getX();
        	owner.planeStartY = PlaneGroup.plane.getY();
        }
        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
    }

}
