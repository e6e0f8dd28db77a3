package com.caltara.game.plane;

/**
 * Hides the whole group, not only the plane, once flyOut's climb ends.
 */
final class PlaneHideTask implements Runnable {

	final PlaneGroup owner;
	
	PlaneHideTask(PlaneGroup planeGroup) {
		owner = planeGroup;
	}
	
	@Override
	public final void run() {
		owner.setVisible(false);
	}

}
