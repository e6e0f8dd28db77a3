/*
 * A ClickListener base that plays a sound before the normal touch-down handling. The no-argument
 * constructor picks the UI click sound, the byte one none, the SoundIds one the given id.
 */
package com.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import sound.SoundIds;
import sound.SoundPlayer;

public class SoundClickListener extends ClickListener {

	private SoundIds sound = null;

	public SoundClickListener() {
		this.sound = SoundIds.sound_ui_bt_click;
	}

	// Silent listener: no sound is played on touch down.
	public SoundClickListener(byte b) {
		this.sound = null ;
	}

	public SoundClickListener(SoundIds sid) {
		this.sound = sid;
	}

	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if(this.sound != null) {
			SoundPlayer.play(this.sound);
		}
		// The sound plays before super is asked, so it sounds even when super declines the touch.
		return super.touchDown(event, x, y, pointer, button);
	}

}
