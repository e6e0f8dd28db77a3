/*
 * Slides back one plane, with direction 1, only when idle and when currentPlane is above 0, so the
 * first plane ignores it.
 */
package com.caltara.ui;

final class PrevPageRunnable implements Runnable {
	final PlaneSelector owner;

	PrevPageRunnable(final PlaneSelector owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.slideDirection == 0 && PlaneSelector.currentPlane > 0) {
			owner.slideDirection = 1;
			owner.releasePlanes();
			owner.showNeighborPlane(0, PlaneSelector.currentPlane);
		}
	}
}
