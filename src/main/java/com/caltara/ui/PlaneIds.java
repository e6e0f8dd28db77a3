package com.caltara.ui;

/**
 * The plane offered by the unlock page (scene 51): PlaneSelector sets it to an unowned plane it
 * shows, the in-game result panel to the plane it recommends.
 */
public final class PlaneIds {
	public static int planeId;
}
