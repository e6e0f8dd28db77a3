/*
 * Run action that SkillPanel.load attaches to the hudun button. Outside auto-fire mode, if
 * ScoreCounter.playerSpeed is above zero, it decrements that count. It then calls the plane's
 * fire, plays the shield sound, logs statistics event 15 and increments PlayerState.rank;
 * otherwise it opens the game-over panel with argument 1. During the tutorial it acts only past
 * step 17, or on step 17, which then advances the tutorial.
 */
package com.caltara.game.hud;

import sound.SoundIds;
import sound.SoundPlayer;
import com.jalnetor.game.guide.TutorialGroup;
import com.jalnetor.main.JalneTorGame;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.caltara.game.plane.PlaneGroup;

final class ShieldClickTask implements Runnable {
	final SkillPanel panel;

	ShieldClickTask(SkillPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		// Returns at once in auto-fire mode, so neither the count nor the tutorial changes.
		if (PlayerState.instance.isAutoFire()) {
			return;
		}
		if (!TutorialGroup.finished) {
			if (TutorialGroup.getInstance().getStep() > 17) {
				if (ScoreCounter.instance.playerSpeed > 0) {
					JalneTorGame.statisticsService.onEvent(15, null);
					PlaneGroup.getPlane().fire();
					SoundPlayer.play(SoundIds.sound_ingame_shield);
					ScoreCounter.instance.playerSpeed--;
					PlayerState.instance.rank++;
				} else {
					PanelManager.instance.showGameOver(1);
				}
			}
			if (TutorialGroup.getInstance().isStep(17)) {
				if (ScoreCounter.instance.playerSpeed > 0) {
					JalneTorGame.statisticsService.onEvent(15, null);
					PlaneGroup.getPlane().fire();
					SoundPlayer.play(SoundIds.sound_ingame_shield);
					ScoreCounter.instance.playerSpeed--;
					PlayerState.instance.rank++;
				} else {
					PanelManager.instance.showGameOver(1);
				}
				TutorialGroup.getInstance().advance();
			}
		} else {
			if (ScoreCounter.instance.playerSpeed > 0) {
				JalneTorGame.statisticsService.onEvent(15, null);
				PlaneGroup.getPlane().fire();
				SoundPlayer.play(SoundIds.sound_ingame_shield);
				ScoreCounter.instance.playerSpeed--;
				PlayerState.instance.rank++;
			} else {
				PanelManager.instance.showGameOver(1);
			}
		}
	}
}
