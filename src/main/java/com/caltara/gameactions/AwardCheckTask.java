/*
 * Runs after an award step on the game screen. It may advance the tutorial, plays planeSelector's
 * super box animation and resets the GameScreen flags. When networked it then handles a pending
 * award check through the statistics service; offline, it fills GameData.dataAwader and pushes
 * scene 45.
 */
package com.caltara.gameactions;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.game.service.AwardVO;
import com.jalnetor.main.JalneTorGame;

final class AwardCheckTask implements Runnable {
	private final GameScreen screen;
	AwardCheckTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		// Only tutorial steps 7, 15 and 27 advance here; any other step is left as it is.
		if (TutorialGuide.step == 7 || TutorialGuide.step == 15
				|| TutorialGuide.step == 27) {
			TutorialGuide.getInstance().nextStep();
		}

		this.screen.planeSelector.showSuperBoxAnim();

		GameScreen.resetFlags();

		if (JalneTorGame.isNetwork) {
			if (GameScreen.awardCheckPending) {
				JalneTorGame.statisticsService.onCheckMyJiang();

				// The pending flag is cleared before the follow-up calls, so later runs skip this
				// block until something sets it again.
				GameScreen.awardCheckPending = false;
				JalneTorGame.statisticsService.onGetESQMessage();
				this.screen.planeSelector.onUpgradeDone();
			}
		} else {
			// 离线处理
			if (GameData.zhongjiangID == 1) {

				GameData.dataAwader.clear();
				// The bounds 0..0 make this loop run exactly once, so the list ends up holding a
				// single entry for GameData.id.
				for (int i = 0; i <= 0; i++) {
					AwardVO item = new AwardVO();
					item.setAward("获奖信息第" + 0 + "条");
					item.setUserId(GameData.id);
					GameData.dataAwader.add(item);
				}
				this.screen.pushScene(45);
			}
		}
	}
}
