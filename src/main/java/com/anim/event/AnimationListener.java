package com.anim.event;

/**
 * Receives the start, completion and key events of an AnimationActor's tracks.
 */
public interface AnimationListener {
	void onStart(int trackIndex);

	void onComplete(int trackIndex);

	void onEvent(AnimationEvent event);
}
