/*
 * Run by ModeSelectPanel's huodong button. At tutorial step 25 it marks the tutorial finished and
 * jumps to step 12. If the selected plane's yongyou is false, it opens scene 51 with
 * MessagePopup.openId 4 and stops. Otherwise it reports channel and apkVer to statisticsService
 * when online, or shows a message when offline.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.main.JalneTorGame;
import com.widget.MessagePopup;
import com.caltara.gameactions.GameScreen;

final class BossButtonRunnable implements Runnable {
	final ModeSelectPanel owner;

	BossButtonRunnable(final ModeSelectPanel owner) {
		this.owner = owner;
	}

	public final void run() {
		if(TutorialGuide.step == 25){
			TutorialGuide.finished = true;
			TutorialGuide.getInstance().goToStep(12);
		}
		if (!GameData.dataFeiji.get(PlaneSelector.currentPlane).yongyou) {
			MessagePopup.openId = 4;
			GameScreen.instance.pushScene(51);
			return;
		}
		if (JalneTorGame.isNetwork) {
			JalneTorGame.statisticsService.onActivityVer(GameData.channel, GameData.apkVer);
		} else {
			MessagePopup.instance.show("当前网络异常");
		}
	}
}
