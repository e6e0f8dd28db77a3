/*
 * Holds the screen size globally, defaulting to 480 by 800 until updateScreenSize copies the
 * current size from Gdx.graphics.
 */
package app.ui;

import com.badlogic.gdx.Gdx;

public final class ScreenMetrics {

	public static int screenWidth, screenHeight;
	public static boolean flagOne, flagTwo;
	public static int counter;
	
	static {
		screenWidth = 480;
		screenHeight = 800;
		flagOne = false;
		flagTwo = false;
		counter = 0;
	}
	
	public static void updateScreenSize() {
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
	}
}
