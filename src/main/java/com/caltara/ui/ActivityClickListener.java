package com.caltara.ui;

/**
 * Huodong (activity) button action; does nothing.
 */
final class ActivityClickListener implements Runnable {

	final MenuPanel panel;

	ActivityClickListener(MenuPanel panel) {
		super();
		this.panel = panel;
	}

	/**
	 * Runs on every tap of the huodong button and has no effect.
	 */
	@Override
	public final void run() {
	}

}
