/*
 * Holds the one static PlaneActor that the drag listener and the three Runnable tasks all reach.
 * initPlane creates the plane once and reinitialises it. showPlane attaches it, loads its parts
 * from PlayerState, and flies it from (240,-100) to (240,200) over 1.5 s, then runs
 * PlaneEnterTask. revivePlane repeats that fly-in ending in PlaneRebornTask. flyOut sends the
 * plane up to y=900, then PlaneHideTask hides the group.
 */
package com.caltara.game.plane;

import sound.SoundIds;
import sound.SoundPlayer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.game.PlayerState;

public final class PlaneGroup extends Group implements Disposable {
	
	/**
	 * Static, so all PlaneGroup instances share one plane. getPlane returns null until initPlane
	 * has run.
	 */
	static PlaneActor plane;
	
	/**
	 * The drag anchors, written by PlaneDragListener on touch and read while dragging.
	 */
	float touchStartX;
	float touchStartY;
	float planeStartX;
	float planeStartY;
	
	final float scale = 0.8f;
	
	private int[] itemCounts;
	
	 public static PlaneActor getPlane() {
	        return plane;
	    }
	 
	 public final void initPlane() {
	        if (plane == null)
	            plane = new PlaneActor();

	        plane.initialize();

	        // Item counts restart as five zeros on every init.
	        itemCounts = new int[5];
	    }
	 
	 @Override
	 public final void act(float delta) {
	        super.act(delta);
	 }
	 
	 public final void showPlane() {
	        plane.resetState();
	        
	        addActor(plane);
	        // The group covers 480x800, so drags anywhere in that area reach the listener.
	        setBounds(0, 0, 480, 800);
	        // Each call adds another PlaneDragListener, and listeners from earlier calls stay
	        // attached.
	        addListener(new PlaneDragListener(this));

	        // These five PlayerState values go to loadPlane in this order.
	        int planeId = PlayerState.instance.getFeijiIndex();
	        int petId = PlayerState.instance.getRouteIndex();
	        int skillId = PlayerState.instance.getHp();
	        int artifactId = PlayerState.instance.getLockTargetX();
	        int artifactExtra = PlayerState.instance.getLockTargetY();
	        
	        plane.loadPlane(planeId, petId, skillId, artifactId, artifactExtra);
	        
	        plane.setScale(scale);
	        plane.setFiring(false);
	        // While ready is true the listener ignores drags, until PlaneEnterTask clears it at
	        // the end of the fly-in.
	        plane.setReady(true);
	        plane.setPosition(240, -100);
	        plane.addAction(Actions.sequence(
	                Actions.moveTo(240, 200, 1.5f, Interpolation.pow3Out),
	                Actions.run(new PlaneEnterTask(this))
	        ));
	        this.setVisible(true);
	        SoundPlayer.play(SoundIds.s_321);
	 }
	 
	 public final void revivePlane() {
	        plane.release();

	        plane.setReady(true);
	        plane.setFiring(false);

	        plane.setPosition(240, -100);

	        plane.addAction(Actions.sequence(
	                Actions.moveTo(240, 200, 1.5f, Interpolation.pow3Out),
	                Actions.run(new PlaneRebornTask(this))
	        ));
	    }

	    public final void flyOut() {
	        // Clearing first drops any fly-in still running, so its task never runs after the
	        // plane leaves.
	        plane.clearActions();
	        plane.addAction(Actions.sequence(
	                Actions.moveTo(plane.getX(), 900, 1, Interpolation.pow2In),
	                Actions.run(new PlaneHideTask(this))
	        ));
	    }
	    
	    @Override
	    public final void dispose() {
	        clear();
	    }

	    @Override
	    public final void draw(Batch batch, float parentAlpha) {
	        super.draw(batch, parentAlpha);
	    }
}
