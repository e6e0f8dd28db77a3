/*
 * Advances to the next plane only when no slide is running and currentPlane is below the last
 * index. With 5 views, index 4 does nothing.
 */
package com.caltara.ui;

final class NextPageRunnable implements Runnable {
	final PlaneSelector owner;

	NextPageRunnable(final PlaneSelector owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.slideDirection == 0 && PlaneSelector.currentPlane < owner.planeViews.length - 1) {
			owner.slideDirection = 2;
			owner.releasePlanes();
			owner.showNeighborPlane(1, PlaneSelector.currentPlane);
		}
	}
}
