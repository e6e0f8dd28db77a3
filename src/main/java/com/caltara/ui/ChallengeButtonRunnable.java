/*
 * Run by the tiaozhan button; the mode opens once GameData.getGuanqia() reaches
 * dataKaiqi.get(0)[1]. With a threshold of 10, a value of 9 shows a message quoting 10, while 10
 * or more proceeds.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.GameData;
import com.widget.MessagePopup;
import com.caltara.gameactions.GameScreen;

final class ChallengeButtonRunnable implements Runnable {
	final ModeSelectPanel owner;

	ChallengeButtonRunnable(final ModeSelectPanel owner) {
		this.owner = owner;
	}

	public final void run() {
		if (GameData.getGuanqia() >= GameData.dataKaiqi.get(0)[1]) {
			if (!GameData.dataFeiji.get(PlaneSelector.currentPlane).yongyou) {
				MessagePopup.openId = 3;
				GameScreen.instance.pushScene(51);
			} else {
				GameScreen.instance.switchScene(0, 29);
				GameScreen.instance.switchScene(4, 29);
				GameScreen.instance.switchScene(3, 29);
			}
			// Cleared on both inner branches, including the one that opens the plane popup.
			owner.locked = false;
		} else {
			MessagePopup.instance.show("通关普通模式第"
							+ GameData.dataKaiqi.get(0)[1] + "关后开启");
		}
	}
}
