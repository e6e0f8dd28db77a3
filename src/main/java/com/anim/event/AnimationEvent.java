package com.anim.event;

/**
 * A key event of an animation; the id is the int value the event carries in the skeleton file.
 */
public class AnimationEvent {
	private final int id;

	public AnimationEvent(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
