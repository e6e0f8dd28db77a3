/*
 * Runs when the fly-in ends. It clears ready and turns firing on if the player is alive. Auto fire
 * or a wave score of 5 then turn firing back off, so these checks must stay after the
 * setFiring(true). On game over it cancels the plane and calls addwujinItemNum(-1, 0).
 */
package com.caltara.game.plane;

import com.jalnetor.game.bean.GameData;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.caltara.game.enemy.BulletManager;

final class PlaneEnterTask implements Runnable {
	
	final PlaneGroup owner;
	
	PlaneEnterTask(PlaneGroup planeGroup) {
		owner = planeGroup;
	}
	@Override
	public final void run() {
        if (!PlayerState.instance.isDead())
        	PlaneGroup.plane.setFiring(true);
        PlaneGroup.plane.setReady(false);

        if (PlayerState.instance.isAutoFire())
        	PlaneGroup.plane.setFiring(false);

        if (BulletManager.instance.getWaveScore() == 5)
        	PlaneGroup.plane.setFiring(false);

        if (ScoreCounter.instance.gameOver) {
        	PlaneGroup.plane.cancel();
            GameData.addwujinItemNum(-1, 0);
        }
	}

}
