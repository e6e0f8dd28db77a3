package com.game.particle;

/**
 * A moving anchor for particle effects: effects shown on it follow x, y while it is live.
 */
public class ParticleLive {
	public float x, y;
	private boolean live;

	public void init(float x, float y, boolean live) {
		this.x = x;
		this.y = y;
		this.live = live;
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setLive(boolean live) {
		this.live = live;
	}

	public boolean isLive() {
		return live;
	}
}
