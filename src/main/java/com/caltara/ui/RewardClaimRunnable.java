/*
 * Claims an achievement's reward by marking lingqu and granting jiangliNum according to
 * jiangliType. Type -1 calls addJinBi and -2 calls addZuanShi. Type 0 adds bombs when jiangliID is
 * 0 and hudun otherwise; other types grant nothing. It then saves, rebuilds the achievement list
 * and lays out the top bar again.
 */
package com.caltara.ui;

import app.prefs.GameSaver;
import com.jalnetor.game.bean.GameData;
import com.caltara.gameactions.GameScreen;

final class RewardClaimRunnable implements Runnable {
	final AchievementItem owner;

	RewardClaimRunnable(AchievementItem achievement) {
		owner = achievement;
	}

	@Override
	public final void run() {
		owner.mission.lingqu = true;
		switch (owner.mission.jiangliType) {
		case -1:
			GameData.addJinBi(owner.mission.jiangliNum);
			break;
		case -2:
			GameData.addZuanShi(owner.mission.jiangliNum);
			break;
		case 0:
			if (owner.mission.jiangliID == 0) {
				GameData.addbombNum(owner.mission.jiangliNum);
			} else {
				GameData.addhudunNum(owner.mission.jiangliNum);
			}
			break;
		default:
			break;
		}
		GameSaver.instance.save();
		GameScreen.instance.achievementListPanel.build();
		GameScreen.instance.homeTopBar.layoutButtons();
	}
}
