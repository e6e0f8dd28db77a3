/*
 * Runs after the revive fly-in. It clears ready and unpauses the game, which also lets the drag
 * listener work again. It enables firing unless the wave score is 3, then auto fire or a wave
 * score of 5 switch it back off. Last, it plays the reborn voice.
 */
package com.caltara.game.plane;

import sound.SoundIds;
import sound.SoundPlayer;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerState;
import com.caltara.game.enemy.BulletManager;

final class PlaneRebornTask implements Runnable {
	
	final PlaneGroup owner;
	
	PlaneRebornTask(PlaneGroup planeGroup) {
		owner = planeGroup;
	}
	@Override
	public final void run() {
		PlaneGroup.plane.setReady(false);
        GameScreen.paused = false;
        if (BulletManager.instance.getWaveScore() != 3)
        	PlaneGroup.plane.setFiring(true);
        if (PlayerState.instance.isAutoFire())
        	PlaneGroup.plane.setFiring(false);

        if (BulletManager.instance.getWaveScore() == 5)
        	PlaneGroup.plane.setFiring(false);

        SoundPlayer.play(SoundIds.voice_reborn);
	}

}
