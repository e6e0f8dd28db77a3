package sound;

import java.util.EnumMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Plays the game's sounds (one file per SoundIds constant) and its background music. No caller
 * names a music track, so the track follows the screen: every screen load starts with s_loading and
 * brings back the menu music, the battle screen's release() starts the battle music, and a boss
 * kill may end it with the victory music.
 */
public class SoundPlayer {
	/** Frames during which the sound played last is not started again; JalneTorGame counts it down. */
	public static int countdown;
	public static boolean musicEnabled = true;
	public static boolean soundEnabled = true;

	static final int REPEAT_FRAMES = 4;
	static EnumMap<SoundIds, Sound> sounds;
	static Music menuMusic, battleMusic, victoryMusic;
	static Music current;
	static SoundIds last;

	/** Loads every sound and the three music tracks once; later calls keep them. */
	public static void load() {
		if (sounds != null)
			return;
		sounds = new EnumMap<SoundIds, Sound>(SoundIds.class);
		for (SoundIds id : SoundIds.values())
			sounds.put(id, Gdx.audio.newSound(Gdx.files.internal("sound/" + id.name() + ".ogg")));
		menuMusic = Gdx.audio.newMusic(Gdx.files.internal("sound/music/menu.ogg"));
		menuMusic.setLooping(true);
		battleMusic = Gdx.audio.newMusic(Gdx.files.internal("sound/music/battle.ogg"));
		battleMusic.setLooping(true);
		victoryMusic = Gdx.audio.newMusic(Gdx.files.internal("sound/music/victory.ogg"));
	}

	/** Plays a sound unless sound is off or the same sound started less than countdown frames ago. */
	public static void play(SoundIds id) {
		if (sounds == null)
			return;
		// Every screen change goes through a load, and loads lead to the menu or the battle,
		// whose release() switches to the battle music.
		if (id == SoundIds.s_loading && current != menuMusic)
			playMusic(menuMusic);
		if (!soundEnabled)
			return;
		if (id == last && countdown > 0)
			return;
		last = id;
		countdown = REPEAT_FRAMES;
		sounds.get(id).play();
	}

	/** Stops every sound that is playing; the music goes on. */
	public static void stop() {
		if (sounds == null)
			return;
		for (Sound s : sounds.values())
			s.stop();
	}

	/** Stops every sound and the music. */
	public static void stopAll() {
		stop();
		stopMusic();
	}

	public static void stopMusic() {
		if (current != null)
			current.stop();
		current = null;
	}

	public static void playVictory() {
		playMusic(victoryMusic);
	}

	/** Called when the battle screen takes over: the menu's sounds end and the battle music starts. */
	public static void release() {
		stop();
		playMusic(battleMusic);
	}

	public static void setMusicEnabled(boolean enabled) {
		musicEnabled = enabled;
		if (current == null)
			return;
		if (enabled)
			current.play();
		else
			current.pause();
	}

	public static void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
		if (!enabled)
			stop();
	}

	static void playMusic(Music music) {
		if (current != null && current != music)
			current.stop();
		current = music;
		if (music != null && musicEnabled)
			music.play();
	}
}
