/*
 * Keeps settings in the platform Preferences store named StormPlaneX2. The store is opened once,
 * when the class initializes, so Gdx.app must already exist on first use.
 */
package app.prefs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/** Settings
 *  Wrapper for LibGDX Preferences.
 */
public final class Settings {
	private static Preferences prefs = Gdx.app.getPreferences("StormPlaneX2");

	/**
	 * The setters change values only in memory. Values reach storage only when save flushes them.
	 */
	public static void save() { prefs.flush(); }

	public static void setFloat (String key, float value) { prefs.putFloat (key, value); }
	public static void setInt (String key, int value) { prefs.putInteger (key, value); }
	public static void setLong (String key, long value) { prefs.putLong (key, value); }
	public static void setString (String key, String value) { prefs.putString (key, value); }
	public static void setBoolean (String key, boolean value) { prefs.putBoolean (key, value); }

	/**
	 * Each getter returns defaultValue when the key has no stored value.
	 */
	public static float  getFloat (String key, float defaultValue) { return prefs.getFloat (key, defaultValue); }
	public static int    getInt (String key, int defaultValue) { return prefs.getInteger (key, defaultValue); }
	public static long   getLong  (String key, long defaultValue) { return prefs.getLong (key, defaultValue); }
	public static String getString (String key, String defaultValue) { return prefs.getString (key, defaultValue); }
	public static boolean  getBoolean (String key, boolean defaultValue) { return prefs.getBoolean (key, defaultValue); }
}
