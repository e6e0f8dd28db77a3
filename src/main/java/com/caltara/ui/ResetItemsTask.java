/*
 * Runnable that asks the shared GameScreen to switch to scene 0, then 6, then 7, passing -1 each
 * time.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class ResetItemsTask implements Runnable {
	final GlowPanel owner;

	ResetItemsTask(GlowPanel owner1) {
	    super();
	    owner = owner1;
	}

    @Override
    public void run() {
    	// 依次切换到场景0、6、7
    	GameScreen.instance.switchScene(0, -1);
    	GameScreen.instance.switchScene(6, -1);
    	GameScreen.instance.switchScene(7, -1);
    }
}
